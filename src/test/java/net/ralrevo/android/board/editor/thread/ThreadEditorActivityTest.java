/*
 * Robolectric tests that drive the thread editor and the vehicle selection screen against a local
 * forum server started by the fixture. Before each test a session token is stored in the app's
 * session preferences, so screens start signed in, and afterwards the server stops. The first test
 * writes a thread with two vehicles, then checks through the backend that a vehicle filter finds
 * it. The second walks the brand, series and model choices, the cancelled case and a recreated
 * screen.
 */
package net.ralrevo.android.board.editor.thread;

import static net.ralrevo.android.board.ForumFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import b6.EnvironmentConfiguration;
import boardlist.ThreadPageResult;
import filter.VehicleFilter;
import forum.ForumServer;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.Vehicle;
import net.ralrevo.android.board.rest.model.VehicleFZDBEntry;
import x8.RxBackend;

@RunWith(RobolectricTestRunner.class)
public class ThreadEditorActivityTest {
    /**
     * A fresh server for each test, started in signIn and stopped in stop.
     */
    private ForumServer server;

    @Before
    public void signIn() throws Exception {
        server = ForumFixture.start();
        // commit writes synchronously, so the token is in place before any activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(RxBackend.KEY_TOKEN, server.signIn("Kalle_A4", "geheim123")).commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static boolean sendEnabled(Activity activity) {
        // Reads the send item's enabled state from the shadowed options menu.
        return shadowOf(activity).getOptionsMenu().findItem(R.id.editor_send_action).isEnabled();
    }

    @Test
    public void aNewThreadWithTitleTextAndVehiclesIsCreatedInTheBoard() throws Exception {
        // The board id extra picks the board the thread is created in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadEditorActivity.class).putExtra("extra.BoardId", "12");
        ThreadEditorActivity activity = Robolectric.buildActivity(ThreadEditorActivity.class, intent).setup().get();
        EditText text = activity.findViewById(R.id.editor_text);
        EditText title = activity.findViewById(R.id.editor_thread_title);
        // The text field turning enabled marks the editor as ready for input.
        await(text::isEnabled);
        // the board's series is offered and, being the only one, selected
        RecyclerView vehicles = activity.findViewById(R.id.editor_thread_selected_vehicles);
        assertEquals(1, vehicles.getAdapter().getItemCount());

        text.setText("Welche Zündkerzen nehmt ihr beim 2.0 TFSI?");
        // A three-character title leaves sending disabled; the longer title below enables it while
        // the text stays the same.
        title.setText("Zün");
        await(() -> !sendEnabled(activity));
        title.setText("Zündkerzen für den A4");
        await(() -> sendEnabled(activity));

        // another vehicle comes from the selection screen
        activity.findViewById(R.id.editor_thread_add_vehicle_button).performClick();
        // The selection screen is started for a result, with the board id and the board's
        // suggested brand.
        ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("12", select.intent.getStringExtra("extra.boardId"));
        assertEquals("Audi", ((VehicleFZDBEntry) select.intent.getSerializableExtra("extra.suggestedBrand")).getName());
        Vehicle golf = new Vehicle(false, new VehicleFZDBEntry(3, "Volkswagen"), new VehicleFZDBEntry(301, "Golf"), null);
        // Returning a vehicle adds it to the list, which brings the count to two.
        shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK, new Intent().putExtra("result.selectedVehicle", golf));
        assertEquals(2, vehicles.getAdapter().getItemCount());

        shadowOf(activity).clickMenuItem(R.id.editor_send_action);
        // Sending finishes the editor, and its result carries the new thread's id, with 0 if the
        // extra is absent.
        await(activity::isFinishing);
        int threadId = shadowOf(activity).getResultIntent().getIntExtra("result.threadId", 0);
        assertEquals(Collections.singletonList("Welche Zündkerzen nehmt ihr beim 2.0 TFSI?"), server.postTexts(threadId));
        // The server records the vehicles in the order they were added, each as brand and series,
        // joined by semicolons.
        assertEquals("Audi, A4; Volkswagen, Golf", server.allocatedVehicles(threadId));

        // the board's vehicle filter offers the thread's (first) vehicle and finds the thread under it
        RxBackend backend = new RxBackend(RuntimeEnvironment.getApplication(), new EnvironmentConfiguration(RuntimeEnvironment.getApplication()));
        List<ThreadPageResult> pages = new ArrayList<>();
        // Each answered fetch adds one page, so the list's size counts completed requests.
        RxBackend.Callback<ThreadPageResult> collect = new RxBackend.Callback<ThreadPageResult>() {
            @Override
            public void onSuccess(ThreadPageResult page) {
                pages.add(page);
            }
        };
        // The first fetch has no filter and yields the vehicles the board offers.
        backend.fetchThreadPage("12", false, 0, null, null, collect);
        await(() -> pages.size() == 1);
        Vehicle offered = pages.get(0).getVehicles().stream().filter(vehicle -> vehicle.getDisplayName().equals("Audi, A4")).findFirst().get();
        // The second fetch filters by the offered vehicle alone, and the single thread returned
        // must be the new one.
        backend.fetchThreadPage("12", false, 0, new VehicleFilter(Collections.singletonList(offered)), null, collect);
        await(() -> pages.size() == 2);
        assertEquals(1, pages.get(1).getThreads().size());
        assertEquals(threadId, pages.get(1).getThreads().get(0).getThreadId());
    }

    @Test
    public void aVehicleIsChosenFromTheServersListsAndNeedsABrand() throws Exception {
        // without a brand nothing is chosen
        Intent none = new Intent(RuntimeEnvironment.getApplication(), SelectVehicleActivity.class).putExtra("extra.boardId", "5");
        // No suggested brand is passed here, so nothing is chosen before the action.
        SelectVehicleActivity empty = Robolectric.buildActivity(SelectVehicleActivity.class, none).setup().get();
        shadowOf(empty).clickMenuItem(R.id.select_vehicle_action);
        // Choosing with nothing selected cancels and finishes at once.
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectVehicleActivity.class).putExtra("extra.boardId", "12")
                .putExtra("extra.suggestedBrand", new VehicleFZDBEntry(1, "Audi"));
        SelectVehicleActivity activity = Robolectric.buildActivity(SelectVehicleActivity.class, intent).setup().get();
        SelectVehicleFragment fragment = (SelectVehicleFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.thread_editor_select_vehicle_fragment);
        // Waits for the three series of the suggested brand; choosing series index 1 then loads
        // two models.
        await(() -> fragment.getSeriesAdapter().getCount() == 3);
        choose(activity, R.id.editor_select_vehicle_fragment_series, 1);
        await(() -> fragment.getModelAdapter().getCount() == 2);
        // another series brings its own models (A6: one), and the first its own again
        choose(activity, R.id.editor_select_vehicle_fragment_series, 2);
        // The model list is replaced, not added to: one model for this series, then two again for
        // the first.
        await(() -> fragment.getModelAdapter().getCount() == 1);
        choose(activity, R.id.editor_select_vehicle_fragment_series, 1);
        await(() -> fragment.getModelAdapter().getCount() == 2);
        choose(activity, R.id.editor_select_vehicle_fragment_model, 0);

        shadowOf(activity).clickMenuItem(R.id.select_vehicle_action);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Vehicle vehicle = (Vehicle) shadowOf(activity).getResultIntent().getSerializableExtra("result.selectedVehicle");
        // The result's display name joins brand, series and model.
        assertEquals("Audi, A4, A4 B8", vehicle.getDisplayName());
        // getYear counts from 1900, so adding 1900 gives the calendar year.
        assertEquals(2007, vehicle.getConstructionFrom().getYear() + 1900);

        // a brand other than the suggested one stays chosen when the screen is turned
        ActivityController<SelectVehicleActivity> turned = Robolectric.buildActivity(SelectVehicleActivity.class, intent).setup();
        SelectVehicleFragment again = (SelectVehicleFragment) turned.get().getSupportFragmentManager()
                .findFragmentById(R.id.thread_editor_select_vehicle_fragment);
        // Five brands are offered, and index 1 is not the suggested brand.
        await(() -> again.getBrandAdapter().getCount() == 5);
        choose(turned.get(), R.id.editor_select_vehicle_fragment_brand, 1);
        // recreate rebuilds the activity the way a configuration change would.
        turned.recreate();
        // The brand adapter of the fragment found before the turn does not hold an Activity as its
        // context, so it cannot keep the old screen through it.
        assertFalse(again.getBrandAdapter().getContext() instanceof Activity);
        shadowOf(turned.get()).clickMenuItem(R.id.select_vehicle_action);
        // With only a brand chosen, the vehicle's display name is the brand alone.
        assertEquals("BMW", ((Vehicle) shadowOf(turned.get()).getResultIntent().getSerializableExtra("result.selectedVehicle")).getDisplayName());
    }

    /** Opens the row's list and picks the entry. */
    private static void choose(Activity activity, int row, int position) {
        // The row click opens an AlertDialog with a list, and idling the main looper lets it show.
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The item view comes from the list's own adapter, so the click goes through the dialog's
        // item handling.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking an entry must close the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
