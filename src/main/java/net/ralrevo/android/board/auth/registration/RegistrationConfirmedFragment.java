/*
 * Shows the registration-confirmed screen and, on the continue button, logs an analytics event,
 * opens BoardOverviewActivity and finishes the hosting activity. onCreateView inflates the layout
 * and binds views through ButterKnife, which also wires the button to ContinueClickListener. It
 * then applies fonts and names the image for a shared-element transition. onAttach injects
 * dependencies and onDestroyView drops the bindings, so the unbinder field also tells whether the
 * views are live.
 */
package net.ralrevo.android.board.auth.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;

import i6.TrackingHandler;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.R;

public class RegistrationConfirmedFragment extends Fragment {
    @BindView(R.id.registration_confirmed_continue_button)
    Button continueButton;

    @BindView(R.id.registration_confirmed_headline)
    TextView headline;

    @BindView(R.id.registration_confirmed_image)
    ImageView registrationConfirmedImage;

    @BindView(R.id.registration_confirmed_secondary_headline)
    TextView secondaryHeadline;

    public TrackingHandler analyticsTracker;

    @BindView(R.id.registration_confirmed_text)
    TextView text;
    private Unbinder unbinder;

    @OnClick
    public void continueAfterRegistration() {
        analyticsTracker.track(new HitBuilders.EventBuilder()
                .setCategory("Registration Confirmation").setAction("lets go"));
        Activity activity = getActivity();
        // The event above is sent regardless; with no activity, or one already finishing, nothing
        // is started or finished.
        if (activity != null && !activity.isFinishing()) {
            // The image only serves as a shared element while bindings exist; after onDestroyView
            // the unbinder is null and the activity starts with no transition options.
            ContextCompat.startActivity(activity, new Intent(getContext(), BoardOverviewActivity.class),
                    unbinder != null ? ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                            registrationConfirmedImage, ViewCompat.getTransitionName(registrationConfirmedImage)).toBundle() : null);
            activity.finish();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rV = inflater.inflate(R.layout.registration_confirmed_fragment, container, false);
        unbinder = ButterKnife.bind(this, rV);
        FontHelper.applyFont(FontHelper.FontWeight.bold, headline, continueButton);
        FontHelper.applyFont(FontHelper.FontWeight.medium, secondaryHeadline);
        FontHelper.applyFont(FontHelper.FontWeight.regular, text);
        // Gives the image the transition name that continueAfterRegistration reads back to build
        // the scene transition.
        ViewCompat.setTransitionName(registrationConfirmedImage, "RegistrationImageTransition");
        return rV;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Injection, including analyticsTracker, only happens when the host is
        // RegistrationConfirmedActivity, whose activity component the fragment component is built
        // from.
        if (context instanceof RegistrationConfirmedActivity) {
            BoardApplication.createFragmentComponent(((RegistrationConfirmedActivity) context).getActivityComponent(), this).inject(this);
        }
    }

    @Override
    public final void onDestroyView() {
        // The field is null after a first call, so a second onDestroyView does not unbind twice,
        // which the binding would reject with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
