/*
 * The screen has no layout of its own and only forwards to the image gallery. It reads the post
 * id, asks the backend for that post's images, wraps each image URL in an ImageReference and
 * starts ViewImageGalleryActivity with the list. The activity finishes whether the load succeeds
 * or fails.
 */
package net.ralrevo.android.board.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import imagegallery.ImageReference;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.GalleryImageReference;
import net.ralrevo.android.board.util.image.ViewImageGalleryActivity;

import x8.RxBackend;

/** Loads all images of a post ("postId") and shows them on the image gallery screen. */
public final class GalleryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int postId = getIntent().getIntExtra("postId", -1);
        // A missing extra yields -1, so the screen closes at once without sending a request.
        if (postId < 0) {
            finish();
            return;
        }
        RxBackend backend = ((BoardApplication) getApplication()).getApplicationComponent().rxBackend();
        backend.loadGallery(postId, new RxBackend.Callback<List<GalleryImageReference>>() {
            @Override
            public void onSuccess(List<GalleryImageReference> images) {
                // An empty result still opens the gallery, with no images in it.
                ArrayList<ImageReference> references = new ArrayList<>();
                for (GalleryImageReference image : images) {
                    references.add(new ImageReference(image.getUrl()));
                }
                startActivity(new Intent(GalleryActivity.this, ViewImageGalleryActivity.class).putExtra("imageReferences", references));
                finish();
            }

            @Override
            public void onError(Exception e) {
                // On failure the user sees a long toast and this screen closes without opening the
                // gallery.
                Toast.makeText(GalleryActivity.this, R.string.error_loading_gallery, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
