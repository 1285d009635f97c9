/*
 * Shows the gallery item's image fitted to its parent view and lets the user draw or erase strokes
 * over it, then exports the result. onAttach injects Picasso and the task backend, onCreateView
 * binds the views and button clicks, and loadImage, called from onViewCreated and
 * setEditorGalleryItem, either waits for layout or loads the bitmap on the task backend. The first
 * bitmap's size is kept in imageResolution, the bitmap is reloaded to the parent size when needed,
 * and BitmapResultConsumer receives it. initPhotoEditor builds the DrawingEditor over the image
 * parent and starts brush mode. The mode, color and undo methods do nothing until that editor
 * exists.
 */
package net.ralrevo.android.board.editor.gallery.annotation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import annotate.BitmapCallable;
import annotate.BitmapResultConsumer;
import annotate.ImageLayoutListener;

import b6.BaseActivity2;
import b6.ExceptionLogger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import p8.ColorResolver;

import com.ahmedadeltito.photoeditorsdk.BrushDrawingView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.content.res.ResourcesCompat;

import rxops.JustTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

import drawing.DrawingEditor;

import imaging.ImageResolution;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import p5.CharUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import tasks.RxTaskBackend;

import rx.RxTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gallery.EditorGalleryItem;

public final class ImageAnnotationFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.editor_gallery_annotate_image_drawing_view)
    public BrushDrawingView drawingView;
    private EditorGalleryItem editorGalleryItem;
    /**
     * Non-null only while loadImage is waiting for a layout pass; removeLayoutListener detaches it
     * and clears it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener imageLoader;
    /**
     * Size of the bitmap as first produced, before any resizing to the parent; saveAnnotatedImage
     * scales back to it and returns null while it is unset.
     */
    private ImageResolution imageResolution;
    public Picasso picasso;
    public ExceptionLogger presenter;
    @BindView(R.id.editor_gallery_annotate_image)
    public ImageView imageview;
    public RxTaskBackend rxTaskBackend;
    @BindView(R.id.editor_gallery_annotate_tools)
    public FloatingActionButton toolsButton;

    /**
     * Holds a color resource ID, not a color value; it is resolved through ColorResolver each time
     * it is applied to the brush.
     */
    private int color = R.color.annotation_red;
    /**
     * Decides which stroke list undo() pops: brush strokes when true, eraser strokes when false.
     */
    private boolean isBrushDrawingMode;
    private DrawingEditor photoEditorSDK;
    @BindView(R.id.editor_gallery_annotate_image_parent)
    public RelativeLayout imageViewParent;
    @BindView(R.id.editor_gallery_annotate_palette)
    public FloatingActionButton paletteButton;
    /**
     * Non-null only between onCreateView and onDestroyView; initPhotoEditor and saveAnnotatedImage
     * use it to check that the views are bound.
     */
    private Unbinder unbinder;
    public final LinkedHashMap cache;

    public ImageAnnotationFragment() {
        cache = new LinkedHashMap();
    }

    // Keeps the loaded bitmap if it already fits the parent, otherwise loads it again resized to the parent.
    public static RxTask scaleBitmapToParent(ImageAnnotationFragment imageAnnotationFragment, View view, Uri uri, Bitmap bitmap) {
        CharUtils.checkNotNullParameter(imageAnnotationFragment, "this$0");
        CharUtils.checkNotNullParameter(view, "$viewParent");
        CharUtils.checkNotNullParameter(uri, "$uri");
        CharUtils.checkNotNullExpressionValue(bitmap, "bitmap");
        // Recorded from the bitmap before any resize, so it keeps the source dimensions even when
        // a smaller copy is shown.
        imageAnnotationFragment.imageResolution = new ImageResolution(bitmap);
        RxTask task = new JustTask<>(bitmap);
        ImageResolution resolution = imageAnnotationFragment.imageResolution;
        CharUtils.checkNotNull(resolution);
        // Only an exact match on both sides reuses the bitmap. For example, a 1080x720 bitmap in a
        // 1080x720 parent is kept, while a 1080x1500 parent triggers a reload.
        if (resolution.getWidth() == view.getWidth()) {
            ImageResolution resolutionForHeight = imageAnnotationFragment.imageResolution;
            CharUtils.checkNotNull(resolutionForHeight);
            if (resolutionForHeight.getHeight() == view.getHeight()) {
                return task;
            }
        }
        try {
            Picasso picasso = imageAnnotationFragment.picasso;
            if (picasso == null) {
                CharUtils.throwUninitializedPropertyAccessException("picasso");
                throw null;
            }
            RequestCreator request = picasso.load(uri);
            request.resize(view.getWidth(), view.getHeight());
            // centerInside keeps the aspect ratio within the requested box. For example, a
            // 2000x1000 image resized for a 1000x1000 parent comes back as 1000x500.
            request.centerInside();
            // get() blocks until Picasso has loaded the image, so this runs inside the scheduled
            // task chain and not on the calling thread.
            return new JustTask<>(request.get());
        } catch (IOException exception) {
            // A failed reload becomes the task's error instead of escaping as an exception.
            return RxTask.error(exception);
        }
    }

    public final RelativeLayout getImageViewParent() {
        RelativeLayout relativeLayout = this.imageViewParent;
        if (relativeLayout != null) {
            return relativeLayout;
        }
        CharUtils.throwUninitializedPropertyAccessException("imageViewParent");
        throw null;
    }

    public final ImageView getImageView() {
        ImageView imageView = this.imageview;
        if (imageView != null) {
            return imageView;
        }
        CharUtils.throwUninitializedPropertyAccessException("imageview");
        throw null;
    }

    public final void removeLayoutListener(ImageView imageView) {
        // Clearing the field afterwards means a second call does nothing.
        if (this.imageLoader != null) {
            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this.imageLoader);
            this.imageLoader = null;
        }
    }

    public final void setEditorGalleryItem(EditorGalleryItem editorGalleryItem2) {
        CharUtils.checkNotNullParameter(editorGalleryItem2, "editorGalleryItem");
        this.editorGalleryItem = editorGalleryItem2;
        // loadImage reads the parent's size, so the bound views must exist when this is called.
        loadImage();
    }

    public final void undo() {
        if (this.photoEditorSDK != null) {
            // Undo follows the current mode. After enableEraserMode it removes the last eraser
            // stroke, not the last brush stroke.
            if (this.isBrushDrawingMode) {
                DrawingEditor editor = this.photoEditorSDK;
                CharUtils.checkNotNull(editor);
                editor.undoBrushStroke();
                return;
            }
            DrawingEditor editor = this.photoEditorSDK;
            CharUtils.checkNotNull(editor);
            editor.undoEraserStroke();
        }
    }

    public final void enableBrushMode() {
        Context context = getContext();
        // Without an editor or an attached context this returns without changing anything.
        if (this.photoEditorSDK != null && context != null) {
            FloatingActionButton floatingActionButton = this.toolsButton;
            if (floatingActionButton != null) {
                floatingActionButton.setImageResource(R.drawable.ic_v_brush);
                DrawingEditor editor = this.photoEditorSDK;
                CharUtils.checkNotNull(editor);
                // The stored resource ID is resolved here, so a color chosen earlier through
                // setBrushColor is reapplied when returning from eraser mode.
                editor.setBrushColor(ColorResolver.getColor(this.color, context));
                DrawingEditor brushEditor = this.photoEditorSDK;
                CharUtils.checkNotNull(brushEditor);
                brushEditor.startBrushDrawing();
                this.isBrushDrawingMode = true;
                return;
            }
            CharUtils.throwUninitializedPropertyAccessException("toolsButton");
            throw null;
        }
    }

    public final void setBrushColor(int color) {
        Context context = getContext();
        if (this.photoEditorSDK != null && context != null) {
            FloatingActionButton floatingActionButton = this.paletteButton;
            if (floatingActionButton != null) {
                // The parameter is a color resource ID; the palette button is tinted with it, and
                // it is stored only after the brush has taken it.
                floatingActionButton.setBackgroundTintList(ResourcesCompat.getColorStateList(context.getResources(), color, context.getTheme()));
                DrawingEditor editor = this.photoEditorSDK;
                CharUtils.checkNotNull(editor);
                editor.setBrushColor(ColorResolver.getColor(color, context));
                this.color = color;
                return;
            }
            CharUtils.throwUninitializedPropertyAccessException("paletteButton");
            throw null;
        }
    }

    public final void enableEraserMode() {
        Context context = getContext();
        if (this.photoEditorSDK != null && context != null) {
            // The mode flag is cleared before the button check, so undo switches to eraser strokes
            // even if the throw below follows.
            this.isBrushDrawingMode = false;
            FloatingActionButton floatingActionButton = this.toolsButton;
            if (floatingActionButton != null) {
                floatingActionButton.setImageResource(R.drawable.ic_erase);
                DrawingEditor editor = this.photoEditorSDK;
                CharUtils.checkNotNull(editor);
                editor.startErasing();
                return;
            }
            CharUtils.throwUninitializedPropertyAccessException("toolsButton");
            throw null;
        }
    }

    public static final void initPhotoEditor(ImageAnnotationFragment fragment) {
        Context context = fragment.getContext();
        // Requires bound views and an attached context; otherwise no editor is built and the mode
        // methods stay inactive.
        if (fragment.unbinder != null && context != null) {
            DrawingEditor.Builder builder = new DrawingEditor.Builder(context);
            builder.setParentView(fragment.getImageViewParent());
            builder.setImageView(fragment.getImageView());
            BrushDrawingView brushDrawingView = fragment.drawingView;
            if (brushDrawingView != null) {
                builder.setBrushDrawingView(brushDrawingView);
                // Each call builds a fresh editor that replaces any previous one.
                fragment.photoEditorSDK = new DrawingEditor(builder);
                Resources resources = context.getResources();
                DrawingEditor editor = fragment.photoEditorSDK;
                CharUtils.checkNotNull(editor);
                // Eraser size, background color and brush size come from resources; the editor
                // then starts in brush mode with the stored color.
                editor.setEraserSize(resources.getDimensionPixelSize(R.dimen.annotation_eraser_size));
                DrawingEditor colorEditor = fragment.photoEditorSDK;
                CharUtils.checkNotNull(colorEditor);
                colorEditor.setTransparentColor(ColorResolver.getColor(R.color.white_alpha_60_percent, context));
                DrawingEditor brushEditor = fragment.photoEditorSDK;
                CharUtils.checkNotNull(brushEditor);
                brushEditor.setBrushSize(resources.getDimensionPixelSize(R.dimen.annotation_brush_size));
                fragment.enableBrushMode();
                return;
            }
            CharUtils.throwUninitializedPropertyAccessException("drawingView");
            throw null;
        }
    }

    public final void loadBitmapIntoView(Uri uri, RelativeLayout layout, ImageView imageView) {
        RxTaskBackend taskBackend = this.rxTaskBackend;
        if (taskBackend != null) {
            // Pipeline: BitmapCallable produces the first bitmap, flatMap records its size and
            // resizes it to the parent when needed, and BitmapResultConsumer receives the final
            // bitmap for imageView.
            taskBackend.schedule(RxTask.fromCallable(new BitmapCallable(0, this, uri)).flatMap(bitmap -> scaleBitmapToParent(this, layout, uri, bitmap))).subscribe(new BitmapResultConsumer(this, imageView));
        } else {
            CharUtils.throwUninitializedPropertyAccessException("rxTaskBackend");
            throw null;
        }
    }

    @Override
    public final void onAttach(Context context) {
        CharUtils.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Injection happens only under a BaseActivity2; under any other host, picasso and
        // rxTaskBackend stay null and later uses throw.
        if (context instanceof BaseActivity2) {
            BoardApplication.createFragmentComponent(((BaseActivity2) context).getActivityComponent(), this).inject(this);
        }
    }

    @Override
    public final void onClick(View view) {
        CharUtils.checkNotNullParameter(view, "v");
        FloatingActionButton floatingActionButton = this.toolsButton;
        if (floatingActionButton != null) {
            Object selectionFragment = null;
            // The tools button opens the tool sheet and the palette button opens the color sheet;
            // taps on any other view do nothing.
            if (view == floatingActionButton) {
                ToolSelectionFragment toolSelectionFragment = new ToolSelectionFragment();
                toolSelectionFragment.show(getChildFragmentManager(), toolSelectionFragment.getTag());
                return;
            }
            FloatingActionButton paletteButton = this.paletteButton;
            if (paletteButton != null) {
                if (view == paletteButton) {
                    selectionFragment = new ColorSelectionFragment();
                }
                if (selectionFragment != null) {
                    BottomSheetDialogFragment dialogFragment = (BottomSheetDialogFragment) selectionFragment;
                    dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
                    return;
                }
                return;
            }
            CharUtils.throwUninitializedPropertyAccessException("paletteButton");
            throw null;
        }
        CharUtils.throwUninitializedPropertyAccessException("toolsButton");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CharUtils.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.editor_gallery_annotate_fragment, viewGroup, false);
        // Views must be bound before the buttons are read; the returned unbinder is kept for
        // onDestroyView.
        this.unbinder = ButterKnife.bind(this, view);
        FloatingActionButton floatingActionButton = this.paletteButton;
        if (floatingActionButton != null) {
            floatingActionButton.setOnClickListener(this);
            FloatingActionButton toolsButton = this.toolsButton;
            if (toolsButton != null) {
                toolsButton.setOnClickListener(this);
                return view;
            }
            CharUtils.throwUninitializedPropertyAccessException("toolsButton");
            throw null;
        }
        CharUtils.throwUninitializedPropertyAccessException("paletteButton");
        throw null;
    }

    @Override
    public final void onDestroyView() {
        // Only the first call after binding unbinds; later calls skip straight to the superclass.
        if (this.unbinder != null) {
            // The layout listener is removed before unbinding, because getImageView throws once
            // the fields have been cleared.
            removeLayoutListener(getImageView());
            Unbinder unbinder = this.unbinder;
            CharUtils.checkNotNull(unbinder);
            unbinder.unbind();
            this.unbinder = null;
        }
        super.onDestroyView();
        cache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        CharUtils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // This covers an item that was set before the view existed; with no item yet, loadImage
        // does nothing.
        loadImage();
    }

    // Writes the annotated image, scaled back to the original resolution, to a cache file.
    public static Uri saveAnnotatedImage(ImageAnnotationFragment imageAnnotationFragment) throws IOException {
        CharUtils.checkNotNullParameter(imageAnnotationFragment, "this$0");
        Context context = imageAnnotationFragment.getContext();
        // Returns null when the views are unbound, the fragment is detached, or no image has been
        // loaded yet.
        if (imageAnnotationFragment.unbinder == null || context == null || imageAnnotationFragment.imageResolution == null) {
            return null;
        }
        // The file name is fixed, so each save overwrites the previous temporary image.
        File file = new File(context.getCacheDir(), "annotateImageTemp.jpeg");
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        // The parent's drawing cache holds everything the parent draws, so the export contains the
        // image together with the strokes on top of it.
        imageAnnotationFragment.getImageViewParent().setDrawingCacheEnabled(true);
        Bitmap drawingCache = imageAnnotationFragment.getImageViewParent().getDrawingCache();
        Matrix matrix = new Matrix();
        ImageResolution resolution = imageAnnotationFragment.imageResolution;
        CharUtils.checkNotNull(resolution);
        // Example: a 2000x1500 source shown in a 1000x750 image view gives scale factors of 2.0 on
        // both axes, so the exported bitmap is 2000x1500.
        float scaleX = ((float) resolution.getWidth()) / ((float) imageAnnotationFragment.getImageView().getWidth());
        ImageResolution resolutionForHeight = imageAnnotationFragment.imageResolution;
        CharUtils.checkNotNull(resolutionForHeight);
        matrix.postScale(scaleX, ((float) resolutionForHeight.getHeight()) / ((float) imageAnnotationFragment.getImageView().getHeight()));
        // The crop rectangle is the image view's bounds inside the parent, which removes any part
        // of the parent around the fitted image before scaling.
        Bitmap annotatedBitmap = Bitmap.createBitmap(drawingCache, imageAnnotationFragment.getImageView().getLeft(), imageAnnotationFragment.getImageView().getTop(), imageAnnotationFragment.getImageView().getWidth(), imageAnnotationFragment.getImageView().getHeight(), matrix, false);
        annotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        // The scaled bitmap is recycled after compression and is not used again.
        annotatedBitmap.recycle();
        fileOutputStream.close();
        return Uri.fromFile(file);
    }

    public final void loadImage() {
        if (this.editorGalleryItem != null) {
            // A parent with zero width or height has not been laid out yet, so loading is deferred
            // to a global layout listener on the image view.
            if (getImageViewParent().getWidth() <= 0 || getImageViewParent().getHeight() <= 0) {
                EditorGalleryItem pendingItem = this.editorGalleryItem;
                CharUtils.checkNotNull(pendingItem);
                this.imageLoader = new ImageLayoutListener(this, pendingItem);
                ViewTreeObserver viewTreeObserver = getImageView().getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(this.imageLoader);
                return;
            }
            EditorGalleryItem item = this.editorGalleryItem;
            CharUtils.checkNotNull(item);
            Uri imageUri = item.getImageUri();
            CharUtils.checkNotNullExpressionValue(imageUri, "editorGalleryItem!!.imageUri");
            loadBitmapIntoView(imageUri, getImageViewParent(), getImageView());
        }
    }
}
