/*
 * A tutorial page that plays a one-time entrance sequence: a logo, three bubbles that spring-scale
 * in, a headline and text, and a pager area that fades in. Three flags record which parts have
 * been started. They are written to and read back from the instance-state Bundle, so after the
 * fragment is recreated, onViewCreated sets every view to its final state instead of replaying the
 * sequence. The sequence starts with a step that onViewCreated posts to the fragment's handler.
 * runEntranceAnimations then hides the bubbles and posts later steps at 0, 200, 300 and 400 ms.
 * The helpers are public and static and take the fragment or view as a parameter, so they can be
 * invoked from outside an instance.
 */
package net.ralrevo.android.board.tutorial;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.util.LinkedHashMap;

import tutorialsupport.EntranceStepRunnable;
import tutorialsupport.GuardedStepRunnable;
import tutorialsupport.ImmediateStepRunnable;
import tutorialsupport.DelayedStepRunnable;
import tutorialsupport.ViewRevealListener;

import net.ralrevo.android.board.R;

import p5.CharUtils;

/**
 * The first tutorial screen
 */
public final class TutorialScreenOne extends TutorialBaseFragment {

    public static final int ZERO = 0;

    /**
     * Set the first time animateBubblesOnce posts the bubble step, so later calls do nothing;
     * saved in the Bundle so it survives recreation.
     */
    private boolean animatedBubbles;

    /**
     * Set once onViewCreated has posted the first entrance step; when restored as true,
     * onViewCreated jumps straight to the final layout.
     */
    private boolean animatedLogo;

    /**
     * Set by runEntranceAnimations the first time it posts the text step, so the step is posted
     * only once.
     */
    private boolean animatedText;

    @BindView(R.id.tutorial_screen_animation_container)
    public View animationContainer;

    @BindView(R.id.tutorial_screen_1_item_2)
    public View centralBubble;

    @BindView(R.id.tutorial_screen_headline)
    public View headline;

    @BindView(R.id.tutorial_screen_1_item_1)
    public View leftBubble;

    @BindView(R.id.tutorial_screen_1_logo)
    public View logo;

    /**
     * Looked up with findViewById rather than bound, and cleared in onDestroyView, so it may be
     * null; fadeInPagerArea checks for that.
     */
    private View pagerArea;

    @BindView(R.id.tutorial_screen_1_item_3)
    public View rightBubble;

    @BindView(R.id.tutorial_screen_text)
    public View text;

    private Unbinder unbinder;

    /**
     * Emptied by clearStates, which onDestroyView calls after the views are released.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    private static final String STATE_ANIMATED_LOGO = "state.animated.Logo";

    private static final String STATE_ANIMATED_BUBBLES = "state.animated.Bubbles";

    private static final String STATE_ANIMATED_TEXT = "state.animated.Text";

    /**
     * Holds the same tension and friction values that animateBubbleSpring passes to its
     * SpringConfig.
     */
    private static final float REFERENCE_TENSION = 381.47f;

    private static final float REFERENCE_FRICTION = 20.17f;

    private static final float REFERENCE_DISTANCE = 109.0f;

    private static final Interpolator INTERPOLATOR_CUSTOM;

    private static final Interpolator INTERPOLATOR_EASE_IN;

    private static final Interpolator INTERPOLATOR_DEFAULT;

    static {
        // Cubic Bézier with control points (0,0) and (0,1), so motion starts fast and decelerates
        // strongly; slideInView uses it for the slide.
        PathInterpolator customInterpolator = new PathInterpolator(0.0f, 0.0f, 0.0f, 1.0f);
        CharUtils.checkExpression(customInterpolator, "create(0f, 0f, 0f, 1f)");
        INTERPOLATOR_CUSTOM = customInterpolator;
        // The standard CSS ease-in curve, which starts slowly and speeds up; slideInView uses it
        // for the fade.
        PathInterpolator easeInInterpolator = new PathInterpolator(0.42f, 0.0f, 1.0f, 1.0f);
        CharUtils.checkExpression(easeInInterpolator, "create(0.42f, 0f, 1f, 1f)");
        INTERPOLATOR_EASE_IN = easeInInterpolator;
        // The standard CSS "ease" curve; used for the 300 ms pager-area fade.
        PathInterpolator defaultInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f);
        CharUtils.checkExpression(defaultInterpolator, "create(0.25f, 0.1f, 0.25f, 1f)");
        INTERPOLATOR_DEFAULT = defaultInterpolator;
    }

    /**
     * Each call builds its own SpringSystem and spring. Every update copies the spring value into
     * the view's scale and alpha, so the bubble grows and fades in together as the value moves
     * from 0 toward 1.
     */
    public final void animateBubbleSpring(final View view) {
        Spring bubbleSpring = SpringSystem.create().
                createSpring().
                setSpringConfig(new SpringConfig(381.47f, 20.17f));
        CharUtils.checkExpression(bubbleSpring, "create().createSpring().\u2026onfig(tension, friction))");
        bubbleSpring.setCurrentValue(0.0);
        bubbleSpring.addListener(new SimpleSpringListener() {
            @Override
            public final void onSpringAtRest(Spring spring) {
                // Snaps to exactly 1 at rest, so the bubble does not end at a slightly off value.
                setBubbleScale(view, 1.0f);
            }

            @Override
            public final void onSpringUpdate(Spring spring) {
                CharUtils.checkNotNull(spring);
                setBubbleScale(view, (float)spring.getCurrentValue());
            }
        });
        // Setting the end value starts the motion, so this comes after the listener is attached
        // and the start value is set; otherwise the first updates would be missed.
        bubbleSpring.setEndValue(1.0d);
    }

    /**
     * Sets the bubbles to visible but at scale and alpha 0 before any step runs, so they cannot
     * flash at full size. It then queues steps at 0, 200 and 300 ms, plus the text step at 400 ms
     * if it has not run before.
     */
    public static void runEntranceAnimations(TutorialScreenOne tutorialScreenOne) {
        CharUtils.checkParameter(tutorialScreenOne, "this$0");
        setBubbleScale(tutorialScreenOne.leftBubble, 0.0f);
        setBubbleScale(tutorialScreenOne.centralBubble, 0.0f);
        setBubbleScale(tutorialScreenOne.rightBubble, 0.0f);
        tutorialScreenOne.getHandler().post(new ImmediateStepRunnable(tutorialScreenOne, 0));
        tutorialScreenOne.getHandler().postDelayed(new EntranceStepRunnable(tutorialScreenOne, 1), 200);
        tutorialScreenOne.getHandler().postDelayed(new DelayedStepRunnable(tutorialScreenOne, 0), 300);
        if (!tutorialScreenOne.animatedText) {
            tutorialScreenOne.getHandler().postDelayed(new GuardedStepRunnable(tutorialScreenOne, 1), 400);
            tutorialScreenOne.animatedText = true;
        }
    }

    /**
     * Fades the pager area from transparent to opaque over 300 ms; it does nothing once
     * onDestroyView has cleared the field.
     */
    public static void fadeInPagerArea(TutorialScreenOne tutorialScreenOne) {
        CharUtils.checkParameter(tutorialScreenOne, "this$0");
        View view = tutorialScreenOne.pagerArea;
        if (view != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setInterpolator(INTERPOLATOR_DEFAULT);
            alphaAnimation.setDuration(300);
            alphaAnimation.setAnimationListener(new ViewRevealListener(view));
            view.startAnimation(alphaAnimation);
        }
    }

    /**
     * Posts the bubble step at most once per fragment state, because the flag is also restored
     * from the Bundle.
     */
    public static final void animateBubblesOnce(TutorialScreenOne tutorialScreenOne) {
        if (!tutorialScreenOne.animatedBubbles) {
            tutorialScreenOne.getHandler().post(new GuardedStepRunnable(tutorialScreenOne, 0));
            tutorialScreenOne.animatedBubbles = true;
        }
    }

    /**
     * Scale and alpha share one value. For example, 0.5 gives a half-size, half-transparent
     * bubble. The view is forced visible first so that a view hidden in the layout can appear; a
     * null view is skipped.
     */
    public static void setBubbleScale(View view, float scale) {
        if (view != null) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            view.setScaleX((scale));
            view.setScaleY(scale);
            view.setAlpha((scale));
        }
    }

    /**
     * Plays a 600 ms ease-in fade together with a slide that starts 100 ms later and also lasts
     * 600 ms, so the whole entrance takes 700 ms. Passing false to AnimationSet lets each child
     * keep its own interpolator.
     */
    public static void slideInView(final View view) {
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(INTERPOLATOR_EASE_IN);
        alphaAnimation.setDuration(600);
        animationSet.addAnimation(alphaAnimation);
        // Type 1 is Animation.RELATIVE_TO_SELF, so the view starts one full view height below its
        // place and ends at its place, with no horizontal movement.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
        translateAnimation.setInterpolator(INTERPOLATOR_CUSTOM);
        translateAnimation.setDuration(600);
        translateAnimation.setStartOffset(100);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new animutil.SimpleAnimationListener(){
            @Override
            public final void onAnimationStart(Animation animation) {
                CharUtils.checkParameter(animation, "animation");
                // Visibility is switched on only when the animation starts, so a view that is
                // still waiting out a delay stays hidden.
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(animationSet);
    }

    @Override
    public final void clearStates() {
        viewCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.tutorial_screen_one;
    }

    /**
     * Runs the entrance sequence on first display and restores the final layout afterwards.
     * pagerArea and the bound fields must be set before either branch reads them.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        CharUtils.checkParameter(view, "view");
        super.onViewCreated(view, bundle);
        pagerArea = view.findViewById(R.id.tutorial_screen_pager_area);
        unbinder = ButterKnife.bind(this, view);
        if (!animatedLogo) {
            // Turns off clipping on the root and on the animation container so that views scaled
            // or translated past their bounds are still drawn in full.
            if ((view instanceof ViewGroup)) {
                ((ViewGroup)view).setClipChildren(false);
                ((ViewGroup)view).setClipToPadding(false);
            }
            View animationContainer = this.animationContainer;
            CharUtils.checkNotNull(animationContainer);
            if ((animationContainer instanceof ViewGroup)) {
                ((ViewGroup)animationContainer).setClipChildren(false);
                ((ViewGroup)animationContainer).setClipToPadding(false);
            }
            getHandler().post(new EntranceStepRunnable(this, 0));
            animatedLogo = true;
        } else {
            // On the restored path the logo is at scale 1 with no offset, the bubbles are full
            // size, and the other views are visible, which matches the end of the entrance
            // sequence.
            applyLogoTransform(1.0f, 0.0f);
            setBubbleScale(leftBubble, 1.0f);
            setBubbleScale(centralBubble, 1.0f);
            setBubbleScale(rightBubble, 1.0f);
            View headline = this.headline;
            if (headline != null) {
                headline.setVisibility(View.VISIBLE);
            }
            View text = this.text;
            if (text != null) {
                text.setVisibility(View.VISIBLE);
            }
            View pagerArea = this.pagerArea;
            if (pagerArea != null) {
                pagerArea.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The Bundle is null on first creation, so the flags stay false; keys that are missing
        // also read as false.
        if (bundle != null) {
            animatedLogo = bundle.getBoolean(STATE_ANIMATED_LOGO, false);
            animatedBubbles = bundle.getBoolean(STATE_ANIMATED_BUBBLES, false);
            animatedText = bundle.getBoolean(STATE_ANIMATED_TEXT, false);
        }
    }

    @Override
    public final void onDestroyView() {
        // Unbinding sets the bound view fields back to null, so later helper calls get null views;
        // setBubbleScale and applyLogoTransform check for that.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
        pagerArea = null;
        super.onDestroyView();
        clearStates();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        CharUtils.checkParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate, or the flags reset and the sequence
        // replays after recreation.
        outState.putBoolean(STATE_ANIMATED_LOGO, animatedLogo);
        outState.putBoolean(STATE_ANIMATED_BUBBLES, animatedBubbles);
        outState.putBoolean(STATE_ANIMATED_TEXT, animatedText);
    }

    /**
     * scale applies to both axes. offset is a vertical translation in pixels from the logo's
     * layout position, so (1, 0) is its resting state.
     */
    public final void applyLogoTransform(float scale, float offset) {
        View view = logo;
        if (view != null) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY(offset);
        }
    }

}
