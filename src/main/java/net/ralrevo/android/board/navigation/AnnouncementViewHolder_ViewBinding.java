/*
 * Connects an AnnouncementViewHolder to its row layout in the ButterKnife pattern. The constructor
 * looks up each annotated id in the source view and stores the view in the holder's
 * package-visible fields, and unbind later nulls those fields, once.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

public class AnnouncementViewHolder_ViewBinding implements Unbinder {
  private AnnouncementViewHolder target;

  public AnnouncementViewHolder_ViewBinding(AnnouncementViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout, and castView throws when the view is not of the expected class, so a mismatched
    // layout fails at construction rather than on later use.
    target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_list_item_announcement_title, "field 'titleView'"), R.id.board_navigation_list_item_announcement_title, "field 'titleView'", TextView.class);
    target.textView = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_list_item_announcement_text, "field 'textView'"), R.id.board_navigation_list_item_announcement_text, "field 'textView'", TextView.class);
    target.dateView = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_list_item_announcement_date, "field 'dateView'"), R.id.board_navigation_list_item_announcement_date, "field 'dateView'", TextView.class);
    target.clickableLayout = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_list_item_announcement_clickable_layout, "field 'clickableLayout'"), R.id.board_navigation_list_item_announcement_clickable_layout, "field 'clickableLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    AnnouncementViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.textView = null;
    target.dateView = null;
    target.clickableLayout = null;
  }
}
