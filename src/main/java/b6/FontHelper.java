/*
 * Maps each weight to a system font family and style and applies the resulting typeface to text
 * views.
 */
package b6;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/** The app's type faces, one per weight, on the system's sans-serif family. */
public final class FontHelper {
    public enum FontWeight {
        /**
         * Only bold uses a style flag; every other weight picks its own family with the normal
         * style.
         */
        thin("sans-serif-thin", Typeface.NORMAL), light("sans-serif-light", Typeface.NORMAL),
        regular("sans-serif", Typeface.NORMAL), medium("sans-serif-medium", Typeface.NORMAL),
        bold("sans-serif", Typeface.BOLD), black("sans-serif-black", Typeface.NORMAL);

        final String family;
        final int style;

        FontWeight(String family, int style) {
            this.family = family;
            this.style = style;
        }
    }

    private FontHelper() {}

    public static Typeface get(Context context, FontWeight weight) {
        return Typeface.create(weight.family, weight.style);
    }

    /**
     * Null entries in the array are skipped rather than failing, and an empty call changes
     * nothing.
     */
    public static void applyFont(FontWeight weight, TextView... views) {
        for (TextView view : views) {
            if (view != null) view.setTypeface(get(view.getContext(), weight));
        }
    }
}
