/*
 * Text view that ignores window focus changes while attached action mode callbacks report
 * themselves active, so the normal focus handling does not run during that time.
 */
package net.ralrevo.android.board.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.ralrevo.android.board.thread.ActionModeCallbacks;

public class ActionModeAwareTextView extends AppCompatTextView {

  private ActionModeCallbacks actionModeCallbacks;

  public ActionModeAwareTextView(Context context) {
    super(context);
  }

  public ActionModeAwareTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onWindowFocusChanged(boolean hasWindowFocus) {
    // With no callbacks set, focus changes are handled as usual.
    if (actionModeCallbacks == null || !actionModeCallbacks.isActive()) {
      super.onWindowFocusChanged(hasWindowFocus);
    }
  }

  /**
   * Passing null restores the default focus handling.
   */
  public void setActionModeCallbacks(ActionModeCallbacks actionModeCallbacks) {
    this.actionModeCallbacks = actionModeCallbacks;
  }
}
