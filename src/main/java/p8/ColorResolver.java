package p8;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Resolves colour resources on every API level. */
public final class ColorResolver {
    private ColorResolver() {}

    public static int getColor(int colorRes, Context context) {
        // Puts the arguments into ContextCompat's order, context first.
        return ContextCompat.getColor(context, colorRes);
    }
}
