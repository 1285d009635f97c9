/*
 * Shows a screen with a text and a button inside the navigation drawer layout. onCreate injects
 * the drawer, sets the drawer's content layout and only then binds the views, since they come from
 * that layout. A ClickListener created with this activity and 0 handles the button.
 */
package net.ralrevo.android.board.auth.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import b6.ActivityComponent;
import b6.BaseActivity2;
import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.auth.registration.ClickListener;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

public class LoginRequiredActivity extends BaseActivity2 {
    /**
     * Equals RESULT_CANCELED, which is 0.
     */
    public static final int DEFAULT_FLAG = Activity.RESULT_CANCELED;
    private ActivityComponent activityComponent;
    @Inject
    public MTNavigationDrawer navigationDrawer;

    @BindView(R.id.login_required_text)
    TextView loginRequiredText;
    @BindView(R.id.login_required_button)
    Button loginRequiredButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the drawer call; otherwise navigationDrawer is still null.
        getActivityComponent().inject(this);
        navigationDrawer.setContentLayout(R.layout.login_required);
        ButterKnife.bind(this);

        FontHelper.applyFont(FontHelper.FontWeight.bold, loginRequiredText, loginRequiredButton);

        loginRequiredButton.setOnClickListener(new ClickListener(this, 0));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the latest launch of this activity.
        setIntent(intent);
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            // Built lazily and reused afterwards; the component is created with
            // LoginActivity.class, not with this class.
            activityComponent = BoardApplication.createActivityComponent(this, LoginActivity.class);
        }
        return activityComponent;
    }

    @Override
    public MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }
}
