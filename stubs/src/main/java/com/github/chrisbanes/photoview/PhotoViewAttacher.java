// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), written for this app's calls:
// `new PhotoViewAttacher(imageView)` and `update()`. It switches the ImageView to ScaleType.MATRIX and zooms it
// for real: pinch to zoom, drag to pan, double tap to toggle zoom; the image is fitted to the
// view again whenever the view's size or the drawable's size changes.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Adds pinch zoom, pan and double-tap zoom to an ImageView through its image matrix.
 */
public class PhotoViewAttacher {
    private static final float MIN_SCALE = 1f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    private static final float MAX_SCALE = 4f;

    private final ImageView imageView;
    /** Fits the drawable into the view (centred, aspect kept). */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of the base matrix. */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::refreshIfChanged;

    private Drawable lastDrawable;
    private int lastDrawableWidth = -1;
    private int lastDrawableHeight = -1;
    private int lastViewWidth = -1;
    private int lastViewHeight = -1;

    /** Attaches zooming to the image view; it keeps working as the view's drawable changes. */
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleListener());
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureListener());
        imageView.setOnTouchListener((view, event) -> onTouch(event));
        imageView.addOnLayoutChangeListener(
                (v, l, t, r, b, ol, ot, or, ob) -> refreshIfChanged());
        imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
        if (imageView.isAttachedToWindow()) {
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        refreshIfChanged();
    }

    /** Fits the image to the view again and drops the zoom, e.g. after a new drawable was set. */
    public void update() {
        lastDrawable = null;
        refreshIfChanged();
    }

    /** Fits the image again and drops the zoom when the drawable or the view size changed. */
    private void refreshIfChanged() {
        Drawable drawable = imageView.getDrawable();
        int dw = drawable != null ? drawable.getIntrinsicWidth() : -1;
        int dh = drawable != null ? drawable.getIntrinsicHeight() : -1;
        int vw = viewWidth();
        int vh = viewHeight();
        if (drawable == lastDrawable && dw == lastDrawableWidth && dh == lastDrawableHeight
                && vw == lastViewWidth && vh == lastViewHeight) {
            return;
        }
        lastDrawable = drawable;
        lastDrawableWidth = dw;
        lastDrawableHeight = dh;
        lastViewWidth = vw;
        lastViewHeight = vh;
        baseMatrix.reset();
        suppMatrix.reset();
        if (drawable != null && dw > 0 && dh > 0 && vw > 0 && vh > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, vw, vh),
                    Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private boolean onTouch(MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = imageView.getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            // While zoomed the image takes the drag; otherwise a pager around it may take it.
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE + 0.01f);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private int viewWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int viewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /** Scales the zoom by factor around a point of the content area, kept within the range. */
    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        float applied = target / scale;
        suppMatrix.postScale(applied, applied, focusX, focusY);
        checkBoundsAndApply();
    }

    /** Keeps the image filling the view where it is larger, centred where it is smaller. */
    private void checkBoundsAndApply() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            applyMatrix();
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        float dx = boundsShift(displayRect.left, displayRect.right, viewWidth());
        float dy = boundsShift(displayRect.top, displayRect.bottom, viewHeight());
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    private static float boundsShift(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /** Whether the zoomed image can still move horizontally by the given scroll distance. */
    private boolean canPanHorizontally(float distanceX) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return false;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        if (distanceX > 0) {
            return displayRect.right > viewWidth() + 0.5f;
        }
        return displayRect.left < -0.5f;
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                return false;
            }
            zoomBy(factor, detector.getFocusX() - imageView.getPaddingLeft(),
                    detector.getFocusY() - imageView.getPaddingTop());
            ViewParent parent = imageView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scaleDetector.isInProgress()) {
                return false;
            }
            ViewParent parent = imageView.getParent();
            if (parent != null && e2.getPointerCount() == 1 && !canPanHorizontally(distanceX)) {
                // At the image's edge: let a surrounding pager take over.
                parent.requestDisallowInterceptTouchEvent(false);
            }
            suppMatrix.postTranslate(-distanceX, -distanceY);
            checkBoundsAndApply();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (getScale() > MIN_SCALE + 0.01f) {
                suppMatrix.reset();
                checkBoundsAndApply();
            } else {
                zoomBy(DOUBLE_TAP_SCALE, e.getX() - imageView.getPaddingLeft(),
                        e.getY() - imageView.getPaddingTop());
            }
            return true;
        }
    }
}
