// Stand-in for PhotoEditorSDK (ahmedadeltito/photo-editor-android), written for this app's
// calls: BrushDrawingView, inflated from the annotation layout and handed to the app's drawing
// editor. It draws for real: each touch stroke becomes a Path drawn with the brush colour and
// size, eraser strokes clear what was drawn below them, and the last brush or eraser stroke can be
// undone. Strokes are drawn in onDraw, so they show in the parent's drawing cache.
package com.ahmedadeltito.photoeditorsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent layer that records brush and eraser strokes drawn with one finger. Touches are
 * taken only while drawing mode is on (brush or eraser).
 */
public class BrushDrawingView extends View {
    private static final float TOUCH_TOLERANCE = 4f;

    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint strokePaint = new Paint();
    private final Paint clearPaint = new Paint();
    private final Paint eraserTrailPaint = new Paint();

    private boolean drawingMode;
    private boolean eraserMode;
    private int brushColor = Color.BLACK;
    private float brushSize = 25f;
    private float eraserSize = 50f;
    private int eraserColor = Color.TRANSPARENT;

    private Stroke currentStroke;
    private float lastX;
    private float lastY;

    /** Layout constructor. */
    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPaint(strokePaint);
        setupPaint(clearPaint);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setupPaint(eraserTrailPaint);
    }

    private static void setupPaint(Paint paint) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Turns drawing on with the brush (leaving the eraser), or turns drawing off. */
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        drawingMode = brushDrawingMode;
        eraserMode = false;
    }

    /** Colour of the following brush strokes. */
    public void setBrushColor(int color) {
        brushColor = color;
    }

    /** Stroke width in pixels of the following brush strokes. */
    public void setBrushSize(float size) {
        brushSize = size;
    }

    /** Stroke width in pixels of the following eraser strokes. */
    public void setBrushEraserSize(float size) {
        eraserSize = size;
    }

    /**
     * Colour in which an eraser stroke's trail is shown while the finger is down (transparent by
     * default); the stroke itself clears what is below it.
     */
    public void setBrushEraserColor(int color) {
        eraserColor = color;
    }

    /** Turns drawing on with the eraser. */
    public void brushEraser() {
        drawingMode = true;
        eraserMode = true;
    }

    /** Removes the last brush stroke; returns whether there was one. */
    public boolean undoBrushStroke() {
        return undoLast(false);
    }

    /** Removes the last eraser stroke; returns whether there was one. */
    public boolean undoEraserStroke() {
        return undoLast(true);
    }

    private boolean undoLast(boolean eraser) {
        for (int i = strokes.size() - 1; i >= 0; i--) {
            if (strokes.get(i).eraser == eraser) {
                strokes.remove(i);
                invalidate();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokes.isEmpty()) {
            return;
        }
        // A layer of its own, so eraser strokes clear only the strokes and not what is below.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : strokes) {
            Paint paint = stroke.eraser ? clearPaint : strokePaint;
            paint.setStrokeWidth(stroke.width);
            if (!stroke.eraser) {
                paint.setColor(stroke.color);
            }
            canvas.drawPath(stroke.path, paint);
        }
        canvas.restoreToCount(saved);
        if (currentStroke != null && currentStroke.eraser && Color.alpha(eraserColor) != 0) {
            eraserTrailPaint.setColor(eraserColor);
            eraserTrailPaint.setStrokeWidth(currentStroke.width);
            canvas.drawPath(currentStroke.path, eraserTrailPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new Stroke(eraserMode, eraserMode ? eraserSize : brushSize,
                        brushColor);
                currentStroke.path.moveTo(x, y);
                // A dot, so that a tap leaves a mark too.
                currentStroke.path.lineTo(x + 0.1f, y + 0.1f);
                strokes.add(currentStroke);
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null && (Math.abs(x - lastX) >= TOUCH_TOLERANCE
                        || Math.abs(y - lastY) >= TOUCH_TOLERANCE)) {
                    currentStroke.path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(x, y);
                    currentStroke = null;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentStroke = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** One finished or ongoing stroke. */
    private static final class Stroke {
        final Path path = new Path();
        final boolean eraser;
        final float width;
        final int color;

        Stroke(boolean eraser, float width, int color) {
            this.eraser = eraser;
            this.width = width;
            this.color = color;
        }
    }
}
