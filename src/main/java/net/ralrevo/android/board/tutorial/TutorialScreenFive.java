/*
 * Shows the last tutorial page, where the user either logs in or continues without logging in. A
 * ViewHolder binds the image and the two buttons and routes their clicks to onClick. Continue
 * marks the tutorial shown and closes it. Login starts LoginActivity for a result that
 * TutorialActivity handles. Each tap is also reported as an Onboarding analytics event.
 */
package net.ralrevo.android.board.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;

import i6.TrackingHandler;

import m8.TutorialStateHelper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.auth.login.LoginActivity;

public final class TutorialScreenFive extends TutorialBaseFragment implements View.OnClickListener {
    public final LinkedHashMap screenStateMap;
    private ViewHolder viewHolder;
    /**
     * Set as the image's transition name and passed to the scene transition, so both ends of the
     * shared element use the same name.
     */
    private final static String SHARED_ELEMENT_NAME = "RegistrationImageTransition";


    /**
     * Tracks nothing when the host is not a TutorialActivity. For "Login" the action is "Login
     * Button" and the label is "tapped". Arrays.copyOf only copies the one-element argument array
     * passed to format.
     */
    public final void trackButtonTap(String buttonName) {
        FragmentActivity activity = this.getActivity();
        TutorialActivity tutorialActivity;
        if (activity instanceof TutorialActivity) {
            tutorialActivity = (TutorialActivity) activity;
        } else {
            tutorialActivity = null;
        }

        if (tutorialActivity != null) {
            TrackingHandler trackingHandler = tutorialActivity.trackingHandler;
            Object[] args = new Object[]{buttonName};
            HitBuilders.EventBuilder eventBuilder = (new HitBuilders.EventBuilder()).setCategory("Onboarding").setAction(String.format(Locale.getDefault(), "%s Button", Arrays.copyOf(args, args.length))).setLabel("tapped");
            trackingHandler.track(eventBuilder);
        }
    }

    @Override
    public final void onClick(View v) {
        final FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            switch (v.getId()) {
                case R.id.tutorial_button_continue:
                    // The continue button is reported under the name Cancel.
                    trackButtonTap("Cancel");
                    TutorialStateHelper tutorialStateHelper = this.tutorialStateHelper;
                    tutorialStateHelper.markShown(TutorialActivity.class);
                    activity.finish();
                    break;
                case R.id.tutorial_button_login:
                    trackButtonTap("Login");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    // Without a bound image, the options bundle stays null and login opens with no
                    // shared element transition.
                    Bundle bundle = null;
                    ViewHolder viewHolder = this.viewHolder;
                    if (viewHolder != null && viewHolder.imageView != null) {
                        FragmentActivity fragmentActivity = requireActivity();
                        ImageView imageView = viewHolder.imageView;
                        bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity, imageView, SHARED_ELEMENT_NAME).toBundle();
                    }
                    // Started on the activity rather than the fragment, so the result reaches
                    // TutorialActivity.onActivityResult with request code 40 unchanged.
                    activity.startActivityForResult(intent, 40, bundle);
                    break;
            }
        }
    }

    @Override
    public final void clearStates() {
        screenStateMap.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.tutorial_screen_five;
    }

    @Override
    public final void onDestroyView() {
        // The holder's bindings are released before the superclass releases the base bindings.
        // clearStates runs twice, once inside super.onDestroyView and once here, and the second
        // call only empties an empty map.
        ViewHolder viewHolder = this.viewHolder;
        if (viewHolder != null) {
            viewHolder.unbind();
        }
        super.onDestroyView();
        clearStates();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh holder is built for each new view, with this fragment as the click listener.
        viewHolder = new ViewHolder(view, this);
    }

    public TutorialScreenFive() {
        screenStateMap = new LinkedHashMap();
    }


    public final class ViewHolder {
        @BindView(R.id.tutorial_button_continue)
        public TextView continueButton;
        @BindView(R.id.tutorial_screen_5_image)
        public ImageView imageView;
        @BindView(R.id.tutorial_button_login)
        public Button loginButton;
        private final Unbinder unbinder;


        public ViewHolder(View rootView, View.OnClickListener onClickListener) {
            unbinder = ButterKnife.bind(this, rootView);
            // Fonts, listeners and the transition name are set only when both buttons were found;
            // otherwise taps on this page are not handled.
            if (loginButton != null && continueButton != null) {
                FontHelper.applyFont(FontHelper.FontWeight.bold, loginButton);
                FontHelper.applyFont(FontHelper.FontWeight.medium, continueButton);
                loginButton.setOnClickListener(onClickListener);
                continueButton.setOnClickListener(onClickListener);
                ViewCompat.setTransitionName(imageView, SHARED_ELEMENT_NAME);
            }
        }

        /**
         * Releases the three holder fields; the base fragment's own bindings are released
         * separately.
         */
        public final void unbind() {
            Unbinder unbinder = this.unbinder;
            if (unbinder != null) {
                unbinder.unbind();
            }
        }
    }
}
