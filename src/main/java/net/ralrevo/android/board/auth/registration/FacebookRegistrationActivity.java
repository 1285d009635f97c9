/*
 * Screen for the Facebook registration step. onCreate injects dependencies and inflates the
 * layout. The token is read lazily from the launching intent, and backing out records a cancel
 * event before normal back handling.
 */
package net.ralrevo.android.board.auth.registration;

import android.os.Bundle;

import b6.ActivityComponent;
import b6.BaseActivity;

import com.google.android.gms.analytics.HitBuilders;

import i6.TrackingHandler;

import m.a.a.a.m.g.FacebookToken;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import o7.ActivityInjector;

public class FacebookRegistrationActivity extends BaseActivity {

    public FacebookToken facebookToken;
    public TrackingHandler tracker;
    public ActivityComponent activityComponent;

    public ActivityComponent getActivityComponent() {
        // The component is built once and cached, so later calls and injections all use the same
        // instance.
        if(activityComponent == null)
            activityComponent = BoardApplication.createActivityComponent(this, null);
        return activityComponent;
    }

    @Override
    public void onBackPressed() {
        // tracking
        tracker.track(new HitBuilders.EventBuilder().setCategory("Facebook Registration").setAction("cancel"));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before setContentView, so it completes before
        // the layout is inflated.
        ActivityInjector.inject(this);
        getActivityComponent().inject(this);
        // set content view
        setContentView(R.layout.registration_facebook_activity);
    }

    public FacebookToken getFacebookToken() {
        if (this.facebookToken == null) {
            // If the extra is missing, the field stays null and the lookup repeats on the next
            // call.
            this.facebookToken = getIntent().getParcelableExtra("extra.FacebookToken");
        }
        return this.facebookToken;
    }
}
