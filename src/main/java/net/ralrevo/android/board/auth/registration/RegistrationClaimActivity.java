/*
 * Hosts the registration claim screen: it injects itself and sets its layout, as the other
 * registration activities do, and records a Registration cancel event when back is pressed.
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

public class RegistrationClaimActivity extends BaseActivity {

  private ActivityComponent activityComponent;
  public TrackingHandler analyticsTracker;

  public final ActivityComponent getActivityComponent() {
    // Built lazily and cached, so a fragment that calls this from onAttach gets the same component
    // as onCreate.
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
    setContentView(R.layout.registration_claim_activity);
  }

  @Override
  public final void onBackPressed() {
    // The event is tracked before the default back handling; analyticsTracker is not assigned in
    // this class.
    analyticsTracker.track(new HitBuilders.EventBuilder().setCategory("Registration")
        .setAction("cancel"));
    super.onBackPressed();
  }

}
