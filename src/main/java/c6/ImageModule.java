/*
 * Builds a fresh Picasso instance with default settings on each call.
 */
package c6;

import android.content.Context;

import com.squareup.picasso.Picasso;

/** Image loading. */
public final class ImageModule {
    public Picasso providePicasso(Context context) {
        return new Picasso.Builder(context).build();
    }
}
