/*
 * Connects the post menu fragment's nine TextView fields to views in its inflated layout and
 * clears them again afterwards. The constructor looks up each id under the source view and casts
 * it to TextView; ButterKnife throws if a required view is missing or has another type, so layout
 * and fields must stay in step. unbind nulls every field and drops the target, and a second call
 * throws.
 */
package net.ralrevo.android.board.thread.post;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

import butterknife.internal.Utils;

public class PostContextMenuFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private PostContextMenuFragment target;

  public PostContextMenuFragment_ViewBinding(PostContextMenuFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is missing or of the
    // wrong type.
    target.edit = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_post_context_menu_edit, "field 'edit'"), R.id.thread_view_post_context_menu_edit, "field 'edit'", TextView.class);
    target.quote = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_post_context_menu_quote, "field 'quote'"), R.id.thread_view_post_context_menu_quote, "field 'quote'", TextView.class);
    target.thumbsUp = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_post_context_menu_thumbs_up, "field 'thumbsUp'"), R.id.thread_view_post_context_menu_thumbs_up, "field 'thumbsUp'", TextView.class);
    target.share = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_post_context_menu_share, "field 'share'"), R.id.thread_view_post_context_menu_share, "field 'share'", TextView.class);
    target.alert = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_post_context_menu_alert, "field 'alert'"), R.id.thread_view_post_context_menu_alert, "field 'alert'", TextView.class);
    target.bookmarkAdd = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_post_context_menu_bookmark_add, "field 'bookmarkAdd'"), R.id.thread_view_post_context_menu_bookmark_add, "field 'bookmarkAdd'", TextView.class);
    target.bookmarkRemove = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_post_context_menu_bookmark_remove, "field 'bookmarkRemove'"), R.id.thread_view_post_context_menu_bookmark_remove, "field 'bookmarkRemove'", TextView.class);
    target.multiQuoteSelection = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_post_context_menu_multiquote, "field 'multiQuoteSelection'"), R.id.thread_view_post_context_menu_multiquote, "field 'multiQuoteSelection'", TextView.class);
    target.teamFunctions = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_post_context_menu_team_functions, "field 'teamFunctions'"), R.id.thread_view_post_context_menu_team_functions, "field 'teamFunctions'", TextView.class);
  }

  @Override
  public void unbind() {
    PostContextMenuFragment target = this.target;
    // PostContextMenuFragment.onDestroyView nulls its own unbinder after calling this, so it never
    // reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment object
    // lives on.
    target.edit = null;
    target.quote = null;
    target.thumbsUp = null;
    target.share = null;
    target.alert = null;
    target.bookmarkAdd = null;
    target.bookmarkRemove = null;
    target.multiQuoteSelection = null;
    target.teamFunctions = null;
  }
}
