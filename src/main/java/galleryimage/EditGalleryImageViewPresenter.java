package galleryimage;

import android.widget.EditText;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import gallery.EditorGalleryItem;

import net.ralrevo.android.board.editor.gallery.image.EditGalleryImageViewHolder;

/** Shows a gallery item in the image editor: the image, zoomable, and its title. */
public final class EditGalleryImageViewPresenter {
    private final Picasso picasso;

    public EditGalleryImageViewPresenter(Picasso picasso) {
        this.picasso = picasso;
    }

    public void bind(final EditGalleryImageViewHolder viewHolder, EditorGalleryItem item) {
        picasso.load(item.getImageUri()).into(viewHolder.getImageView(), new Callback() {
            @Override
            public void onSuccess() {
                // The attacher still holds the old drawable's scale. It is updated only after a
                // successful load, so it measures the new image.
                viewHolder.getPhotoViewAttacher().update();
            }

            @Override
            public void onError(Exception e) {
            }
        });
        // Only a different title is set, so showing the item does not count as an edit.
        String title = item.getTitle() != null ? item.getTitle() : "";
        EditText titleView = viewHolder.getTitle();
        if (!title.contentEquals(titleView.getText())) {
            titleView.setText(title);
        }
    }
}
