/*
 * Shows the registration entry screen: a claim text that cycles through four strings with fades,
 * plus Facebook, email registration and return-to-login actions, each reported to analytics. The
 * cycle is a chain of delayed posts on the claim view. scheduleHideClaim waits and then hideClaim
 * fades the text out; scheduleShowClaim waits and then showNextClaim fades the next string in. The
 * fades are handed to ClaimFadeOutListener and ClaimFadeInListener. Every step captures
 * animationChainID, and onResume replaces that ID, so callbacks from an earlier chain do nothing.
 */
package net.ralrevo.android.board.auth.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;

import i6.TrackingHandler;

import androidx.core.view.ViewCompat;

import java.util.UUID;

import n8.FontSpan;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import p8.ColorResolver;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

public class RegistrationClaimFragment extends Fragment implements View.OnClickListener {

  private static final String REGISTRATION = "Registration";

  @BindView(R.id.registration_image)
  ImageView registrationImage;
  @BindView(R.id.registration_claim)
  TextView claim;
  @BindView(R.id.registration_facebook_button_overlay)
  View facebookButtonOverlay;
  @BindView(R.id.registration_or)
  TextView or;
  @BindView(R.id.registration_button)
  Button registerButton;
  @BindView(R.id.registration_return_to_login)
  TextView returnToLogin;

  public TrackingHandler analyticsTracker;

  private static final Interpolator FADE_IN = new LinearOutSlowInInterpolator();
  private static final Interpolator FADE_OUT = new FastOutLinearInInterpolator();
  /**
   * Timings are in milliseconds: a claim stays 3000 before it fades, each fade lasts 1000, and 500
   * passes before the next claim starts fading in.
   */
  private static final int PAUSE_TIME = 500;
  private static final int ON_SCREEN_TIME = 3000;
  private static final int FADE_TIME = 1000;
  /**
   * Identifies the current chain; each posted callback compares the ID it captured with this one.
   */
  private String animationChainID = UUID.randomUUID().toString();
  /**
   * Starts at 0 to match registration_claim_one, which onCreateView sets as the first text.
   */
  private int currentClaimIndex = 0;

  private Unbinder unbinder;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.registration_claim_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    FontHelper.applyFont(FontHelper.FontWeight.medium, claim, registerButton);
    FontHelper.applyFont(FontHelper.FontWeight.regular, or, returnToLogin);
    claim.setText(R.string.registration_claim_one);
    // This first hide captures the initial chain ID. onResume, which follows, issues a new ID, so
    // this callback is dropped and onResume's own schedule takes over.
    scheduleHideClaim();

    Context context = requireContext();
    Resources resources = context.getResources();
    final SpannableStringBuilder builder = new SpannableStringBuilder();
    String partA = resources.getString(R.string.registration_return_to_login_part_a);
    String partB = resources.getString(R.string.registration_return_to_login_part_b);
    // The two parts are joined by one space, so partB starts at partA.length() + 1. With a
    // 10-character partA and a 5-character partB, partA spans 0 to 10 in the regular font, and
    // partB spans 11 to 16 in medium weight and yellow_100.
    builder.append(partA).append(" ").append(partB);
    builder.setSpan(new FontSpan(context, FontHelper.FontWeight.regular), 0, partA.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    builder.setSpan(new ForegroundColorSpan(ColorResolver.getColor(R.color.yellow_100, context)),
        partA.length() + 1, partA.length() + 1 + partB.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    builder.setSpan(new FontSpan(context, FontHelper.FontWeight.medium), partA.length() + 1,
        partA.length() + 1 + partB.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    returnToLogin.setText(builder);

    facebookButtonOverlay.setOnClickListener(this);
    registerButton.setOnClickListener(this);
    returnToLogin.setOnClickListener(this);

    // onClick reads this name back when it launches email registration with a shared-element
    // transition.
    ViewCompat.setTransitionName(registrationImage, "RegistrationImageTransition");

    return view;
  }

  public final void scheduleShowClaim() {
    // The ID is copied now so the delayed call can tell whether the chain was replaced in the
    // meantime.
    String animationID = animationChainID;
    claim.postDelayed(() -> showNextClaim(this, animationID), PAUSE_TIME);
  }

  // Only acts while the given chain ID is still the current one, so stale callbacks are ignored
  public static void showNextClaim(RegistrationClaimFragment fragment, String animationID) {
    // claim is null after unbind, so callbacks that arrive after onDestroyView do nothing.
    if (fragment.claim != null && fragment.animationChainID.equals(animationID)) {
      TextView target = fragment.claim;
      // The index cycles 1, 2, 3, 0. Because the first string is already showing, the first call
      // shows registration_claim_two, and after registration_claim_four it wraps back to one.
      fragment.currentClaimIndex = fragment.currentClaimIndex < 3 ? fragment.currentClaimIndex + 1 : 0;
      int textID = fragment.currentClaimIndex == 0 ? R.string.registration_claim_one
          : fragment.currentClaimIndex == 1 ? R.string.registration_claim_two
          : fragment.currentClaimIndex == 2 ? R.string.registration_claim_three
          : R.string.registration_claim_four;
      Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
      fadeIn.setDuration(FADE_TIME);
      fadeIn.setInterpolator(FADE_IN);
      fadeIn.setAnimationListener(new ClaimFadeInListener(fragment, textID));
      target.startAnimation(fadeIn);
    }
  }

  public final void scheduleHideClaim() {
    String animationID = animationChainID;
    claim.postDelayed(() -> hideClaim(this, animationID), ON_SCREEN_TIME);
  }

  public static void hideClaim(RegistrationClaimFragment fragment, String animationID) {
    if (fragment.claim != null && fragment.animationChainID.equals(animationID)) {
      TextView target = fragment.claim;
      Animation animation = new AlphaAnimation(1.0F, 0.0F);
      animation.setDuration(FADE_TIME);
      animation.setInterpolator(FADE_OUT);
      animation.setAnimationListener(new ClaimFadeOutListener(fragment));
      target.startAnimation(animation);
    }
  }

  @Override
  public final void onClick(View v) {
    if (v == facebookButtonOverlay) {
      analyticsTracker.track(new HitBuilders.EventBuilder().setCategory(REGISTRATION).setAction("facebook"));
      Activity activity = getActivity();
      // Only this branch sets RESULT_OK before finishing; the login branch below finishes without
      // setting a result.
      if (activity != null && !activity.isFinishing()) {
        activity.setResult(Activity.RESULT_OK);
        ActivityCompat.finishAfterTransition(activity);
      }
    } else if (v == registerButton) {
      analyticsTracker.track(
          new HitBuilders.EventBuilder().setCategory(REGISTRATION).setAction("register").setLabel("email"));
      // Shared-element options are built only while the view is bound (unbinder non-null);
      // otherwise the activity starts without them.
      startActivity(
          new Intent(getContext(), EmailRegistrationActivity.class), unbinder != null
              ? ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), registrationImage,
                  ViewCompat.getTransitionName(registrationImage)).toBundle()
              : null);
    } else if (v == returnToLogin) {
      analyticsTracker.track(new HitBuilders.EventBuilder().setCategory(REGISTRATION).setAction("login"));
      Activity activity = getActivity();
      if (activity != null && !activity.isFinishing()) {
        ActivityCompat.finishAfterTransition(activity);
      }
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Injection happens only under RegistrationClaimActivity, and onClick uses analyticsTracker
    // without a null check.
    if (context instanceof RegistrationClaimActivity) {
      BoardApplication.createFragmentComponent(((RegistrationClaimActivity) context).getActivityComponent(), this)
          .inject(this);
    }
  }

  @Override
  public final void onDestroyView() {
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    super.onDestroyView();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // claim is null once the view has been destroyed, so no chain starts then.
    if (claim != null) {
      if (claim.getAnimation() != null) claim.clearAnimation();
      // A fresh ID invalidates callbacks still posted from before the pause. The visibility check
      // then resumes with a hide if the claim is showing, and with a show otherwise.
      animationChainID = UUID.randomUUID().toString();
      if (claim.getVisibility() == View.VISIBLE) {
        scheduleHideClaim();
      } else {
        scheduleShowClaim();
      }
    }
  }
}
