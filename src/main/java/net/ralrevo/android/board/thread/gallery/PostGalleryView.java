/*
 * A ConstraintLayout that shows up to three thumbnails of a post's images, with a "+N" overlay or
 * a zoom button. setGalleryData keeps the Picasso instance and the image list through weak
 * references, shows or hides the view, and registers it for layout callbacks. Each layout pass
 * with a positive width posts an UPDATE_GRID message carrying that width to an UpdateHandler built
 * with this view, after removing any pending one, so a burst of layouts leaves one message.
 * updateGrid applies the one-, two- or three-image constraints, sets visibility and registers a
 * GridLayoutListener with the image count, and loadImages fills the thumbnails. Taps open the
 * full-size viewer or the post's gallery, at most once per second.
 */
package net.ralrevo.android.board.thread.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import imagegallery.ImageReference;
import images.ImageSize;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.gallery.GalleryActivity;
import net.ralrevo.android.board.rest.model.GalleryImageReference;
import net.ralrevo.android.board.util.image.ViewImageGalleryActivity;

import postgallery.GridLayoutListener;
import postgallery.UpdateHandler;

import p8.ColorResolver;

import b6.FontHelper;

public class PostGalleryView extends ConstraintLayout implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    /**
     * Message code for a pending grid update; the width travels in arg1.
     */
    private static final int UPDATE_GRID = 1;
    /**
     * Can exceed the list size; only the "+N" overlay text uses it.
     */
    private int totalNumberOfImages;
    /**
     * Weak, so this view does not keep the loader or the list alive. Once either is collected, the
     * methods that read it return without changing anything.
     */
    private WeakReference<Picasso> picassoWeakReference;
    private WeakReference<List<GalleryImageReference>> imageReferencesList;

    private ImageView mainImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private ImageView button;
    private TextView overlay;

    /**
     * Bound to the main looper, so delayed grid updates run on the UI thread.
     */
    private Handler handler;
    private int postId;
    private int innerMargin;
    private int buttonMargin;
    private int buttonSize;

    /**
     * elapsedRealtime of the last accepted tap. Starting at 0 lets the first tap through once the
     * device has been up for more than a second.
     */
    private long lastClickTime = 0L;

    public PostGalleryView(Context context) {
        super(context);
        initViews(context);
    }

    public PostGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    // Lays out the image grid for the given width and shows the views needed for the number of images
    public static void updateGrid(PostGalleryView view, int width) {
        // The view itself is removed as layout listener first, because applying new constraints
        // triggers another layout pass, and onGlobalLayout would then post another update.
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(view);
        List<GalleryImageReference> list = view.imageReferencesList.get();
        if (list != null) {
            int size = list.size();
            // No images, so every child is hidden.
            if (size <= 0) {
                view.mainImage.setVisibility(View.GONE);
                view.secondImage.setVisibility(View.GONE);
                view.thirdImage.setVisibility(View.GONE);
                view.overlay.setVisibility(View.GONE);
                view.button.setVisibility(View.GONE);
            } else if (size == 1) {
                view.setSingleImageLayoutParams(width);
                view.mainImage.setVisibility(View.VISIBLE);
                view.secondImage.setVisibility(View.GONE);
                view.thirdImage.setVisibility(View.GONE);
                view.overlay.setVisibility(View.GONE);
                view.button.setVisibility(View.VISIBLE);
            } else {
                // Three or more images use the large-plus-two-small grid.
                if (size != 2) {
                    view.setMaxImageLayoutParams(width);
                    if (size == 3) {
                        view.mainImage.setVisibility(View.VISIBLE);
                        view.secondImage.setVisibility(View.VISIBLE);
                        view.thirdImage.setVisibility(View.VISIBLE);
                        view.overlay.setVisibility(View.GONE);
                    } else {
                        view.mainImage.setVisibility(View.VISIBLE);
                        view.secondImage.setVisibility(View.VISIBLE);
                        view.thirdImage.setVisibility(View.VISIBLE);
                        view.overlay.setVisibility(View.VISIBLE);
                        // The count comes from totalNumberOfImages, not from the list size. For
                        // example, a total of 7 shows "+4", and a total below 3 is clamped so it
                        // shows "+0" rather than a negative number.
                        view.overlay.setText(String.format(Locale.US, "+%d",
                                Integer.valueOf(Math.max(0, view.totalNumberOfImages - 3))));
                    }
                } else {
                    view.setDualImageLayoutParams(width);
                    view.mainImage.setVisibility(View.VISIBLE);
                    view.secondImage.setVisibility(View.VISIBLE);
                    view.thirdImage.setVisibility(View.GONE);
                    view.overlay.setVisibility(View.GONE);
                }
                // The zoom button is shown only in the single-image case.
                view.button.setVisibility(View.GONE);
            }
            // Registered after the constraints change and given the visible count, which matches
            // the count parameter of loadImages.
            viewTreeObserver.addOnGlobalLayoutListener(new GridLayoutListener(view, size));
        }
    }

    // Loads the thumbnails of up to the given number of visible images
    public static void loadImages(PostGalleryView view, int count) {
        List<GalleryImageReference> list = view.imageReferencesList.get();
        if (list != null) {
            // Each slot needs both a high enough count and an entry in the list. For example, a
            // count of 3 with two references loads the main and second images only.
            if (count >= 1 && !list.isEmpty()) {
                view.loadThumbnail(view.mainImage, list.get(0));
            }
            if (count >= 2 && list.size() > 1) {
                view.loadThumbnail(view.secondImage, list.get(1));
            }
            if (count >= 3 && list.size() > 2) {
                view.loadThumbnail(view.thirdImage, list.get(2));
            }
        }
    }

    public final void initViews(Context ctx) {
        // Created first, because setGalleryData and onGlobalLayout post to it.
        handler = new UpdateHandler(this, Looper.getMainLooper());
        Resources res = ctx.getResources();

        // The view spans the parent's width, wraps its height and keeps a top margin from
        // resources.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, res.getDimensionPixelSize(R.dimen.view_thread_gallery_view_outer_margin_top), 0, 0);
        setLayoutParams(layoutParams);
        // Stays hidden until setGalleryData receives a non-empty list.
        setVisibility(GONE);

        mainImage = createImageView(R.id.view_thread_gallery_view_main_image, ctx);
        secondImage = createImageView(R.id.view_thread_gallery_view_secondary_image, ctx);
        thirdImage = createImageView(R.id.view_thread_gallery_view_tertiary_image, ctx);

        // White 26sp text centred on a tinted background; the constraints later pin it exactly
        // over the third image.
        AppCompatTextView overlayTextView = new AppCompatTextView(ctx);
        FontHelper.applyFont(FontHelper.FontWeight.medium, overlayTextView);
        overlayTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26F);
        overlayTextView.setTextColor(ColorResolver.getColor(R.color.white, ctx));
        overlayTextView.setGravity(Gravity.CENTER);
        overlayTextView.setBackgroundResource(R.color.image_gallery_overlay);
        overlayTextView.setId(R.id.view_thread_gallery_view_overlay);
        overlayTextView.setVisibility(GONE);
        overlayTextView.setOnClickListener(this);
        overlay = overlayTextView;

        // Zoom button with a centred icon; its size and position are set only in
        // setSingleImageLayoutParams.
        AppCompatImageView buttonView = new AppCompatImageView(ctx);
        buttonView.setVisibility(GONE);
        buttonView.setId(R.id.view_thread_gallery_view_button);
        buttonView.setOnClickListener(this);
        buttonView.setScaleType(ImageView.ScaleType.CENTER);
        buttonView.setImageResource(R.drawable.ic_v_zoom_in);
        buttonView.setBackgroundResource(R.drawable.view_thread_gallery_view_button_background);
        button = buttonView;

        // Pixel sizes read once here and used by the layout methods below.
        innerMargin = res.getDimensionPixelSize(R.dimen.view_thread_gallery_view_inner_margin);
        buttonMargin = res.getDimensionPixelSize(R.dimen.view_thread_gallery_button_outer_margin);
        buttonSize = res.getDimensionPixelSize(R.dimen.view_thread_gallery_button_size);

        // Children added later are drawn on top, so the overlay and the button are added after the
        // images they cover.
        addView(mainImage);
        addView(secondImage);
        addView(thirdImage);
        addView(overlay);
        addView(button);
    }

    /**
     * Each view gets a fixed id because ConstraintSet refers to children by id, and each starts
     * hidden and sends its taps to onClick.
     */
    public final AppCompatImageView createImageView(int viewId, Context ctx) {
        AppCompatImageView imageView = new AppCompatImageView(ctx);
        imageView.setVisibility(View.GONE);
        imageView.setId(viewId);
        imageView.setOnClickListener(this);
        return imageView;
    }

    public final void setGalleryData(final Picasso picasso,
            final List<GalleryImageReference> images, final int postId, final int totalNumberOfImages) {
        // The references are replaced on every call, so only the latest list and loader are used.
        this.picassoWeakReference = new WeakReference<>(picasso);
        this.imageReferencesList = new WeakReference<>(images);
        this.postId = postId;
        this.totalNumberOfImages = totalNumberOfImages;

        // A null list counts as empty and hides the view.
        if ((images != null ? images.size() : 0) > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }

        // A view that already has a width schedules an update now; otherwise the layout callback
        // registered below schedules it once the view is measured.
        int width = getWidth();
        if (width > 0) {
            handler.removeMessages(UPDATE_GRID);
            // Any pending update is removed first, so repeated calls within 60 ms collapse into
            // one that uses the latest width.
            handler.sendMessageDelayed(handler.obtainMessage(UPDATE_GRID, width, 0), 60L);
        }

        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Sizes the request from the image view's current width and height, so it loads only after
     * layout has given the view a size.
     */
    public final void loadThumbnail(ImageView imageView, GalleryImageReference galleryImageReference) {
        Picasso imageLoader = picassoWeakReference.get();
        if (imageLoader == null) {
            return;
        }
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        ImageSize imageItem = new ImageSize(width, height);
        float aspectRatio = imageItem.getAspectRatio();
        // When ImageSize reports no resize is needed, nothing is loaded and the view keeps its
        // current drawable.
        if (imageItem.needsResize()) {
            // The longer side is kept, and the other is recomputed from the aspect ratio: height
            // as width times the ratio, or width as height divided by it.
            if (width > height) {
                height = (int) (width * aspectRatio);
            } else {
                width = (int) (height / aspectRatio);
            }
            // Shows a placeholder while loading and a broken-image drawable on failure; the bitmap
            // is resized and centre-cropped to fill the view.
            RequestCreator requestCreator = imageLoader.load(galleryImageReference.getThumbnailUrl());
            requestCreator.placeholder(R.drawable.ic_v_image);
            requestCreator.error(R.drawable.ic_v_broken_image);
            requestCreator.resize(width, height);
            requestCreator.centerCrop();
            requestCreator.into(imageView, null);
        }
    }

    @Override
    public final void onGlobalLayout() {
        int width = getWidth();
        if (width > 0) {
            handler.removeMessages(UPDATE_GRID);
            handler.sendMessageDelayed(handler.obtainMessage(UPDATE_GRID, width, 0), 60L);
        }
    }

    /**
     * The numbers in connect are ConstraintSet sides (1 LEFT, 2 RIGHT, 3 TOP, 4 BOTTOM, 6 START, 7
     * END), and id 0 is the parent. With a maxWidth of 1000 and an innerMargin of 10, the third is
     * 330.0, so the main width is 660, the small width is 330 and the gap is 1000 - 990 = 10.
     */
    private void setMaxImageLayoutParams(int maxWidth) {
        float width = (maxWidth - innerMargin) / 3F;
        int firstWidth = (int) (width * 2);
        int secondWidth = (int) width;
        int height = maxWidth - (firstWidth + secondWidth);

        ConstraintSet constraintSet = new ConstraintSet();
        // The main image sits at the top left, its bottom follows the third image's bottom, and
        // its end is kept one gap from the second image's start.
        constraintSet.connect(R.id.view_thread_gallery_view_main_image, 3, 0, 3);
        constraintSet.connect(R.id.view_thread_gallery_view_main_image, 4, R.id.view_thread_gallery_view_tertiary_image, 4);
        constraintSet.connect(R.id.view_thread_gallery_view_main_image, 1, 0, 1);
        constraintSet.connect(R.id.view_thread_gallery_view_main_image, 7, R.id.view_thread_gallery_view_secondary_image, 6, height);
        constraintSet.connect(R.id.view_thread_gallery_view_secondary_image, 3, 0, 3);
        constraintSet.connect(R.id.view_thread_gallery_view_secondary_image, 7, 0, 7);
        // The third image sits one gap below the second, and both small images are squares on the
        // right edge.
        constraintSet.connect(R.id.view_thread_gallery_view_tertiary_image, 3, R.id.view_thread_gallery_view_secondary_image, 4, height);
        constraintSet.connect(R.id.view_thread_gallery_view_tertiary_image, 7, 0, 7);
        // The overlay's four sides are pinned to the third image, so it covers that image exactly.
        constraintSet.connect(R.id.view_thread_gallery_view_overlay, 3, R.id.view_thread_gallery_view_tertiary_image, 3);
        constraintSet.connect(R.id.view_thread_gallery_view_overlay, 1, R.id.view_thread_gallery_view_tertiary_image, 1);
        constraintSet.connect(R.id.view_thread_gallery_view_overlay, 2, R.id.view_thread_gallery_view_tertiary_image, 2);
        constraintSet.connect(R.id.view_thread_gallery_view_overlay, 4, R.id.view_thread_gallery_view_tertiary_image, 4);
        constraintSet.constrainWidth(R.id.view_thread_gallery_view_main_image, firstWidth);
        constraintSet.constrainWidth(R.id.view_thread_gallery_view_secondary_image, secondWidth);
        constraintSet.constrainHeight(R.id.view_thread_gallery_view_secondary_image, secondWidth);
        constraintSet.constrainWidth(R.id.view_thread_gallery_view_tertiary_image, secondWidth);
        constraintSet.constrainHeight(R.id.view_thread_gallery_view_tertiary_image, secondWidth);
        constraintSet.applyTo(this);
        // applyTo has written the constraints into the children's params, and any constraint set
        // held by the layout itself is then cleared.
        setConstraintSet(null);
    }

    private void setDualImageLayoutParams(int maxWidth) {
        // Two squares side by side, and the integer division leftover goes into the gap. For
        // example, with a maxWidth of 1001 and an innerMargin of 10, each square is 495 wide and
        // the gap is 11, so the right edge stays flush.
        int width = (maxWidth - innerMargin) / 2;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.connect(R.id.view_thread_gallery_view_main_image, 3, 0, 3);
        constraintSet.connect(R.id.view_thread_gallery_view_main_image, 1, 0, 1);
        constraintSet.connect(R.id.view_thread_gallery_view_main_image, 7, R.id.view_thread_gallery_view_secondary_image, 6, maxWidth - (width * 2));
        constraintSet.connect(R.id.view_thread_gallery_view_secondary_image, 7, 0, 7);
        constraintSet.constrainWidth(R.id.view_thread_gallery_view_main_image, width);
        constraintSet.constrainHeight(R.id.view_thread_gallery_view_main_image, width);
        constraintSet.constrainWidth(R.id.view_thread_gallery_view_secondary_image, width);
        constraintSet.constrainHeight(R.id.view_thread_gallery_view_secondary_image, width);
        constraintSet.applyTo(this);
        setConstraintSet(null);
    }

    /**
     * The image is full width and half as tall, for example 1000 by 500. The button is buttonSize
     * square, inset by buttonMargin from the image's bottom-end corner.
     */
    private void setSingleImageLayoutParams(int maxWidth) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.connect(R.id.view_thread_gallery_view_main_image, 3, 0, 3);
        constraintSet.connect(R.id.view_thread_gallery_view_main_image, 1, 0, 1);
        constraintSet.connect(R.id.view_thread_gallery_view_button, 7, R.id.view_thread_gallery_view_main_image, 7, buttonMargin);
        constraintSet.connect(R.id.view_thread_gallery_view_button, 4, R.id.view_thread_gallery_view_main_image, 4, buttonMargin);
        constraintSet.constrainWidth(R.id.view_thread_gallery_view_main_image, maxWidth);
        constraintSet.constrainHeight(R.id.view_thread_gallery_view_main_image, (int) (maxWidth / 2F));
        constraintSet.constrainWidth(R.id.view_thread_gallery_view_button, buttonSize);
        constraintSet.constrainHeight(R.id.view_thread_gallery_view_button, buttonSize);
        constraintSet.applyTo(this);
        setConstraintSet(null);
    }

    @Override
    public final void onClick(View view) {
        // Taps within 1000 ms of the last accepted tap are ignored, and only accepted taps move
        // the timestamp. For example, taps 400 ms and 1200 ms after an accepted tap: the first is
        // dropped and the second opens a viewer.
        long clickElapsed = SystemClock.elapsedRealtime() - lastClickTime;
        if (clickElapsed < 1000L) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // The zoom button and the main image both open the viewer at index 0.
        if (view == mainImage || view == button) {
            openImageViewer(0, context);
        } else if (view == secondImage) {
            openImageViewer(1, context);
        } else if (view == thirdImage) {
            openImageViewer(2, context);
        } else if (view == overlay) {
            Intent intent = new Intent(context, GalleryActivity.class);
            intent.putExtra("postId", postId);
            context.startActivity(intent);
        }
    }

    /**
     * Passes every reference in the list, not only the three shown, built from the full-size URLs
     * rather than the thumbnail URLs. The start index is added only when it is in range; for
     * example, position 2 with two references sends no index extra.
     */
    public final void openImageViewer(int position, Context context) {
        List<GalleryImageReference> referenceList = imageReferencesList.get();
        if (referenceList == null) {
            return;
        }

        Intent intent = new Intent(context, ViewImageGalleryActivity.class);
        int size = referenceList.size();
        ArrayList<ImageReference> imageList = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            GalleryImageReference item = referenceList.get(index);
            String url = item.getUrl();
            imageList.add(new ImageReference(url));
        }

        intent.putExtra("imageReferences", imageList);
        if (position >= 0 && position < imageList.size()) {
            intent.putExtra("startImageIndex", position);
        }

        context.startActivity(intent);
    }
}
