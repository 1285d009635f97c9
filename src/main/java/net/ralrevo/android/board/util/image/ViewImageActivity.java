/*
 * Full-screen activity that shows one image taken from intent extras: a URI string, a URL string
 * or a drawable resource id. onCreate reads the source and builds the view holder, and
 * onSaveInstanceState and onRestoreInstanceState carry the source across recreation. onResume
 * starts the load. Picasso handles http(s) URIs, URLs and resources, reporting to
 * ViewImageCallback; other URIs are decoded by ActivityImageLoadTask. Both paths hide the progress
 * bar and refresh the PhotoViewAttacher zoom when they finish. In edit mode the holder watches the
 * name field and keeps the activity result current, so a caller gets the new name only when it
 * differs from the original.
 */
package net.ralrevo.android.board.util.image;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import javax.inject.Inject;

import ja.Logger;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import p5.CharUtils;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import strings.StringUtils;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ViewImageActivity extends AppCompatActivity {
    /**
     * Keys for the saved-state bundle. Each value is written only when its field is non-null and
     * read back only when its key is present.
     */
    private static final String STATE_IMAGE_URI = "state.ImageUri";

    /**
     * At most one source is used per load, chosen in onResume in the order uri, then url, then
     * resource.
     */
    private Uri imageUri;
    @Inject
    public Picasso picasso;
    private static final String STATE_IMAGE_URL = "state.ImageUrl";
    private String imageUrlString;
    private static final String STATE_IMAGE_RESOURCE = "state.ImageResource";
    private Integer imageResource;
    /**
     * Stays null when onCreate finished early for lack of any source, and onResume then does
     * nothing.
     */
    private ViewImageViewHolder viewHolder;

    public ViewImageActivity() {
        super();
        new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri imageUri = null;
        // Injection fills picasso. The load branches in onResume throw the uninitialized-property
        // exception if it is still null.
        BoardApplication.createActivityComponent(this, null).inject(this);
        Intent intent = getIntent();
        String uri = intent.getStringExtra("imageUri");
        String url = intent.getStringExtra("imageUrl");
        int resource = intent.getIntExtra("imageResource", 0);
        // Resource id 0 counts as absent. With no uri, no url and id 0, the activity finishes
        // without setting a layout.
        if (uri != null || url != null || resource > 0) {
            if (uri != null) {
                imageUri = Uri.parse(uri);
            }
            this.imageUri = imageUri;
            this.imageUrlString = url;
            // Stored even when 0. onResume reaches the resource branch only when uri and url are
            // both null, which here means resource is greater than 0.
            this.imageResource = resource;
            setContentView(R.layout.view_image);
            // Must come after setContentView, because binding looks the views up in the activity's
            // inflated layout.
            this.viewHolder = new ViewImageViewHolder(this);
            if (intent.getBooleanExtra("editMode", false)) {
                ViewImageViewHolder viewImageViewHolder = this.viewHolder;
                CharUtils.checkNotNull(viewImageViewHolder);
                // Starts with RESULT_CANCELED so backing out without editing reports no change;
                // afterTextChanged switches it to RESULT_OK once the name differs.
                setResult(RESULT_CANCELED);
                // A missing editMode.imageId arrives as -1, which bindImageInfo turns into a null
                // id.
                viewImageViewHolder.bindImageInfo(intent.getIntExtra("editMode.imageId", -1), intent.getStringExtra("editMode.imageName"));
                return;
            }
            return;
        }
        finish();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate and before onResume, so saved values replace the ones just read from
        // the intent before any load starts.
        CharUtils.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey(STATE_IMAGE_URI)) {
            this.imageUri = Uri.parse(savedInstanceState.getString(STATE_IMAGE_URI));
        }
        if (savedInstanceState.containsKey(STATE_IMAGE_URL)) {
            this.imageUrlString = savedInstanceState.getString(STATE_IMAGE_URL);
        }
        if (savedInstanceState.containsKey(STATE_IMAGE_RESOURCE)) {
            this.imageResource = savedInstanceState.getInt(STATE_IMAGE_RESOURCE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        CharUtils.checkNotNullParameter(outState, "outState");
        Uri uri = this.imageUri;
        if (uri != null) {
            CharUtils.checkNotNull(uri);
            outState.putString(STATE_IMAGE_URI, uri.toString());
        }
        String imageUrl = this.imageUrlString;
        if (imageUrl != null) {
            outState.putString(STATE_IMAGE_URL, imageUrl);
        }
        Integer resource = this.imageResource;
        if (resource != null) {
            CharUtils.checkNotNull(resource);
            outState.putInt(STATE_IMAGE_RESOURCE, resource.intValue());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ViewImageViewHolder viewImageViewHolder = this.viewHolder;
        // Null when onCreate finished early, in which case nothing is loaded.
        if (viewImageViewHolder != null) {
            RequestCreator imageLoader;
            Uri uri = this.imageUri;
            if (uri != null) {
                String scheme = uri.getScheme();
                if (scheme != null) {
                    // Schemes beginning with "http" (http and https) go through Picasso. Any other
                    // scheme, such as content or file, is decoded by ActivityImageLoadTask off the
                    // main thread.
                    if (!scheme.startsWith("http")) {
                        PhotoViewAttacher photoViewAttacher = viewImageViewHolder.getPhotoViewAttacher();
                        Uri imageUri = this.imageUri;
                        CharUtils.checkNotNull(imageUri);
                        ActivityImageLoadTask activityImageLoadTask = new ActivityImageLoadTask(viewImageViewHolder, photoViewAttacher, imageUri);
                        Void[] noParams = new Void[0];
                        activityImageLoadTask.execute(noParams);
                        return;
                    }
                    Picasso picasso = this.picasso;
                    if (picasso != null) {
                        imageLoader = picasso.load(this.imageUri);
                    } else {
                        CharUtils.throwUninitializedPropertyAccessException("picasso");
                        throw null;
                    }
                } else {
                    // A URI without a scheme loads nothing, and the progress bar stays as the
                    // layout set it.
                    return;
                }
            } else if (this.imageUrlString != null) {
                Picasso picasso = this.picasso;
                if (picasso != null) {
                    imageLoader = picasso.load(this.imageUrlString);
                } else {
                    CharUtils.throwUninitializedPropertyAccessException("picasso");
                    throw null;
                }
            } else if (this.imageResource != null) {
                Picasso picasso = this.picasso;
                if (picasso != null) {
                    Integer resource = this.imageResource;
                    CharUtils.checkNotNull(resource);
                    imageLoader = picasso.load(resource.intValue());
                } else {
                    CharUtils.throwUninitializedPropertyAccessException("picasso");
                    throw null;
                }
            } else {
                return;
            }
            // All three Picasso paths share this one callback from the holder.
            ViewImageCallback callback = viewImageViewHolder.getCallback();
            imageLoader.into(viewImageViewHolder.imageView, callback);
        }
    }

    /**
     * Binds the layout's views, owns the zoom attacher and the Picasso callback, and in edit mode
     * acts as the name field's TextWatcher.
     */
    public static final class ViewImageViewHolder implements TextWatcher {
        /**
         * A weak reference does not keep the activity reachable. Once it is cleared,
         * afterTextChanged sets no result.
         */
        private final WeakReference<ViewImageActivity> viewImageActivity;
        @BindView(R.id.view_image_progress_bar)
        public ProgressBar contentLoadingProgressBar;
        @BindView(R.id.view_image_image_container)
        public ImageView imageView;
        @BindView(R.id.view_image_edit_image_name)
        public EditText editText;
        private final PhotoViewAttacher photoViewAttacher;
        private final ViewImageCallback callback;

        private Integer imageId;
        /**
         * The original name that afterTextChanged compares against. It is empty when no name was
         * given.
         */
        private String imageName = "";

        public final PhotoViewAttacher getPhotoViewAttacher() {
            return this.photoViewAttacher;
        }

        public final ViewImageCallback getCallback() {
            return this.callback;
        }

        public ViewImageViewHolder(ViewImageActivity activity) {
            CharUtils.checkNotNullParameter(activity, "activity");
            this.viewImageActivity = new WeakReference<>(activity);
            // Has to run before the attacher is created, because it is what fills imageView.
            ButterKnife.bind(this, activity);
            this.photoViewAttacher = new PhotoViewAttacher(this.imageView);
            this.callback = new ViewImageCallback(this.photoViewAttacher, this);
        }

        public final void bindImageInfo(int imageId2, String imageName2) {
            boolean nameMissing;
            // -1 stands for no id. For example, 42 becomes Integer 42 and -1 becomes null.
            this.imageId = imageId2 == -1 ? null : Integer.valueOf(imageId2);
            if (imageName2 == null) {
                nameMissing = true;
            } else {
                nameMissing = false;
            }
            // A null name becomes "", so an untouched empty field compares equal and keeps
            // RESULT_CANCELED.
            if (nameMissing) {
                imageName2 = "";
            }
            this.imageName = imageName2;
            EditText editText = this.editText;
            if (editText != null) {
                // setText runs before the listener is added, so filling in the original name does
                // not itself trigger afterTextChanged.
                editText.setText(imageName2);
                editText.setVisibility(View.VISIBLE);
                editText.addTextChangedListener(this);
            }
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            CharUtils.checkNotNullParameter(charSequence, "charSequence");
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            CharUtils.checkNotNullParameter(charSequence, "charSequence");
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            CharUtils.checkNotNullParameter(editable, "editable");
            ViewImageActivity activity = this.viewImageActivity.get();
            String typedName = editable.toString();
            // Only a name that differs from the original sets RESULT_OK; typing back the
            // original restores RESULT_CANCELED.
            if (!CharUtils.areEqual(typedName, this.imageName) && activity != null) {
                // For example, with original "cat" and typed "cats", the result carries imageName
                // "cats" and the stored id, which is null when none was given.
                Intent intent = new Intent();
                intent.putExtra("result.imageName", typedName);
                intent.putExtra("result.imageId", this.imageId);
                activity.setResult(RESULT_OK, intent);
            } else if (activity != null) {
                activity.setResult(RESULT_CANCELED);
            }
        }
    }

    /**
     * Picasso callback for the activity. Both outcomes hide the progress bar, and only success
     * refreshes the zoom state.
     */
    public static final class ViewImageCallback implements Callback {
        private final PhotoViewAttacher photoViewAttacher;
        private final ViewImageViewHolder viewHolder;

        public ViewImageCallback(PhotoViewAttacher photoViewAttacher2, ViewImageViewHolder viewHolder2) {
            CharUtils.checkNotNullParameter(viewHolder2, "viewHolder");
            this.photoViewAttacher = photoViewAttacher2;
            this.viewHolder = viewHolder2;
        }

        @Override
        public final void onSuccess() {
            // Recomputes the attacher's zoom and scale for the drawable Picasso just set.
            this.photoViewAttacher.update();
            ProgressBar progressBar = this.viewHolder.contentLoadingProgressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onError(Exception ignore) {
            // Failure only hides the progress bar. The image view keeps whatever it showed before.
            CharUtils.checkNotNullParameter(ignore, "ignore");
            ProgressBar progressBar = this.viewHolder.contentLoadingProgressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decodes non-http URIs on a background thread and posts the bitmap to the holder's image view
     * and attacher.
     */
    public static final class ActivityImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
        private final ViewImageViewHolder viewHolder;
        private final PhotoViewAttacher photoViewAttacher;
        private final Uri imageUri;

        public ActivityImageLoadTask(ViewImageViewHolder viewHolder2, PhotoViewAttacher photoViewAttacher2, Uri imageUri2) {
            CharUtils.checkNotNullParameter(photoViewAttacher2, "photoViewAttacher");
            this.viewHolder = viewHolder2;
            this.photoViewAttacher = photoViewAttacher2;
            this.imageUri = imageUri2;
        }

        @Override
        public final Bitmap doInBackground(Void... params) {
            try {
                CharUtils.checkNotNullParameter(params, "params");
                Bitmap bitmap = null;
                String scheme = this.imageUri.getScheme();
                CharUtils.checkNotNull(scheme);
                // The scheme is compared ignoring case. Content URIs are read through the image
                // view's ContentResolver, and every other scheme is treated as a file path.
                if (StringUtils.equalsIgnoreCase("content", scheme)) {
                    ImageView imageView = this.viewHolder.imageView;
                    // With an unbound image view, the context, resolver and stream are all null,
                    // and decodeStream(null) returns null.
                    Context context = imageView != null ? imageView.getContext() : null;
                    InputStream inputStream = null;
                    try {
                        try {
                            ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
                            inputStream = contentResolver != null ? contentResolver.openInputStream(this.imageUri) : null;
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } catch (Exception e) {
                            Logger.error(e, "Failed to open image from content uri");
                        }
                    } catch (Throwable th) {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        throw th;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } else {
                    String path = this.imageUri.getPath();
                    bitmap = BitmapFactory.decodeFile(path);
                    // A file that cannot be decoded leaves bitmap null, so nothing is shown.
                }
                return bitmap;
            } catch (Throwable throwable) {
                throw rethrowUnchecked(throwable);
            }
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            // Runs whether or not decoding worked, so the spinner never stays up after the task
            // ends.
            ProgressBar progressBar = this.viewHolder.contentLoadingProgressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (bitmap != null) {
                ImageView imageView = this.viewHolder.imageView;
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
                // Must follow setImageBitmap so the attacher's zoom fits the new bitmap's size.
                this.photoViewAttacher.update();
            }
        }

        // Lets checked exceptions (e.g. from closing the stream) propagate without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
