package net.ralrevo.android.board.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button that shows a word over its image, as its placeholder art has none: android:text,
 * else the content description (which the code may switch with the state), white with a dark
 * outline so that it reads on any colour.
 */
public class LabelledImageButton extends AppCompatImageButton {

  private final Label label;

  public LabelledImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    label = new Label(this, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Drawn after super.onDraw so that the word lies over the image, not under it.
    label.draw(canvas);
  }

  /** The word of an image button, drawn centred over it. */
  public static final class Label {
    private final ImageView view;
    private final CharSequence text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Label(ImageView view, AttributeSet attrs) {
      this.view = view;
      // Only android:text is read. When it is absent the text stays null, and draw falls back to
      // the content description.
      TypedArray values = view.getContext().obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
      text = values.getText(0);
      values.recycle();
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setTypeface(Typeface.DEFAULT_BOLD);
      // The text size uses scaledDensity, so the label follows the user's font scale. The outline
      // width uses density, so it does not.
      paint.setTextSize(12 * view.getResources().getDisplayMetrics().scaledDensity);
      paint.setStrokeWidth(3 * view.getResources().getDisplayMetrics().density);
      paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void draw(Canvas canvas) {
      // The description is read on every draw rather than kept. A description switched with the
      // state therefore shows on the next redraw.
      CharSequence word = text != null ? text : view.getContentDescription();
      if (word != null) {
        float x = view.getWidth() / 2f;
        // Centres the glyphs vertically. Ascent is negative, so height minus ascent minus descent,
        // halved, gives the baseline. For example, height 48, ascent -11 and descent 3 give a
        // baseline at 28.
        float y = (view.getHeight() - paint.ascent() - paint.descent()) / 2f;
        // The black stroke is drawn first so that the white fill drawn over it covers its inner
        // half and leaves only the outline.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawText(word.toString(), x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawText(word.toString(), x, y, paint);
      }
    }
  }
}
