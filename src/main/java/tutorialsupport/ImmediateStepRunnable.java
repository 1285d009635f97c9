package tutorialsupport;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

import net.ralrevo.android.board.tutorial.TutorialScreenOne;

/** The first step of the entrance, by index: 0 springs the logo up from below to full size. */
public final class ImmediateStepRunnable implements Runnable {
    /** How far below its place the logo starts, in dp. */
    private static final float LOGO_DISTANCE_DP = 109.0f;

    private final TutorialScreenOne screen;
    private final int index;

    public ImmediateStepRunnable(TutorialScreenOne screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void run() {
        // Nothing runs for other indices or once the logo view is gone.
        if (index != 0 || screen.logo == null) {
            return;
        }
        // The dp distance in pixels: at density 2.0 this is 218 px.
        float distance = LOGO_DISTANCE_DP * screen.logo.getResources().getDisplayMetrics().density;
        // The spring starts at 0 and moves to the end value of 1, driving the logo from start to
        // place.
        Spring spring = SpringSystem.create().createSpring();
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                // Value 0 puts the logo the full distance below; at 0.5 and density 2.0 it is 109
                // px below; at 1 it sits in place.
                screen.applyLogoTransform(value, (1.0f - value) * distance);
            }
        });
        spring.setEndValue(1.0d);
    }
}
