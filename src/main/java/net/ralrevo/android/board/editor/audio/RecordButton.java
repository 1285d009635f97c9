/*
 * Draws its own face for the record button: a white disc sized by the smaller half-dimension, with
 * a small red dot when idle or a red square when recording. setRecording switches between the two
 * looks and redraws only on a change.
 */
package net.ralrevo.android.board.editor.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import net.ralrevo.android.board.R;

import p8.ColorResolver;

public class RecordButton extends AppCompatImageButton {

    /**
     * Divisor of the outer radius for the red dot: in a 140×140 view, the radius of 70 gives a dot
     * of radius 20.
     */
    private static final float CIRCLE_RATIO = 3.5f;
    /**
     * Divisor of width and height for the red square: in a 140×140 view it gives about 30×30 at
     * (55, 55), centred.
     */
    private static final float RECT_RATIO = 4.6666665f;

    private Paint whitePaint;
    private Paint redPaint;

    private boolean recording;

    public RecordButton(Context context) {
        super(context);
        initPaints(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public final void initPaints(Context context) {
        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(ColorResolver.getColor(R.color.white, context));

        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setColor(ColorResolver.getColor(R.color.red, context));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn while either paint is unset.
        if (whitePaint != null && redPaint != null) {
            float w = getWidth();
            float h = getHeight();

            if (!recording) {
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w / 2f, h / 2f), whitePaint);
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w / 2f, h / 2f) / CIRCLE_RATIO, redPaint);

            } else {
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w / 2f, h / 2f), whitePaint);

                // The square scales each axis separately, so a non-square view gets a rectangle,
                // while the circles use the smaller half-dimension.
                float recW = w / RECT_RATIO;
                float recH = h / RECT_RATIO;

                float cX = (w - recW) / 2f;
                float cY = (h - recH) / 2f;

                canvas.drawRect(cX, cY, cX + recW, cY + recH, redPaint);
            }
        }
    }

    public void setRecording(boolean recording) {
        // Redrawing only on an actual change avoids needless invalidation, since applyRecorderMode
        // sets the flag on every mode update.
        boolean changed = recording != this.recording;
        this.recording = recording;

        if (changed) {
            invalidate();
        }
    }
}
