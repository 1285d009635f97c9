/*
 * Follows a post's images from the backend through the in-thread gallery view into the image
 * viewer and the full gallery screen. The image list is loaded through the backend's callback and
 * polled until it arrives. It is then set on a gallery view hosted in a blank activity, which is
 * measured and laid out by hand at 900 pixels. A tap on a thumbnail starts the viewer, and a tap
 * on the overlay starts the gallery screen; each intent is then built into a screen. The gallery
 * screen passes all five references on to the viewer and finishes, and without extras it finishes
 * at once.
 */
package net.ralrevo.android.board.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import b6.EnvironmentConfiguration;
import forum.ForumServer;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.GalleryImageReference;
import net.ralrevo.android.board.thread.gallery.PostGalleryView;
import net.ralrevo.android.board.util.image.ViewImageGalleryActivity;
import x8.RxBackend;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Returns -1 when there is no drawable, otherwise the drawable's intrinsic width.
     */
    private static int width(ImageView view) {
        return view.getDrawable() == null ? -1 : view.getDrawable().getIntrinsicWidth();
    }

    @Test
    public void postImagesOpenInTheViewerAndAllInTheGallery() throws Exception {
        ForumServer server = ForumFixture.start();
        try {
            // the diary's first post (1053) has five images, as the server lists them
            List<List<GalleryImageReference>> loaded = new ArrayList<>();
            // A backend built directly on the application uses the same stored base URL as the
            // screens.
            new RxBackend(RuntimeEnvironment.getApplication(), new EnvironmentConfiguration(RuntimeEnvironment.getApplication()))
                    .loadGallery(1053, new RxBackend.Callback<List<GalleryImageReference>>() {
                        @Override
                        public void onSuccess(List<GalleryImageReference> images) {
                            loaded.add(images);
                        }
                    });
            // The callback fills the list asynchronously, so its first entry is the server's full
            // list.
            ForumFixture.await(() -> !loaded.isEmpty());
            List<GalleryImageReference> shown = loaded.get(0);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            PostGalleryView gallery = new PostGalleryView(host);
            host.setContentView(gallery);
            gallery.setGalleryData(new Picasso.Builder(host).build(), shown, 1053, 5);
            // The width is exactly 900 and the height at most 900. Layout and the global-layout
            // callback are run by hand so the view sizes itself and places its thumbnails.
            gallery.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST));
            gallery.layout(0, 0, 900, 900);
            gallery.getViewTreeObserver().dispatchOnGlobalLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TextView overlay = gallery.findViewById(R.id.view_thread_gallery_view_overlay);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertEquals("+2", overlay.getText().toString());
            // the thumbnail is the server's image resized to the view, not the 48-pixel placeholder or broken-image icon
            ImageView main = gallery.findViewById(R.id.view_thread_gallery_view_main_image);
            ForumFixture.await(() -> width(main) > 48);

            SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 5000);
            gallery.findViewById(R.id.view_thread_gallery_view_secondary_image).performClick();
            Intent viewer = shadowOf(host).getNextStartedActivity();
            assertEquals(ViewImageGalleryActivity.class.getName(), viewer.getComponent().getClassName());
            // The secondary thumbnail opens the viewer at index 1, with all five references.
            assertEquals(1, viewer.getIntExtra("startImageIndex", -1));
            assertEquals(5, ((List<?>) viewer.getSerializableExtra("imageReferences")).size());
            ViewImageGalleryActivity pages = Robolectric.buildActivity(ViewImageGalleryActivity.class, viewer).setup().get();
            // the viewer crops the server's image to 1080 pixels
            ForumFixture.await(() -> pages.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(page -> page.getView() != null && width(page.getView().findViewById(R.id.view_image_image_container)) == 1080));

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            overlay.performClick();
            Intent all = shadowOf(host).getNextStartedActivity();
            assertEquals(GalleryActivity.class.getName(), all.getComponent().getClassName());
            GalleryActivity screen = Robolectric.buildActivity(GalleryActivity.class, all).setup().get();
            // The gallery screen only passes the images on: it starts the viewer with every
            // reference and then finishes.
            ForumFixture.await(screen::isFinishing);
            Intent shownAll = shadowOf(screen).getNextStartedActivity();
            assertEquals(ViewImageGalleryActivity.class.getName(), shownAll.getComponent().getClassName());
            assertEquals(5, ((List<?>) shownAll.getSerializableExtra("imageReferences")).size());
            // Without the intent's extras, the gallery screen finishes straight away.
            assertTrue(Robolectric.buildActivity(GalleryActivity.class).setup().get().isFinishing());
        } finally {
            server.stop();
        }
    }
}
