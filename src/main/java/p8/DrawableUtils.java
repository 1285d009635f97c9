package p8;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Loads drawables (vector ones included) on every API level. */
public final class DrawableUtils {
    private DrawableUtils() {}

    public static Drawable getDrawable(int drawableRes, Context context) {
        // May return null when the resource cannot be loaded.
        return AppCompatResources.getDrawable(context, drawableRes);
    }
}
