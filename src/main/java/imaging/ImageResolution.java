/*
 * Captures a bitmap's width and height once, at construction, so later reads never touch the
 * bitmap.
 */
package imaging;

import android.graphics.Bitmap;

/** The pixel size of a bitmap. */
public final class ImageResolution {
    private final int width;
    private final int height;

    /**
     * The bitmap must be non-null.
     */
    public ImageResolution(Bitmap bitmap) {
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
