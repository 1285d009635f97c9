/*
 * Fills each view field of a PostViewHolder from the row's root view and clears those fields again
 * on unbind. The constructor looks up each id in the given source, checks the view it finds
 * against the field's declared class and assigns it. A layout that lacks one of these ids, or
 * holds a different view type under one, therefore fails during construction. unbind can run only
 * once: it drops the stored holder and then sets each field it filled back to null.
 */
package net.ralrevo.android.board.thread;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.thread.gallery.PostGalleryView;
import net.ralrevo.android.board.view.ActionModeAwareTextView;

public class PostViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled, and it becomes null once unbind has run, which marks the
   * bindings as cleared.
   */
  private PostViewHolder target;

  public PostViewHolder_ViewBinding(PostViewHolder target, View source) {
    this.target = target;

    // The quoted field text appears only in the error raised when the id is missing or its view
    // has another type.
    target.postHeaderText = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_post_header, "field 'postHeaderText'"), R.id.thread_view_list_item_post_header, "field 'postHeaderText'", TextView.class);
    target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_post_avatar, "field 'avatar'"), R.id.thread_view_list_item_post_avatar, "field 'avatar'", ImageView.class);
    target.authorName = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_post_author_name, "field 'authorName'"), R.id.thread_view_list_item_post_author_name, "field 'authorName'", TextView.class);
    target.time = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_post_time, "field 'time'"), R.id.thread_view_list_item_post_time, "field 'time'", TextView.class);
    target.teamIndicator = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_post_team_indicator, "field 'teamIndicator'"), R.id.thread_view_list_item_post_team_indicator, "field 'teamIndicator'", TextView.class);
    target.threadAuthorIndicator = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_post_thread_author_indicator, "field 'threadAuthorIndicator'"), R.id.thread_view_list_item_post_thread_author_indicator, "field 'threadAuthorIndicator'", TextView.class);
    target.thumbsUp = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_post_thumbs_up, "field 'thumbsUp'"), R.id.thread_view_list_item_post_thumbs_up, "field 'thumbsUp'", TextView.class);
    target.contextMenu = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_post_more, "field 'contextMenu'"), R.id.thread_view_list_item_post_more, "field 'contextMenu'", ImageView.class);
    target.selectButton = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_selection, "field 'selectButton'"), R.id.thread_view_list_item_selection, "field 'selectButton'", CheckBox.class);
    // The body must be the action-mode-aware text view, because the holder calls its action-mode
    // setter.
    target.text = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_post_text, "field 'text'"), R.id.thread_view_list_item_post_text, "field 'text'", ActionModeAwareTextView.class);
    // The gallery's type is checked the same way, because the holder calls setGalleryData on it.
    target.imageGallery = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_post_gallery, "field 'imageGallery'"), R.id.thread_view_list_item_post_gallery, "field 'imageGallery'", PostGalleryView.class);
    target.attachment = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_post_attachment, "field 'attachment'"), R.id.thread_view_list_item_post_attachment, "field 'attachment'", TextView.class);
    target.editButton = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_post_edit_hint, "field 'editButton'"), R.id.thread_view_list_item_post_edit_hint, "field 'editButton'", Button.class);
  }

  @Override
  public void unbind() {
    PostViewHolder target = this.target;
    // A second call to unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the holder's view fields are null, so any code that still uses them must
    // first check for null.
    target.postHeaderText = null;
    target.avatar = null;
    target.authorName = null;
    target.time = null;
    target.teamIndicator = null;
    target.threadAuthorIndicator = null;
    target.thumbsUp = null;
    target.contextMenu = null;
    target.selectButton = null;
    target.text = null;
    target.imageGallery = null;
    target.attachment = null;
    target.editButton = null;
  }
}
