package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.R;

/** The manufacturer logos that ship with the app: drawables named logo_&lt;id&gt;. */
public final class ContextDrawables {
    private static final String PREFIX = "logo_";

    private ContextDrawables() {
    }

    /** The ids of all logos, in no particular order. */
    public static List<Integer> getLogoIds(Context context) {
        List<Integer> ids = new ArrayList<>();
        // Reads the generated R.drawable fields; only names with nothing but digits after the
        // prefix count: logo_12 gives 12, logo_12a is skipped.
        for (Field field : R.drawable.class.getFields()) {
            String name = field.getName();
            if (name.startsWith(PREFIX) && name.substring(PREFIX.length()).matches("\\d+")) {
                // Digits too many for an int throw a NumberFormatException; leading zeros are
                // lost, so logo_007 gives 7, which getLogoDrawable then can't find.
                ids.add(Integer.valueOf(name.substring(PREFIX.length())));
            }
        }
        return ids;
    }

    /** The logo with the id, or null when the app has none. */
    public static Drawable getLogoDrawable(Context context, int logoId) {
        // getIdentifier gives 0 when no drawable has that name.
        int resId = context.getResources().getIdentifier(PREFIX + logoId, "drawable", context.getPackageName());
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }
}
