package net.ralrevo.android.board.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** A floating action button that shows a word over its image, as LabelledImageButton does. */
public class LabelledFloatingActionButton extends FloatingActionButton {

  private final LabelledImageButton.Label label;

  public LabelledFloatingActionButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The label is shared with LabelledImageButton, so both kinds of button read android:text and
    // draw their word the same way.
    label = new LabelledImageButton.Label(this, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Drawn after super.onDraw so that the word lies over the button's image, not under it.
    label.draw(canvas);
  }
}
