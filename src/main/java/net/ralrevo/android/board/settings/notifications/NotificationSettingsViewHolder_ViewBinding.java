/*
 * Connects the four checkbox fields of NotificationSettingsViewHolder to views under a root view,
 * and clears them again. The constructor finds each view by its id and casts it to
 * CheckedTextView. unbind nulls the fields so the holder no longer points at the views.
 */
package net.ralrevo.android.board.settings.notifications;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class NotificationSettingsViewHolder_ViewBinding implements Unbinder {

  private NotificationSettingsViewHolder target;

  public NotificationSettingsViewHolder_ViewBinding(NotificationSettingsViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and castView fails if the view is
    // not a CheckedTextView; the quoted field name goes into that error.
    view = Utils.findRequiredView(source, R.id.settings_notifications_boards_checkbox, "field 'boardsCheckbox'");
    target.boardsCheckbox = Utils.castView(view, R.id.settings_notifications_boards_checkbox, "field 'boardsCheckbox'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.settings_notifications_threads_checkbox, "field 'threadsCheckbox'");
    target.threadsCheckbox = Utils.castView(view, R.id.settings_notifications_threads_checkbox, "field 'threadsCheckbox'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.settings_notifications_blogs_checkbox, "field 'blogsCheckbox'");
    target.blogsCheckbox = Utils.castView(view, R.id.settings_notifications_blogs_checkbox, "field 'blogsCheckbox'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.settings_notifications_messages_checkbox, "field 'messagesCheckbox'");
    target.messagesCheckbox = Utils.castView(view, R.id.settings_notifications_messages_checkbox, "field 'messagesCheckbox'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsViewHolder target = this.target;
    // One-shot: target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boardsCheckbox = null;
    target.threadsCheckbox = null;
    target.blogsCheckbox = null;
    target.messagesCheckbox = null;
  }
}
