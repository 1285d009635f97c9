/*
 * Loads a colour state list through ResourcesCompat, so themed colours resolve against the given
 * theme on old and new API levels alike.
 */
package compat;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

/** Colour state lists on every API level. */
public final class ColorCompat {
    /**
     * Private, so that no instance is ever made.
     */
    private ColorCompat() {}

    public static ColorStateList getColorStateList(Resources resources, int colorRes, Resources.Theme theme) {
        return ResourcesCompat.getColorStateList(resources, colorRes, theme);
    }
}
