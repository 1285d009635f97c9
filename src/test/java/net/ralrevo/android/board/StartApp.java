/*
 * Each started screen's controller is kept in a list, because a screen may finish or be recreated
 * after it starts the next one. The screen to report is chosen only once the chain of starts has
 * ended. The server runs for the whole walk and is stopped in a finally block, and every printed
 * line begins with START.
 */
package net.ralrevo.android.board;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import forum.ForumServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import net.ralrevo.android.board.consent.ui.ConsentBannerActivity;

/**
 * The app's start, as a launcher does it: `mvn -q test -Dtest=StartApp` (not part of plain
 * `mvn test`). Starts the stand-in forum server on a free port and points the app at it, launches
 * the launcher intent, follows the screens that each one starts (dismissing the Play services
 * dialog and accepting the consent banner, as a user would), prints the screen that stays and
 * writes target/screens/<Activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ForumServer server = ForumFixture.start();
        System.out.println("START forum server " + server.baseUrl());
        // The finally block stops the server even when a screen on the way throws.
        try {
            start(RuntimeEnvironment.getApplication());
        } finally {
            server.stop();
        }
    }

    private static void start(Application app) throws Exception {
        // The intent comes from the package manager as a launcher would get it, with the same flag
        // pair StartupActivityTest uses for a launcher relaunch.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        List<ActivityController<? extends Activity>> started = new ArrayList<>();
        // Each pass builds the screen for the current intent and reads what it started; the walk
        // ends once nothing more was started.
        while (intent != null) {
            // The class is resolved by name from the intent's component, so any activity the app
            // starts can be followed.
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(next, intent).setup();
            started.add(controller);
            // Gives the new screen's server requests time to answer before dialogs and the banner
            // are looked at.
            settle();
            System.out.println("START started " + next.getName());
            // Only the latest dialog is looked at once per screen, and one that is no longer
            // showing is left alone.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("START dialog: " + texts(dialog.getWindow().getDecorView()) + " (dismissed, as a user would)");
                dialog.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Accepting may rebuild the screen beneath the banner, as the overview test expects,
            // so settle runs again before the next intent is read.
            if (controller.get() instanceof ConsentBannerActivity) {
                ConsentBannerActivity banner = (ConsentBannerActivity) controller.get();
                System.out.println("START consent banner: " + texts(banner.getWindow().getDecorView()) + " (accepted, as a user would)");
                banner.acceptButton.performClick();
                settle();
            }
            // The application's queue collects starts from all screens; null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        // the screen that stays: the last one started that is not finishing (controllers follow a recreate)
        Activity screen = started.get(started.size() - 1).get();
        // A later controller that is not finishing replaces an earlier one, so the last open
        // screen wins; if every screen is finishing, the last one started is kept and flagged as
        // finishing in the output.
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isFinishing()) screen = controller.get();
        }
        View root = screen.getWindow().getDecorView().getRootView();
        System.out.println("START screen " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        System.out.println("START texts " + texts(root));
        // Math.max keeps the bitmap at least 1 by 1 pixel when the root has no size, because
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // The class's native graphics mode is what makes this draw produce real pixels.
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        // Creates target/screens when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START picture " + file.getPath());
    }

    /** Runs the main looper for a moment, so that the screen's server answers arrive. */
    private static void settle() throws InterruptedException {
        // 50 rounds of 20 ms on the looper clock and a 10 ms sleep come to one second of looper
        // time and about half a second of wall time, which lets the real server's answers arrive
        // between rounds.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /**
     * Collects the non-empty texts of shown views depth-first in child order; a view that is not
     * shown, together with everything inside it, adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
