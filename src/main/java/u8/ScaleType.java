/*
 * Provides a Picasso transformation that crops a bitmap to its centred square; `key` names it in
 * Picasso's cache.
 */
package u8;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/** How an image fills a square view: CENTER_CROP keeps its centred square. */
public enum ScaleType implements Transformation {
    CENTER_CROP;

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        if (size == source.getWidth() && size == source.getHeight()) {
            return source;
        }
        // For 400×300: size is 300, x offset is (400-300)/2 = 50 and y offset is 0, so the middle
        // 300×300 is kept.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // `createBitmap` may return the source itself, which must not be recycled.
        if (square != source) {
            source.recycle();
        }
        return square;
    }

    @Override
    public String key() {
        return "scaleType(" + name() + ")";
    }
}
