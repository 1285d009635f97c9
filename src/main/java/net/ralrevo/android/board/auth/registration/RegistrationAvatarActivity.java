/*
 * Hosts the registration avatar screen: onCreate injects the activity first through
 * ActivityInjector and then through its own component, and only then sets the layout.
 */
package net.ralrevo.android.board.auth.registration;

import android.os.Bundle;

import b6.ActivityComponent;
import b6.BaseActivity;

import o7.ActivityInjector;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

public class RegistrationAvatarActivity extends BaseActivity {

  private ActivityComponent activityComponent;

  public final ActivityComponent getActivityComponent() {
    // The component is created on first use and then kept, so onCreate and an attaching fragment
    // share one instance.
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
    setContentView(R.layout.registration_avatar_activity);
  }
}
