/*
 * Holds the Picasso transformations for the app's images. RoundedCorners draws the source through
 * a clamped shader into a new ARGB bitmap of the same size, clipped to a rounded rectangle.
 */
package images;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/** The app's image transformations for Picasso: DEFAULT rounds the corners, as the placeholders are. */
public final class ImageTransforms {
    /**
     * The radius is a tenth of the shorter side: a 200×100 bitmap gets corners of radius 10.
     */
    public static final Transformation DEFAULT = new RoundedCorners(0.1f);

    private ImageTransforms() {}

    static final class RoundedCorners implements Transformation {
        private final float radiusFraction;

        RoundedCorners(float radiusFraction) {
            this.radiusFraction = radiusFraction;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float radius = Math.min(source.getWidth(), source.getHeight()) * radiusFraction;
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            // Picasso's Transformation contract wants the source recycled when a different bitmap
            // is returned; the check keeps the result from being recycled by mistake.
            if (result != source) source.recycle();
            return result;
        }

        @Override
        public String key() {
            // The key includes the fraction, so Picasso caches each radius separately; DEFAULT
            // gives "rounded(0.1)".
            return "rounded(" + radiusFraction + ")";
        }
    }
}
