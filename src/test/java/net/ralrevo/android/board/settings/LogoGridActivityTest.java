/*
 * Plays a full round of the logo memory game in LogoGridActivity under Robolectric. The tiles are
 * read out of the nested LinearLayouts of the content view and matched through getLogoMap, keyed
 * by the Point that each tile carries as its tag. The test first turns two different logos and
 * expects both face down again. It then opens every pair and expects a win dialog whose OK button
 * finishes the activity.
 */
package net.ralrevo.android.board.settings;

import static net.ralrevo.android.board.settings.EmailAndInfobriefSettingsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoGridActivityTest {

    /**
     * Clicks a tile and lets one second of main-looper time pass, so that delayed steps, such as
     * turning an unmatched pair back, have run before the next check.
     */
    private static void turn(ImageView tile) {
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pairsStayOpenOthersTurnBackAndAllPairsWin() throws Exception {
        LogoGridActivity activity = Robolectric.buildActivity(LogoGridActivity.class).setup().get();
        LinearLayout grid = (LinearLayout) activity.contentView;
        // The grid is filled after setup, so the test waits for the rows before reading them.
        await(() -> grid.getChildCount() > 0);
        Map<Point, Integer> logos = LogoGridActivity.getLogoMap(activity);
        List<ImageView> tiles = new ArrayList<>();
        // Each child of the grid is a row LinearLayout and each child of a row is one tile
        // ImageView; the flat list keeps row order.
        for (int row = 0; row < grid.getChildCount(); row++) {
            LinearLayout line = (LinearLayout) grid.getChildAt(row);
            for (int column = 0; column < line.getChildCount(); column++) {
                tiles.add((ImageView) line.getChildAt(column));
            }
        }
        assertEquals(logos.size(), tiles.size());
        // At least two pairs are needed so that a tile with a different logo exists for the
        // mismatch step; an odd count could not be cleared in pairs.
        assertTrue(tiles.size() >= 4 && tiles.size() % 2 == 0);

        // Two different logos turn face down again
        ImageView first = tiles.get(0);
        // Picks the first tile whose logo differs from the first tile's; get() fails the test if
        // every logo were equal.
        ImageView other = tiles.stream().filter(t -> !logos.get((Point) t.getTag()).equals(logos.get((Point) first.getTag()))).findFirst().get();
        turn(first);
        assertNotSame(LogoGridActivity.getDefaultDrawable(activity), first.getDrawable());
        turn(other);
        // Face down is checked by identity with the default drawable, so a face-down tile must
        // hold exactly that drawable object.
        assertSame(LogoGridActivity.getDefaultDrawable(activity), first.getDrawable());
        assertSame(LogoGridActivity.getDefaultDrawable(activity), other.getDrawable());

        // Every pair found: the game is won, and OK closes it
        while (!tiles.isEmpty()) {
            ImageView a = tiles.remove(0);
            ImageView b = tiles.stream().filter(t -> logos.get((Point) t.getTag()).equals(logos.get((Point) a.getTag()))).findFirst().get();
            tiles.remove(b);
            turn(a);
            turn(b);
            // Only a is checked after b is turned, so a staying face up shows that the pair was
            // kept open.
            assertNotSame(LogoGridActivity.getDefaultDrawable(activity), a.getDrawable());
        }
        // The latest alert dialog is the one shown after the last pair.
        android.app.AlertDialog won = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(won.isShowing());
        won.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dismissal and finish posted by the click before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(won.isShowing());
    }
}
