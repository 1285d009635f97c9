/*
 * Fills the holder's bound view fields from a root view and clears them again. The constructor
 * looks up each view by id, requires it to exist and to have the field's type, then assigns it.
 * unbind nulls every field and drops the target.
 */
package net.ralrevo.android.board.settings.email;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

public final class EmailSettingsViewHolder_ViewBinding implements Unbinder {
    private EmailSettingsViewHolder target;

    public EmailSettingsViewHolder_ViewBinding(EmailSettingsViewHolder target, View source) {
        this.target = target;
        // A missing view makes the lookup throw; the quoted field name identifies which binding
        // failed in that error.
        View view = Utils.findRequiredView(source, R.id.settings_email_progress_bar, "field 'progressBar'");
        // The cast throws if the view found under this id is not of the field's type.
        target.progressBar = Utils.castView(view, R.id.settings_email_progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.settings_email_forum_checkbox, "field 'forumCheckbox'");
        target.forumCheckbox = Utils.castView(view, R.id.settings_email_forum_checkbox, "field 'forumCheckbox'", CheckedTextView.class);
        view = Utils.findRequiredView(source, R.id.settings_email_messages_checkbox, "field 'messagesCheckbox'");
        target.messagesCheckbox = Utils.castView(view, R.id.settings_email_messages_checkbox, "field 'messagesCheckbox'", CheckedTextView.class);
        view = Utils.findRequiredView(source, R.id.settings_email_birthdays_checkbox, "field 'birthdaysCheckbox'");
        target.birthdaysCheckbox = Utils.castView(view, R.id.settings_email_birthdays_checkbox, "field 'birthdaysCheckbox'", CheckedTextView.class);
        view = Utils.findRequiredView(source, R.id.settings_email_new_followers_checkbox, "field 'newFollowersCheckbox'");
        target.newFollowersCheckbox = Utils.castView(view, R.id.settings_email_new_followers_checkbox, "field 'newFollowersCheckbox'", CheckedTextView.class);
    }

    @Override
    public final void unbind() {
        EmailSettingsViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progressBar = null;
        target.forumCheckbox = null;
        target.messagesCheckbox = null;
        target.birthdaysCheckbox = null;
        target.newFollowersCheckbox = null;
    }
}
