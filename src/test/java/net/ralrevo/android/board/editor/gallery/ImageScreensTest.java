/*
 * Exercises the editor and gallery image screens under Robolectric with native graphics. It covers
 * viewing a file, a web image and an undecodable stream; paging through a gallery; editing a
 * gallery item's title, annotating a copy and removing the item; and drawing on an image. Before
 * each test a forum server and a loopback HTTP server are started, the latter serving one
 * generated PNG, and both are stopped afterwards. Image loading runs off the main thread, so every
 * check on loaded content goes through await, which advances the main looper until its condition
 * holds or ten seconds pass.
 */
package net.ralrevo.android.board.editor.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ahmedadeltito.photoeditorsdk.BrushDrawingView;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import b6.EnvironmentConfiguration;
import forum.ForumServer;
import gallery.EditorGalleryItem;
import imagegallery.ImageReference;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.editor.gallery.annotation.ColorSelectionFragment;
import net.ralrevo.android.board.editor.gallery.annotation.ImageAnnotationActivity;
import net.ralrevo.android.board.editor.gallery.annotation.ImageAnnotationFragment;
import net.ralrevo.android.board.editor.gallery.annotation.ToolSelectionFragment;
import net.ralrevo.android.board.editor.gallery.image.EditGalleryImageActivity;
import net.ralrevo.android.board.util.image.ViewImageActivity;
import net.ralrevo.android.board.util.image.ViewImageFragment;
import net.ralrevo.android.board.util.image.ViewImageGalleryActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageScreensTest {
    /**
     * Robolectric's application; every generated bitmap file is written to its cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ForumServer server;
    private HttpServer web;

    @Before
    public void startServers() throws Exception {
        // the drawer header of the editing screens asks the forum for the signed-in user
        server = ForumServer.start(0);
        // The base URL is stored before any screen starts, so the screens' backend talks to this
        // server.
        app.getSharedPreferences(EnvironmentConfiguration.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(EnvironmentConfiguration.KEY_BASE_URL, server.baseUrl()).commit();
        // The served bytes are a real 64 by 48 PNG, so a decoded width of 64 identifies the remote
        // image in the tests.
        byte[] png = Files.readAllBytes(bitmapFile("web.png", 64, 48, Color.BLUE).toPath());
        // Bound to the loopback address on a free port with the default backlog; webImage reads
        // the chosen port back.
        web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        web.createContext("/web.png", exchange -> {
            // The length is known in advance, so a fixed Content-Length is sent; closing the body
            // ends the exchange.
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        web.start();
    }

    @After
    public void stopServers() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        web.stop(0);
        server.stop();
    }

    private String webImage() {
        return "http://127.0.0.1:" + web.getAddress().getPort() + "/web.png";
    }

    /**
     * Writes a solid-colour PNG of the given size, overwriting any earlier file with the same
     * name, and returns it.
     */
    private File bitmapFile(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Runs the main looper until the condition holds; the work itself runs on other threads, and
     * Picasso's dispatcher waits for the (simulated) clock to move on.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each pass idles 20 ms of simulated time and then sleeps 5 ms of real time, so both
        // background threads and clock-driven dispatch can move on; the ten-second deadline is
        // measured in real time.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The condition is checked one last time, so a condition met on the final pass still
        // passes and a timeout fails with a message.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Returns -1 when there is no drawable, so "not loaded" differs from any real width; for
     * example it returns 40 once the 40 by 30 file is shown.
     */
    private static int width(ImageView view) {
        return view.getDrawable() == null ? -1 : view.getDrawable().getIntrinsicWidth();
    }

    @Test
    public void viewsAFileAndAWebImageRenamesItAndShowsNothingForAnUndecodableOne() throws Exception {
        Uri file = Uri.fromFile(bitmapFile("photo.png", 40, 30, Color.RED));
        ViewImageActivity local = Robolectric.buildActivity(ViewImageActivity.class,
                new Intent(app, ViewImageActivity.class).putExtra("imageUri", file.toString())).setup().get();
        ImageView localImage = local.findViewById(R.id.view_image_image_container);
        // Waiting for the exact width, rather than for any drawable, keeps a placeholder from
        // counting as the loaded image.
        await(() -> width(localImage) == 40);
        assertEquals(View.GONE, local.findViewById(R.id.view_image_progress_bar).getVisibility());

        Intent edit = new Intent(app, ViewImageActivity.class).putExtra("imageUrl", webImage())
                .putExtra("editMode", true).putExtra("editMode.imageId", 3).putExtra("editMode.imageName", "Tacho");
        ViewImageActivity remote = Robolectric.buildActivity(ViewImageActivity.class, edit).setup().get();
        ImageView remoteImage = remote.findViewById(R.id.view_image_image_container);
        await(() -> width(remoteImage) == 64);
        EditText name = remote.findViewById(R.id.view_image_edit_image_name);
        assertEquals("Tacho", name.getText().toString());
        // The result stays cancelled until the name changes.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(remote).getResultCode());
        name.setText("Tacho vorne");
        // A change to the name sets RESULT_OK with the new name and the original id 3; setting the
        // name back to its starting value cancels the result again.
        assertEquals(Activity.RESULT_OK, shadowOf(remote).getResultCode());
        assertEquals("Tacho vorne", shadowOf(remote).getResultIntent().getStringExtra("result.imageName"));
        assertEquals(3, shadowOf(remote).getResultIntent().getIntExtra("result.imageId", -1));
        name.setText("Tacho");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(remote).getResultCode());

        Uri broken = Uri.parse("content://media.test/images/broken");
        // The content resolver returns these plain text bytes for the URI, and no image decoder
        // accepts them.
        shadowOf(app.getContentResolver()).registerInputStream(broken, new ByteArrayInputStream("not an image".getBytes()));
        ViewImageActivity undecodable = Robolectric.buildActivity(ViewImageActivity.class,
                new Intent(app, ViewImageActivity.class).putExtra("imageUri", broken.toString())).setup().get();
        // The progress bar hides even though the load failed, which marks the attempt as finished;
        // the container then has no drawable.
        await(() -> undecodable.findViewById(R.id.view_image_progress_bar).getVisibility() == View.GONE);
        assertNull(((ImageView) undecodable.findViewById(R.id.view_image_image_container)).getDrawable());
    }

    @Test
    public void theGalleryStartsAtTheChosenImageAndPagesToTheOthers() throws Exception {
        ArrayList<ImageReference> images = new ArrayList<>();
        images.add(new ImageReference(Uri.fromFile(bitmapFile("first.png", 40, 30, Color.RED))));
        images.add(new ImageReference(webImage()));
        // Start index 1 selects the web image, which is the second reference.
        Intent intent = new Intent(app, ViewImageGalleryActivity.class).putExtra("imageReferences", images).putExtra("startImageIndex", 1);
        ViewImageGalleryActivity gallery = Robolectric.buildActivity(ViewImageGalleryActivity.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.view_image_gallery_view_pager);
        assertEquals(1, pager.getCurrentItem());
        // both pages are made: the web image is cropped to 1080 pixels, the file is shown as it is
        await(() -> pageWidths(gallery).contains(1080) && pageWidths(gallery).contains(40));
        pager.setCurrentItem(0, false);
        assertEquals(0, pager.getCurrentItem());

        // With no image references, the screen finishes during setup.
        Intent empty = new Intent(app, ViewImageGalleryActivity.class).putExtra("startImageIndex", 1);
        assertTrue(Robolectric.buildActivity(ViewImageGalleryActivity.class, empty).setup().get().isFinishing());
    }

    /**
     * Only fragments whose view exists are counted, so pages the pager has not built yet are
     * skipped.
     */
    private static ArrayList<Integer> pageWidths(ViewImageGalleryActivity gallery) {
        ArrayList<Integer> widths = new ArrayList<>();
        for (Fragment page : gallery.getSupportFragmentManager().getFragments()) {
            if (page instanceof ViewImageFragment && page.getView() != null) {
                widths.add(width(page.getView().findViewById(R.id.view_image_image_container)));
            }
        }
        return widths;
    }

    @Test
    public void editsTheTitleTakesAnAnnotatedCopyAndRemovesTheImage() throws Exception {
        File original = bitmapFile("gallery.png", 40, 30, Color.GREEN);
        Intent intent = new Intent(app, EditGalleryImageActivity.class)
                .putExtra("extra.galleryItem", new EditorGalleryItem(7, Uri.fromFile(original), 0));
        EditGalleryImageActivity activity = Robolectric.buildActivity(EditGalleryImageActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.editor_gallery_edit_image);
        await(() -> width(image) == 40);

        ((EditText) activity.findViewById(R.id.editor_gallery_edit_image_title)).setText("Ladeluftkühler");
        ShadowActivity shadow = shadowOf(activity);
        // Typing a title sets RESULT_OK at once, with id 7 and the updated item in the result.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(7, shadow.getResultIntent().getIntExtra("result.imageId", 0));
        assertEquals("Ladeluftkühler", ((EditorGalleryItem) shadow.getResultIntent().getSerializableExtra("result.galleryItem")).getTitle());

        activity.findViewById(R.id.editor_gallery_annotate_image).performClick();
        // The annotation screen is started for a result and receives the item with its new title.
        Intent annotate = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ImageAnnotationActivity.class.getName(), annotate.getComponent().getClassName());
        assertEquals("Ladeluftkühler", ((EditorGalleryItem) annotate.getSerializableExtra("extras.EditorGalleryItem")).getTitle());
        // The annotation result is simulated with a file of this name. The screen then moves the
        // image into annotatedImages under an IMG_ name, so the temporary file is gone while the
        // id and title are kept.
        File annotated = bitmapFile("annotateImageTemp.jpeg", 40, 30, Color.YELLOW);
        shadow.receiveResult(annotate, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(annotated)));
        await(() -> activity.getGalleryItem().getImageUri().getPath().contains("/annotatedImages/IMG_"));
        assertTrue(new File(activity.getGalleryItem().getImageUri().getPath()).exists());
        assertFalse(annotated.exists());
        assertEquals(7, activity.getGalleryItem().getImageId());
        assertEquals("Ladeluftkühler", activity.getGalleryItem().getTitle());

        // Remove asks for confirmation; confirming sets result.removeImage and finishes the
        // screen.
        shadow.clickMenuItem(R.id.editor_gallery_edit_image_remove_action);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getResultIntent().getBooleanExtra("result.removeImage", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawsWithTheChosenColourAndToolUndoesAndHandsBackTheAnnotatedImage() throws Exception {
        // The image is plain white at 600 by 400, so any coloured pixel found later comes from a
        // stroke.
        File photo = bitmapFile("car.png", 600, 400, Color.WHITE);
        Intent intent = new Intent(app, ImageAnnotationActivity.class)
                .putExtra("extras.EditorGalleryItem", new EditorGalleryItem(1, Uri.fromFile(photo), 0));
        ImageAnnotationActivity activity = Robolectric.buildActivity(ImageAnnotationActivity.class, intent).setup().get();
        ImageAnnotationFragment fragment = (ImageAnnotationFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.editor_gallery_annotate_fragment);
        // Strokes need both the image and a laid-out drawing view, because stroke scales its
        // points by the view's size.
        await(() -> fragment.getImageView().getDrawable() != null && fragment.drawingView.getWidth() > 0);

        // The first stroke is a horizontal line at a quarter of the height in the starting colour,
        // which the checks below expect to be red.
        stroke(fragment.drawingView, 0.1f, 0.25f, 0.9f, 0.25f);
        activity.findViewById(R.id.editor_gallery_annotate_palette).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The palette is a child fragment; the looper is idled first so that child can find it.
        child(fragment, ColorSelectionFragment.class).getBlueButton().performClick();
        // A blue line at three quarters of the height, undone right after, so the pixel at (150,
        // 300) must stay white.
        stroke(fragment.drawingView, 0.1f, 0.75f, 0.9f, 0.75f);
        shadowOf(activity).clickMenuItem(R.id.editor_gallery_annotate_menu_undo);
        activity.findViewById(R.id.editor_gallery_annotate_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        child(fragment, ToolSelectionFragment.class).getEraserButton().performClick();
        // A vertical eraser stroke at mid-width crosses the red line, so the pixel at (300, 100)
        // is white again and has high green.
        stroke(fragment.drawingView, 0.5f, 0.1f, 0.5f, 0.4f);

        shadowOf(activity).clickMenuItem(R.id.editor_gallery_annotate_menu_done);
        // The image is saved in the background, and the screen finishing shows that the save is
        // done.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getData().getPath());
        assertEquals(600, saved.getWidth());
        assertEquals(400, saved.getHeight());
        // On the 400-pixel-high image, y 100 lies on the red line at a quarter of the height; its
        // hex value is shown if the check fails.
        int red = saved.getPixel(150, 100);
        assertTrue(Integer.toHexString(red), Color.red(red) > 180 && Color.green(red) < 120);
        assertTrue(Color.green(saved.getPixel(300, 100)) > 200); // erased
        assertTrue(Color.red(saved.getPixel(150, 300)) > 200); // the blue stroke was undone
    }

    /**
     * Returns the first child fragment of the given type, and fails the test if none exists.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Points are fractions of the view's size. It sends DOWN, then ten evenly spaced MOVE events,
     * then UP, with event times one millisecond apart; for example, going from 0.1 to 0.9, the
     * fifth move lands at 0.1 + 0.8 × 5/10 = 0.5 of the width.
     */
    private static void stroke(BrushDrawingView view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        float w = view.getWidth();
        float h = view.getHeight();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX * w, fromY * h, 0));
        for (int i = 1; i <= 10; i++) {
            float x = (fromX + (toX - fromX) * i / 10f) * w;
            float y = (fromY + (toY - fromY) * i / 10f) * h;
            view.onTouchEvent(MotionEvent.obtain(now, now + i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(now, now + 11, MotionEvent.ACTION_UP, toX * w, toY * h, 0));
    }
}
