/*
 * Binds the floating action button of a BoardContentViewHolder to the view with the FAB id, and
 * clears it again on unbind.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.ralrevo.android.board.R;

public class BoardContentViewHolder_ViewBinding implements Unbinder {
  private BoardContentViewHolder target;

  public BoardContentViewHolder_ViewBinding(BoardContentViewHolder target, View source) {
    this.target = target;
    View view;
    // Unlike a required lookup, findViewById returns null when the layout has no such view, and
    // castView passes that null through. The holder's button field may therefore stay null, which
    // its null checks allow for.
    view = source.findViewById(R.id.board_overview_floating_action_button);
    target.floatingActionButton = Utils.castView(view, R.id.board_overview_floating_action_button, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  public final void unbind() {
    BoardContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind fail at the check above.
    this.target = null;

    target.floatingActionButton = null;
  }
}
