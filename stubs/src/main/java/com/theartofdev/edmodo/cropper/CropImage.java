// Stand-in for Android Image Cropper (com.theartofdev.edmodo:android-image-cropper), written for
// this app's calls: the CropImage helper. It builds the pick-image intent, reads the picked uri,
// tells whether reading it needs the storage permission, starts CropImageActivity for request
// code 203 (ActivityBuilder) and carries the cropped image's uri back in the result extra
// "CROP_IMAGE_EXTRA_RESULT" (ActivityResult); a failed crop ends with result code 204.
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.InputStream;

/**
 * Helpers to pick an image and crop it in CropImageActivity.
 */
public final class CropImage {
    /** Request code the crop activity is started for. */
    static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /** Result code of a crop that failed. */
    static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    /** Result extra holding an ActivityResult. */
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String CROP_IMAGE_EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String CROP_IMAGE_EXTRA_OVAL = "CROP_IMAGE_EXTRA_OVAL";

    private CropImage() {
    }

    /** Intent that lets the user choose an image from the apps offering images. */
    public static Intent getPickImageChooserIntent(Context context) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(pick, "Select source");
    }

    /** The uri of the image picked with getPickImageChooserIntent, or null when the result has none. */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        return data != null ? data.getData() : null;
    }

    /**
     * Whether the storage permission must be requested before the image at uri can be read: the
     * permission is not granted and opening the uri fails.
     */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        if (uri == null || Build.VERSION.SDK_INT < 23) {
            return false;
        }
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Builds the crop of one image and starts CropImageActivity for it.
     */
    public static final class ActivityBuilder {
        private final Uri source;
        private int aspectX;
        private int aspectY;
        private boolean oval;

        /** A crop of the image at source; the frame's aspect ratio is free by default. */
        public ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Fixes the crop frame to a square (aspect ratio 1:1). */
        public ActivityBuilder setSquareAspectRatio() {
            aspectX = 1;
            aspectY = 1;
            return this;
        }

        /** Shows the crop frame as an oval; the cropped image is its bounding rectangle. */
        public ActivityBuilder setOvalCropShape() {
            oval = true;
            return this;
        }

        /** Starts the crop activity from activity, for request code 203. */
        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /** Starts the crop activity from fragment, for request code 203, so the fragment gets the result. */
        public void start(Context context, androidx.fragment.app.Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /** The intent that starts CropImageActivity on this crop. */
        private Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            intent.putExtra(CROP_IMAGE_EXTRA_ASPECT_X, aspectX);
            intent.putExtra(CROP_IMAGE_EXTRA_ASPECT_Y, aspectY);
            intent.putExtra(CROP_IMAGE_EXTRA_OVAL, oval);
            return intent;
        }
    }

    /**
     * The crop's result, under the extra "CROP_IMAGE_EXTRA_RESULT" of the result intent.
     */
    public static final class ActivityResult implements Parcelable {
        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in.readParcelable(Uri.class.getClassLoader()));
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The uri of the cropped image file, or null when cropping failed. */
        public Uri getUri() {
            return uri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
        }
    }
}
