/*
 * Gallery page fragment that shows one ImageReference of type uri, url or resource. The reference
 * comes from setImageReference or from saved state. onViewCreated starts a single load for the
 * fragment instance. URIs are decoded by FragmentImageLoadTask. URLs and resources are loaded by
 * Picasso, resized to 1080x1080 and center-cropped, with a FragmentImageCallback. Picasso is
 * injected only when the host is ViewImageGalleryActivity. onDestroyView unbinds the views and
 * clears imageCache.
 */
package net.ralrevo.android.board.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import javax.inject.Inject;

import ja.Logger;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import p5.CharUtils;

import imagegallery.FragmentImageCallback;
import imagegallery.ImageReference;

import strings.StringUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ViewImageFragment extends Fragment {
  private static final String STATE_IMAGE_REFERENCE = "state.ImageReference";
  @Inject
  public Picasso picasso;
  private ImageReference imageReference;
  private ViewImageViewHolder viewImageViewHolder;
  /**
   * Once set it stays true for this instance, so a later view of the same fragment is not loaded
   * again by onViewCreated.
   */
  private boolean viewLoading;
  /**
   * Cleared each time the view is destroyed.
   */
  public final LinkedHashMap imageCache = new LinkedHashMap<>();

  public ViewImageFragment() {
  }

  /**
   * Must be called before onViewCreated, or nothing is loaded.
   */
  public final void setImageReference(ImageReference ir) {
    this.imageReference = ir;
  }

  @Override
  public final void onAttach(Context context) {
    CharUtils.checkNotNullParameter(context, "context");
    super.onAttach(context);
    // Any other host skips injection, leaving picasso null, and the url and resource paths then
    // throw.
    if (context instanceof ViewImageGalleryActivity) {
      BoardApplication.createFragmentComponent(((ViewImageGalleryActivity) context).getActivityComponent(), this).inject(this);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A saved reference replaces any reference set through setImageReference. A missing or null
    // one leaves the field unchanged.
    Bundle savedState = savedInstanceState != null ? savedInstanceState : null;
    if (savedState != null) {
      Parcelable parcelable = savedState.getParcelable(STATE_IMAGE_REFERENCE);
      ImageReference ir = (ImageReference) parcelable;
      if (ir != null) {
        this.imageReference = ir;
      }
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    CharUtils.checkNotNullParameter(inflater, "inflater");

    View view = inflater.inflate(R.layout.view_image, container, false);
    CharUtils.checkNotNullExpressionValue(view, "view");
    // The holder is bound right after inflation so that onViewCreated finds its views.
    this.viewImageViewHolder = new ViewImageViewHolder(view);
    return view;
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    CharUtils.checkNotNullParameter(outState, "outState");
    // Written even when null. onCreate ignores a null value when reading it back.
    outState.putParcelable(STATE_IMAGE_REFERENCE, imageReference);
    super.onSaveInstanceState(outState);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    CharUtils.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Requires a bound holder and a reference, and starts at most one load.
    if (!this.viewLoading && this.viewImageViewHolder != null && this.imageReference != null) {
      this.viewLoading = true;
      ImageReference.Type type = imageReference.getType();
      CharUtils.checkNotNullExpressionValue(type, "imageReference!!.type");
      ViewImageViewHolder viewImageViewHolder = this.viewImageViewHolder;
      if (viewImageViewHolder != null) {
        if (type == ImageReference.Type.uri) {
          ImageReference reference = this.imageReference;
          Uri imageUri = reference != null ? reference.getUri() : null;
          if (imageUri != null) {
            ProgressBar progressBar = viewImageViewHolder.contentLoadingProgressBar;
            if (progressBar != null) {
              // Hidden right away, before the task runs, and no placeholder is shown while
              // decoding.
              progressBar.setVisibility(View.GONE);
            }
            ImageView imageView = viewImageViewHolder.imageView;
            // The task holds the view only weakly, and nothing starts if the view is unbound.
            if (imageView != null) new FragmentImageLoadTask(imageView, imageUri).execute(new Void[0]);
            return;
          }
          return;
        }

        RequestCreator imageLoader;
        ImageView imageView;
        FragmentImageCallback callback;
        if (type == ImageReference.Type.url) {
          ImageReference reference = this.imageReference;
          String imageUrl = reference != null ? reference.getUrl() : null;
          if (imageUrl == null) return;

          Picasso picasso = this.picasso;
          if (picasso != null) {
            imageLoader = picasso.load(imageUrl);
            // android's ic_delete drawable shows until the download finishes.
            imageLoader.placeholder(android.R.drawable.ic_delete);
            // Scaled to fill 1080x1080 and then cropped at the center, so the result is exactly
            // that size whatever the source aspect.
            imageLoader.resize(1080, 1080);
            imageLoader.centerCrop();
            imageLoader.noFade();

            ViewImageViewHolder imageHolder = this.viewImageViewHolder;
            CharUtils.checkNotNull(imageHolder);
            imageView = imageHolder.imageView;
            ViewImageViewHolder callbackHolder = this.viewImageViewHolder;
            CharUtils.checkNotNull(callbackHolder);
            callback = new FragmentImageCallback(callbackHolder, this);
          } else {
            CharUtils.throwUninitializedPropertyAccessException("picasso");
            throw null;
          }
        } else {
          // Any type other than uri, url or resource loads nothing.
          if (type != ImageReference.Type.resource) return;

          ImageReference reference = this.imageReference;
          Integer imageResource = reference != null ? reference.getResource() : null;
          if (imageResource == null) return;

          Picasso picasso = this.picasso;
          if (picasso != null) {
            imageLoader = picasso.load(imageResource);
            imageLoader.resize(1080, 1080);
            imageLoader.centerCrop();
            imageLoader.noFade();

            ViewImageViewHolder imageHolder = this.viewImageViewHolder;
            CharUtils.checkNotNull(imageHolder);
            imageView = imageHolder.imageView;
            ViewImageViewHolder callbackHolder = this.viewImageViewHolder;
            CharUtils.checkNotNull(callbackHolder);
            callback = new FragmentImageCallback(callbackHolder, this);
          } else {
            CharUtils.throwUninitializedPropertyAccessException("picasso");
            throw null;
          }
        }
        imageLoader.into(imageView, callback);
      }
    }
  }

  @Override
  public final void onDestroyView() {
    ViewImageViewHolder viewImageViewHolder = this.viewImageViewHolder;
    // Unbind sets the bound fields to null, but the holder object itself stays referenced.
    if (viewImageViewHolder != null) viewImageViewHolder.unbind();
    super.onDestroyView();
    imageCache.clear();
  }

  public static final class ViewImageViewHolder {
    private final Unbinder unBinder;
    @BindView(R.id.view_image_progress_bar)
    public ProgressBar contentLoadingProgressBar;
    @BindView(R.id.view_image_image_container)
    public ImageView imageView;

    public ViewImageViewHolder(View view) {
      this.unBinder = ButterKnife.bind(this, view);
    }

    public final void unbind() {
      if (this.unBinder != null) this.unBinder.unbind();
    }
  }

  /**
   * Decodes one content or file URI in the background and sets it on the image view if that view
   * still exists.
   */
  public static final class FragmentImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    private final WeakReference<ImageView> imageView;
    private final Uri imageUri;

    public FragmentImageLoadTask(ImageView imageView, Uri imageUri) {
      this.imageUri = imageUri;
      this.imageView = new WeakReference<>(imageView);
    }

    @Override
    public final Bitmap doInBackground(Void... params) {
      CharUtils.checkNotNullParameter(params, "params");
      Bitmap bitmap = null;
      // When the view is already gone, decoding is skipped and null is returned.
      if (this.imageView.get() != null) {
        String scheme = this.imageUri.getScheme();
        CharUtils.checkNotNull(scheme);
        if (StringUtils.equalsIgnoreCase("content", scheme)) {
          ImageView targetView = this.imageView.get();
          CharUtils.checkNotNull(targetView);
          Context context = targetView.getContext();
          CharUtils.checkNotNullExpressionValue(context, "imageView.get()!!.context");
          InputStream inputStream = null;
          try {
            try {
              inputStream = context.getContentResolver().openInputStream(this.imageUri);
              bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
              Logger.error(e, "Failed to open image from content uri");
            }
          } catch (Throwable th) {
            try {
              if (inputStream != null) {
                inputStream.close();
              }
            } catch (IOException e) {
              // A failure to close is only logged as a warning.
              Logger.warn(e, "Failed to close image");
            }
            throw th;
          }

          if (inputStream != null) {
            try {
              inputStream.close();
            } catch (IOException e) {
              Logger.warn(e, "Failed to close image");
            }
          }
        } else {
          String path = this.imageUri.getPath();
          // A file that cannot be decoded leaves bitmap null, so nothing is shown.
          bitmap = BitmapFactory.decodeFile(path);
        }
      }
      return bitmap;
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
      // The bitmap is applied only when decoding worked and the view has not been collected.
      if (bitmap != null) {
        ImageView targetView = this.imageView.get();
        if (targetView != null) {
          targetView.setImageBitmap(bitmap);
        }
      }
    }
  }
}
