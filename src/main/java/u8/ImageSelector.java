/*
 * Runs the pick-then-crop flow for a fragment. `open` starts the picker, and the fragment must
 * forward its `onActivityResult` and `onRequestPermissionsResult` calls to `handleActivityResult`
 * and `handlePermissionsResult`. A picked image goes straight to the square cropper unless reading
 * it needs a storage permission. In that case the Uri waits in `waitingForPermission` until the
 * answer arrives. The cropper's result reaches the listener as `onImagePicked`, and a cancelled
 * pick, failed crop or refused permission as `onImageSelectionCancelled`.
 */
package u8;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImage;

import l7.ImagePickedEvent;

/**
 * Lets the user pick an image for a fragment and crop it to a square; the fragment hands on its
 * activity and permission results. Reading the picked image may need the storage permission,
 * which is asked first.
 */
public final class ImageSelector {
    /** Gets the cropped image, or hears that there is none. */
    public interface ImageSelectorListener {
        /** Whether to pick from the gallery (ACTION_PICK) instead of the apps offering images. */
        boolean isLegacyPicker();

        void onImagePicked(ImagePickedEvent event);

        void onImageSelectionCancelled();
    }

    /**
     * These codes tell the pick result and the permission answer apart from the cropper's result;
     * `handleActivityResult` ignores any other code.
     */
    private static final int REQUEST_PICK = 200;
    private static final int REQUEST_PERMISSION = 201;
    /** The request code of the cropper's activity. */
    private static final int REQUEST_CROP = 203;

    private final Fragment fragment;
    private final ImageSelectorListener listener;
    /**
     * Holds the picked Uri between the permission request and its answer. It is null when no
     * request is pending, and it is cleared once handled so that a repeated answer does nothing.
     */
    private Uri waitingForPermission;

    public ImageSelector(Fragment fragment, ImageSelectorListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public void open() {
        Context context = fragment.requireContext();
        fragment.startActivityForResult(listener.isLegacyPicker()
                ? new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI) : CropImage.getPickImageChooserIntent(context), REQUEST_PICK);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Context context = fragment.getContext();
        // A fragment detached by the time the result arrives drops it without telling the
        // listener.
        if (context == null) {
            return;
        }
        if (requestCode == REQUEST_PICK) {
            // A cancelled picker and an OK result with no image are both reported as cancelled.
            Uri uri = resultCode == Activity.RESULT_OK ? CropImage.getPickImageResultUri(context, data) : null;
            if (uri == null) {
                listener.onImageSelectionCancelled();
            } else if (CropImage.isReadExternalStoragePermissionsRequired(context, uri)) {
                waitingForPermission = uri;
                // From API 33 the images permission takes the place of the storage read
                // permission; the answer arrives in `handlePermissionsResult`.
                fragment.requestPermissions(new String[] {Build.VERSION.SDK_INT >= 33
                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
            } else {
                crop(context, uri);
            }
        } else if (requestCode == REQUEST_CROP) {
            // The cropper puts its result under this extra; a missing intent is treated like a
            // missing result.
            CropImage.ActivityResult result = data != null ? data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            if (resultCode == Activity.RESULT_OK && result != null && result.getUri() != null) {
                listener.onImagePicked(new ImagePickedEvent(result.getUri()));
            } else {
                listener.onImageSelectionCancelled();
            }
        }
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes, no pending Uri or a detached fragment leave the answer unhandled
        // and the listener untold.
        if (requestCode != REQUEST_PERMISSION || waitingForPermission == null || fragment.getContext() == null) {
            return;
        }
        Uri uri = waitingForPermission;
        waitingForPermission = null;
        // An empty `grantResults`, as after an interrupted request, counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            crop(fragment.getContext(), uri);
        } else {
            listener.onImageSelectionCancelled();
        }
    }

    private void crop(Context context, Uri uri) {
        // The cropper's activity reports back through this fragment with request code
        // `REQUEST_CROP`.
        new CropImage.ActivityBuilder(uri).setSquareAspectRatio().start(context, fragment);
    }
}
