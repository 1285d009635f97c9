/*
 * Looks up the android.R.id.text1 TextView under a mention row's root and stores it in the
 * holder's textView field. unbind nulls it again and may run only once before throwing
 * IllegalStateException.
 */
package net.ralrevo.android.board.editor.mentions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MentionListItemViewHolder_ViewBinding implements Unbinder {
  private MentionListItemViewHolder target;

  public MentionListItemViewHolder_ViewBinding(MentionListItemViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.castView(Utils.findRequiredView(source, android.R.id.text1, "field 'textView'"), android.R.id.text1, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    MentionListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
