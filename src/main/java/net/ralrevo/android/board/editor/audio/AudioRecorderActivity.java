/*
 * Hosts the audio recorder screen. It injects its dependencies, places the recorder layout in the
 * navigation drawer's content area, and makes sure the record-audio permission is held before the
 * recorder fragment is synced. When the permission is already held, it sets the flag and syncs the
 * fragment at once. Otherwise it requests the permission and does the same in the result callback,
 * or shows a message and closes on refusal. The fragment reads isPermissionToRecordGiven during
 * its own sync, so the flag must be set before showRecorderFragment runs.
 */
package net.ralrevo.android.board.editor.audio;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import b6.ActivityComponent;
import b6.ActivityComponent2;
import b6.BaseActivity2;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

import t8.FragmentReference;

import net.ralrevo.android.board.BoardOverviewActivity;

public class AudioRecorderActivity extends BaseActivity2 {

    public MTNavigationDrawer navigationDrawer;

    /**
     * Resolved against the audio_recorder_fragment container id in showRecorderFragment.
     */
    private final FragmentReference<AudioRecorderFragment> audioRecorderFragment = new FragmentReference<>();

    private boolean permissionToRecordGiven = false;

    private ActivityComponent activityComponent;

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    public final boolean isPermissionToRecordGiven() {
        return permissionToRecordGiven;
    }

    public final void showRecorderFragment() {
        audioRecorderFragment.get(this, R.id.audio_recorder_fragment).syncModeWithActivity();
    }

    @Override
    public final ActivityComponent getActivityComponent() {
        // Built and injected into this activity on the first call; later calls return the same
        // component.
        if (activityComponent == null) {
            ActivityComponent2 component = BoardApplication.createActivityComponent(this, BoardOverviewActivity.class);
            activityComponent = component;
            component.inject(this);
        }
        return activityComponent;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the injection before navigationDrawer, which this class never assigns itself, is
        // dereferenced on the next line.
        getActivityComponent();

        navigationDrawer.setContentLayout(R.layout.audio_recorder_activity);

        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            permissionToRecordGiven = true;
            showRecorderFragment();
        } else {
            // Request code 120 must match the check in onRequestPermissionsResult, which ignores
            // results carrying any other code.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            "android.permission.RECORD_AUDIO"
                    },
                    120 // Request code
            );
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != 120) {
            return;
        }

        // An empty grantResults, as happens when the request is interrupted, counts as a refusal:
        // a toast is shown and the activity closes without recording.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionToRecordGiven = true;
            showRecorderFragment();
        } else {
            Toast.makeText(this, R.string.audio_recorder_activity_permission_grant_needed, Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
