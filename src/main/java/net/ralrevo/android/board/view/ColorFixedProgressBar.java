/*
 * Tints a progress bar's indeterminate and progress drawables with the accent color on devices
 * below Lollipop. It does this once, on the first draw while the bar is visible, and then draws
 * normally.
 */
package net.ralrevo.android.board.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import p8.ColorResolver;

import net.ralrevo.android.board.R;

/**
 * This is a ProgressBar with the right style but with fixed colors for pre-Android L devices
 */
public class ColorFixedProgressBar extends ProgressBar {

    /**
     * This is computed once at class load; on Lollipop and newer it is false, so draw never tints.
     */
    public static final boolean PRE_ANDROID_L = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    public boolean colorFixed;


    public ColorFixedProgressBar(Context context) {
        super(context);
    }

    public ColorFixedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorFixedProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorFixedProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void draw(Canvas canvas) {
        // Tinting waits until the bar is VISIBLE; an invisible or gone bar skips it and tries
        // again on a later draw.
        if (getVisibility() == VISIBLE && !colorFixed && PRE_ANDROID_L) {
            // accent color
            int accentColor = ColorResolver.getColor(R.color.accent_medium, getContext());
            // change custom colors
            Drawable indeterminate = getIndeterminateDrawable();
            if(indeterminate != null)
                indeterminate.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
            Drawable drawable = getProgressDrawable();
            if(drawable != null)
                drawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);

            // The flag is set even when both drawables are null, so the color lookup and filters
            // are not repeated on every frame.
            colorFixed = true;
        }

        super.draw(canvas);
    }
}
