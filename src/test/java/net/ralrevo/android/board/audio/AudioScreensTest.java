/*
 * Exercises the audio recorder and player screens through Robolectric's media player, permission
 * and toast shadows. A forum server is started for each test because the screens' drawer header
 * queries it, and its base URL is committed the same way ForumFixture.start does. The recorder
 * test records, discards, records again, plays back and saves under a typed name. The permission
 * test covers grant and refusal, and the player test plays a short file to its end and rejects a
 * content URI.
 */
package net.ralrevo.android.board.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import b6.EnvironmentConfiguration;
import forum.ForumServer;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.editor.audio.AudioRecorder;
import net.ralrevo.android.board.editor.audio.AudioRecorderActivity;

@RunWith(RobolectricTestRunner.class)
public class AudioScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ForumServer server;

    @Before
    public void startServer() throws Exception {
        // the screens' drawer header asks the forum for the signed-in user
        server = ForumServer.start(0);
        app.getSharedPreferences(EnvironmentConfiguration.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(EnvironmentConfiguration.KEY_BASE_URL, server.baseUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main-looper tasks that are due without moving its clock, so work posted by a click
     * is done before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * String.valueOf turns a missing description into the text "null", so a comparison fails
     * instead of throwing.
     */
    private static String description(Activity activity, int id) {
        return String.valueOf(activity.findViewById(id).getContentDescription());
    }

    /**
     * Presses the positive button and idles, so the dialog's handler has run before anything is
     * checked.
     */
    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void recordsDiscardsRecordsAgainPlaysBackAndKeepsTheTakeUnderItsName() {
        // Granting up front lets the recorder record without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File take = AudioRecorder.getRecordingFile(app);
        // The media player shadow only prepares sources it has media info for; the recording file
        // is registered with a 2000 ms duration and no preparation delay so its playback works.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        AudioRecorderActivity activity = Robolectric.buildActivity(AudioRecorderActivity.class).setup().get();
        idle();
        int record = R.id.audio_recorder_fragment_record_button;
        int play = R.id.audio_recorder_fragment_play_button;
        int done = R.id.audio_recorder_fragment_done_button;
        // Play stays disabled until something has been recorded.
        assertFalse(activity.findViewById(play).isEnabled());

        // While recording, the button's description reads Stop recording, Done is disabled and the
        // window keeps the screen on; the second click stops.
        click(activity, record);
        assertEquals("Stop recording", description(activity, record));
        assertFalse(activity.findViewById(done).isEnabled());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        click(activity, record);
        assertTrue(activity.findViewById(done).isEnabled());

        // discard: a new take replaces the first one
        click(activity, record);
        // Pressing record with a take present asks for confirmation, and confirming starts a new
        // recording; the result below still points at the one recording file.
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Stop recording", description(activity, record));
        click(activity, record);

        // During playback record is disabled, and the second click on play pauses.
        click(activity, play);
        assertEquals("Pause", description(activity, play));
        assertFalse(activity.findViewById(record).isEnabled());
        click(activity, play);
        assertEquals("Play", description(activity, play));

        // keep: the take goes back to the caller as an .m4a file with the typed name
        click(activity, done);
        // Done asks for a title; the typed name comes back as Zylinderkopf.m4a in the title extra,
        // and the data is the URI of the recording file.
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) save.findViewById(R.id.recorder_record_dialog_title)).setText("Zylinderkopf");
        confirm(save);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Zylinderkopf.m4a", result.getStringExtra("result.Title"));
        assertEquals(Uri.fromFile(take), result.getData());
        // The recording file itself carries the .m4a extension.
        assertTrue(take.getName().endsWith(".m4a"));
    }

    @Test
    public void theRecorderAsksForTheMicrophoneAndClosesWhenRefused() {
        String[] microphone = {Manifest.permission.RECORD_AUDIO};
        // Without the permission, creating the recorder requests it with request code 120, and the
        // recorder is not yet able to record.
        AudioRecorderActivity granted = Robolectric.buildActivity(AudioRecorderActivity.class).setup().get();
        assertEquals(120, shadowOf(granted).getLastRequestedPermission().requestCode);
        assertFalse(granted.isPermissionToRecordGiven());
        // The shadow grant is set before the result is delivered, so permission checks made while
        // handling it agree with the result passed in.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        granted.onRequestPermissionsResult(120, microphone, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(granted.isPermissionToRecordGiven());
        // Done stays disabled after the grant because nothing has been recorded yet.
        assertFalse(granted.findViewById(R.id.audio_recorder_fragment_done_button).isEnabled());

        // A refusal finishes the recorder and shows the grant-needed toast.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecorderActivity refused = Robolectric.buildActivity(AudioRecorderActivity.class).setup().get();
        refused.onRequestPermissionsResult(120, microphone, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        assertEquals(app.getString(R.string.audio_recorder_activity_permission_grant_needed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playsPausesAndReplaysAFileAndRefusesOtherUris() throws Exception {
        // a short WAV file: header and a quarter second of silence
        File clip = new File(app.getCacheDir(), "clip.wav");
        // The bytes are written to a real file; how playback behaves comes from the 3000 ms media
        // info registered below.
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{'R', 'I', 'F', 'F', 0x24, 0x08, 0, 0, 'W', 'A', 'V', 'E'});
            out.write(new byte[2048]);
        }
        Uri uri = Uri.fromFile(clip);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(app, AudioPlayerActivity.class).putExtra("extras.AudioUri", uri.toString());
        AudioPlayerActivity activity = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup().get();
        ImageButton play = activity.findViewById(R.id.audio_player_play_button);

        play.performClick();
        idle();
        assertEquals("Pause", play.getContentDescription());
        // The 3000 ms duration must be shown as 00:03.
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.audio_player_time_max_length)).getText().toString());
        play.performClick();
        assertEquals("Play", play.getContentDescription());
        play.performClick();
        idle();
        assertEquals("Pause", play.getContentDescription());
        // Moving the clock 4 s, past the 3 s length, lets playback complete, and the button must
        // return to Play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Play", play.getContentDescription());

        // A content URI is not played: the screen finishes and shows the player error toast.
        Intent content = new Intent(app, AudioPlayerActivity.class).putExtra("extras.AudioUri", "content://media/audio/7");
        AudioPlayerActivity refused = Robolectric.buildActivity(AudioPlayerActivity.class, content).setup().get();
        assertTrue(refused.isFinishing());
        assertEquals(app.getString(R.string.audio_player_error), ShadowToast.getTextOfLatestToast());
    }
}
