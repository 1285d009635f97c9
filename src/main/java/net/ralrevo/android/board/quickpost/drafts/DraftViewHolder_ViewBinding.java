/*
 * Connects a DraftViewHolder to its row views: the constructor looks up the text and checkbox by
 * id, casts them and stores them in the holder's fields, and unbind clears those fields again.
 * ButterKnife.bind finds this class by its name.
 */
package net.ralrevo.android.board.quickpost.drafts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class DraftViewHolder_ViewBinding implements Unbinder {
  private DraftViewHolder target;

  public DraftViewHolder_ViewBinding(DraftViewHolder target, View source) {
    this.target = target;

    target.text = Utils.castView(Utils.findRequiredView(source, R.id.quickpost_draft_list_item_text, "field 'text'"), R.id.quickpost_draft_list_item_text, "field 'text'", TextView.class);
    target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.quickpost_draft_list_item_checkbox, "field 'checkBox'"), R.id.quickpost_draft_list_item_checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public final void unbind() {
    DraftViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.checkBox = null;
  }
}
