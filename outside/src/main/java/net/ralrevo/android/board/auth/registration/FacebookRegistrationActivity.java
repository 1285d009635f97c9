package net.ralrevo.android.board.auth.registration;

import android.os.Bundle;

import g.f.a.b.h.h.d2;

import m.a.a.a.j.BaseActivity;
import m.a.a.a.j.ActivityComponent;
import m.a.a.a.j.y0.Tracker;
import m.a.a.a.m.g.FacebookToken;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

public class FacebookRegistrationActivity extends BaseActivity {

    public FacebookToken facebookToken;
    public Tracker tracker;
    public ActivityComponent activityComponent;

    /**
     * The component is built on first use and then reused for the life of the activity.
     */
    public ActivityComponent getActivityComponent() {
        if(activityComponent == null)
            activityComponent = BoardApplication.b(this, null);
        return activityComponent;
    }

    @Override
    public void onBackPressed() {
        // tracking
        g.b.a.a.a.a("Facebook Registration","cancel", tracker);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the component injects this activity, so anything it sets up is in place
        // before injection.
        d2.a(this);
        getActivityComponent().a(this);
        // set content view
        setContentView(R.layout.registration_facebook_activity);
    }

    /**
     * Read from the launching intent once and cached; stays null if the intent carries no token
     * under that key.
     */
    public FacebookToken getFacebookToken() {
        if (this.facebookToken == null) {
            this.facebookToken = getIntent().getParcelableExtra("extra.FacebookToken");
        }
        return this.facebookToken;
    }
}
