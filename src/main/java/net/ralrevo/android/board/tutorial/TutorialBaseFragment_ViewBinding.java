/*
 * Connects the headline and body text fields of a TutorialBaseFragment to views of its inflated
 * layout. The constructor fills both fields, and unbind, allowed once, sets them back to null.
 */
package net.ralrevo.android.board.tutorial;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

public class TutorialBaseFragment_ViewBinding implements Unbinder {
  private TutorialBaseFragment target;

  public TutorialBaseFragment_ViewBinding(TutorialBaseFragment target, View source) {
    this.target = target;

    target.baseHeadLineText = Utils.castView(source.findViewById(R.id.tutorial_screen_headline), R.id.tutorial_screen_headline, "field 'baseHeadLineText'", TextView.class);
    target.baseScreenText = Utils.castView(source.findViewById(R.id.tutorial_screen_text), R.id.tutorial_screen_text, "field 'baseScreenText'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorialBaseFragment target = this.target;
    // A second unbind fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseHeadLineText = null;
    target.baseScreenText = null;
  }
}
