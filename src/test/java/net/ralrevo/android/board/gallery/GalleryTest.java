package net.ralrevo.android.board.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import forum.ForumServer;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.GalleryImageReference;
import net.ralrevo.android.board.thread.gallery.PostGalleryView;
import net.ralrevo.android.board.util.image.ViewImageGalleryActivity;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void postImagesOpenInTheViewerAndAllInTheGallery() throws Exception {
        ForumServer server = ForumFixture.start();
        try {
            // the diary's first post (1053) has five images
            StringBuilder json = new StringBuilder("[");
            for (int i = 1; i <= 5; i++) {
                json.append(i > 1 ? "," : "").append("{\"_id\":").append(i).append(",\"_url\":\"").append(server.baseUrl())
                        .append("/images/").append(i).append(".jpg\",\"_thumbnailUrl\":\"x\",\"_title\":\"t\"}");
            }
            List<GalleryImageReference> shown = new Gson().fromJson(json.append("]").toString(),
                    TypeToken.getParameterized(List.class, GalleryImageReference.class).getType());
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            PostGalleryView gallery = new PostGalleryView(host);
            host.setContentView(gallery);
            gallery.setGalleryData(new Picasso.Builder(host).build(), shown, 1053, 5);
            gallery.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST));
            gallery.layout(0, 0, 900, 900);
            gallery.getViewTreeObserver().dispatchOnGlobalLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TextView overlay = gallery.findViewById(R.id.view_thread_gallery_view_overlay);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertEquals("+2", overlay.getText().toString());

            SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 5000);
            gallery.findViewById(R.id.view_thread_gallery_view_secondary_image).performClick();
            Intent viewer = shadowOf(host).getNextStartedActivity();
            assertEquals(ViewImageGalleryActivity.class.getName(), viewer.getComponent().getClassName());
            assertEquals(1, viewer.getIntExtra("startImageIndex", -1));
            assertEquals(5, ((List<?>) viewer.getSerializableExtra("imageReferences")).size());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            overlay.performClick();
            Intent all = shadowOf(host).getNextStartedActivity();
            assertEquals(GalleryActivity.class.getName(), all.getComponent().getClassName());
            GalleryActivity screen = Robolectric.buildActivity(GalleryActivity.class, all).setup().get();
            ForumFixture.await(screen::isFinishing);
            Intent shownAll = shadowOf(screen).getNextStartedActivity();
            assertEquals(ViewImageGalleryActivity.class.getName(), shownAll.getComponent().getClassName());
            assertEquals(5, ((List<?>) shownAll.getSerializableExtra("imageReferences")).size());
            assertTrue(Robolectric.buildActivity(GalleryActivity.class).setup().get().isFinishing());
        } finally {
            server.stop();
        }
    }
}
