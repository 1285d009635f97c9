/*
 * Hosts the profile screen with the navigation drawer turned off, and runs the avatar change from
 * its options menu. Picking an image returns through request 200. If reading the picked URI needs
 * a permission, the URI is kept in imageUri and the permission result (201) starts the crop.
 * Otherwise the crop starts at once. A finished crop (203) shows a loading dialog and uploads the
 * cropped image through rxBackend. imageUri is saved and restored with the instance state, so a
 * permission answer that arrives after the activity is recreated can still crop. The static
 * helpers give other classes the loading dialog and the fragment reference without exposing the
 * private fields.
 */
package net.ralrevo.android.board.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b6.ActivityComponent;
import b6.BaseActivity2;

import com.theartofdev.edmodo.cropper.CropImage;

import presenter.DialogPresenter;

import javax.inject.Inject;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

import q8.DialogComponent;

import t8.FragmentReference;

import upload.AvatarUploadListener;

import x8.RxBackend;

/**
 * @see ProfileFragment
 */
public class ProfileActivity extends BaseActivity2 {

    /**
     * Bundle key under which the pending imageUri survives recreation. onSaveInstanceState writes
     * it and onCreate reads it back.
     */
    private static final String STATE_IMAGE_URI = "state.imageUri";

    /**
     * Shows the loading dialog before an avatar upload starts. hideLoadingDialog closes it again.
     */
    private final DialogComponent dialogController = new DialogComponent.DialogControllerBuilder(new DialogPresenter());

    /**
     * Holder for the ProfileFragment; it is reachable from outside only through
     * getProfileFragmentReference.
     */
    private final @NonNull FragmentReference<ProfileFragment> profileFragmentFragmentReference = new FragmentReference<>();

    /**
     * Field injection: this stays null until onCreate calls inject, so it must not be read before
     * that.
     */
    @Inject public RxBackend rxBackend;
    @Inject public MTNavigationDrawer navigationDrawer;

    /**
     * Image picked but not yet cropped because a read permission was requested; null when no pick
     * is waiting.
     */
    private @Nullable Uri imageUri;
    private @Nullable ActivityComponent activityComponent;

    /**
     * Static, so code that holds only the activity can close the dialog opened in onActivityResult
     * before the upload.
     */
    public static void hideLoadingDialog(ProfileActivity activity) {
        activity.dialogController.hideLoading(activity);
    }

    public static FragmentReference<ProfileFragment> getProfileFragmentReference(ProfileActivity activity) {
        return activity.profileFragmentFragmentReference;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final @NonNull MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    @Override
    public final @NonNull ActivityComponent getActivityComponent() {
        // Built on the first call and reused after that, so onCreate's injection and later callers
        // share one component.
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this, null);
        }
        return activityComponent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the next line, because navigationDrawer is only set by
        // inject.
        getActivityComponent().inject(this);
        navigationDrawer.setContentLayout(R.layout.profile_activity);
        if (savedInstanceState != null) {
            // Restores a pending pick, so onRequestPermissionsResult can still crop after the
            // activity is recreated.
            this.imageUri = savedInstanceState.getParcelable(STATE_IMAGE_URI);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // 200: image picked, 201: storage permission request, 203: crop finished, 204: crop error
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // When isReadExternalStoragePermissionsRequired reports the URI needs a permission, the URI is kept and cropping waits
            // for the 201 result; otherwise cropping starts at once.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                ProfileActivity.this.imageUri = imageUri;
                // From API 33 images are read under READ_MEDIA_IMAGES, and older releases need
                // READ_EXTERNAL_STORAGE. Both requests answer to code 201.
                if (Build.VERSION.SDK_INT >= 33) {
                    requestPermissions(new String[]{ Manifest.permission.READ_MEDIA_IMAGES }, 201);
                } else {
                    requestPermissions(new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE }, 201);
                }
            } else if (imageUri != null) {
                // The crop screen uses a fixed square ratio with an oval overlay, and its result
                // comes back as request 203.
                new CropImage.ActivityBuilder(imageUri).setSquareAspectRatio().setOvalCropShape().start(this);
            }
        } else if (requestCode == 203) {
            // The crop outcome is read from the intent extra, and is null when no intent came
            // back.
            CropImage.ActivityResult result = data != null ? data.<CropImage.ActivityResult>getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
                    : null;
            if (resultCode == RESULT_OK) {
                Uri uri = result.getUri();
                if (uri != null) {
                    // The dialog opens before the upload, and the listener gets this activity to
                    // report back to.
                    dialogController.showLoading(this);
                    rxBackend.uploadAvatar(uri, new AvatarUploadListener(this));
                } else {
                    Toast.makeText(this, R.string.profile_change_avatar_error_cropping, Toast.LENGTH_LONG).show();
                }
            } else if (resultCode == 204) {
                // Crop error: the same toast as a successful crop that returned no URI.
                Toast.makeText(this, R.string.profile_change_avatar_error_cropping, Toast.LENGTH_LONG).show();
            }
        } else {
            // Any other request code, including 200 with a result other than RESULT_OK, goes to
            // the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 201) {
            // Crops only when a pick is pending and the first grant is GRANTED. An empty
            // grantResults array, as from an interrupted request, or a denial shows the permission
            // toast instead.
            if (imageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new CropImage.ActivityBuilder(imageUri).setSquareAspectRatio().setOvalCropShape().start(this);
            } else {
                Toast.makeText(this, R.string.profile_change_avatar_permission_needed, Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // A null URI is stored as well, and reads back as null in onCreate.
        outState.putParcelable(STATE_IMAGE_URI, imageUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.profile_change_avatar:
                handled = true;
                // The chooser's result arrives in onActivityResult as request 200.
                startActivityForResult(CropImage.getPickImageChooserIntent(this), 200);
                break;
            case R.id.profile_logout:
                handled = true;
                // Skips the logout if the activity is already finishing, for example after a
                // second tap on the item.
                if (!isFinishing()) {
                    getSessionStore().logout();
                    // The profile needs an account: signed out, the screen closes.
                    finish();
                }
                break;
        }
        // Items handled here return true. Any other item is left to the base class.
        return handled || super.onOptionsItemSelected(item);
    }
}
