/*
 * Applies one typeface to the text it covers; the typeface is looked up from FontHelper once, when
 * the span is made.
 */
package n8;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import b6.FontHelper;

/** Sets a stretch of text in one of the app's font weights. */
public final class FontSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public FontSpan(Context context, FontHelper.FontWeight weight) {
        this.typeface = FontHelper.get(context, weight);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // The typeface is set both for measuring and for drawing, so the text is laid out in the
        // same face it is drawn in.
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
