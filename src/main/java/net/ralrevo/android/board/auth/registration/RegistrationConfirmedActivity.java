/*
 * Hosts the registration confirmation screen that the avatar step's continue button opens. It
 * injects itself, sets its layout, and reports a Registration Confirmation cancel event on back.
 */
package net.ralrevo.android.board.auth.registration;

import android.os.Bundle;

import b6.ActivityComponent;
import b6.BaseActivity;

import com.google.android.gms.analytics.HitBuilders;

import i6.TrackingHandler;

import o7.ActivityInjector;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

public class RegistrationConfirmedActivity extends BaseActivity {

  private ActivityComponent activityComponent;
  public TrackingHandler analyticsTracker;

  public final ActivityComponent getActivityComponent() {
    // Cached after the first call, so repeated calls return one component.
    if (activityComponent == null) {
      activityComponent = BoardApplication.createActivityComponent(this, null);
    }
    return activityComponent;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActivityInjector.inject(this);
    getActivityComponent().inject(this);
    setContentView(R.layout.registration_confirmed_activity);
  }

  @Override
  public final void onBackPressed() {
    // The event is tracked before the default back handling closes the activity; analyticsTracker
    // is not assigned in this class.
    analyticsTracker.track(new HitBuilders.EventBuilder().setCategory("Registration Confirmation")
        .setAction("cancel"));
    super.onBackPressed();
  }
}
