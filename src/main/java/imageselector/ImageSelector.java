/*
 * Runs a two-step pick: pickImage checks the permission to read pictures and requests it if it is
 * missing, otherwise it opens the system content picker for images. The owning fragment must
 * forward onActivityResult, onRequestPermissionsResult and the state calls. The busy flag marks an
 * open request and survives recreation through saveState and restoreState.
 */
package imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import l7.ImagePickedEvent;

/**
 * Picks an image from the device's pictures for the editor's gallery. It asks for the permission
 * to read pictures first; once granted the listener hears onSubmit and can pick again.
 */
public class ImageSelector {
    /**
     * These request codes route the fragment's results back here; both result methods ignore any
     * other code.
     */
    static final int REQUEST_PICK_IMAGE = 56;
    static final int REQUEST_PERMISSION = 57;
    private static final String STATE_BUSY = "state.imageSelector.busy";

    /** Hears the picked image, and that a permission request was granted. */
    public interface ImageSelectorListener {
        void onImageChosen(ImagePickedEvent event);

        void onSubmit();
    }

    private final Fragment fragment;
    private final ImageSelectorListener listener;
    private boolean busy;

    public ImageSelector(Fragment fragment, ImageSelectorListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /** Whether the picker or the permission request is open. */
    public boolean isBusy() {
        return busy;
    }

    public void pickImage() {
        // From API 33 on, images are read under READ_MEDIA_IMAGES instead of the storage read
        // permission.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        busy = true;
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            // After a grant the picker is not opened here; onSubmit lets the listener call
            // pickImage again.
            fragment.requestPermissions(new String[] {permission}, REQUEST_PERMISSION);
        } else {
            fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICK_IMAGE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE) {
            busy = false;
            // Cancelling, or a result without a data Uri, clears busy without telling the
            // listener.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                listener.onImageChosen(new ImagePickedEvent(data.getData()));
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            busy = false;
            // An empty grant array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listener.onSubmit();
            }
        }
    }

    public void saveState(Bundle outState) {
        outState.putBoolean(STATE_BUSY, busy);
    }

    public void restoreState(Bundle savedInstanceState) {
        // A bundle without the saved flag leaves the selector not busy.
        busy = savedInstanceState.getBoolean(STATE_BUSY, false);
    }
}
