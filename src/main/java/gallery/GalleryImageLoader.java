/*
 * Loads a gallery item's image into an ImageView through Picasso, showing a placeholder until it
 * arrives, then scaling it to a square and cropping from the centre; the square's side is the row
 * height, read once in the constructor.
 */
package gallery;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import net.ralrevo.android.board.R;

/** Loads the gallery's thumbnails, cut to the row's square. */
public class GalleryImageLoader {
    private final Picasso picasso;
    private final int size;

    public GalleryImageLoader(Context context, Picasso picasso) {
        this.picasso = picasso;
        this.size = context.getResources().getDimensionPixelSize(R.dimen.editor_gallery_item_height);
    }

    public void load(EditorGalleryItem item, ImageView imageView) {
        picasso.load(item.getImageUri()).placeholder(R.drawable.gallery_thumbnail_placeholder)
                .resize(size, size).centerCrop().into(imageView);
    }
}
