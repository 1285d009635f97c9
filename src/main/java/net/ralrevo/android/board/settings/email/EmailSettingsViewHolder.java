/*
 * Wraps the email settings views and turns checkbox clicks into a full set of four flags for its
 * callbacks. A new holder shows its checkboxes faded and unclickable; setSettings enables them and
 * applies the given states. A click disables all checkboxes again and reports the states with the
 * clicked one inverted. The view itself is not toggled here, so the new state appears only when
 * setSettings is called again.
 */
package net.ralrevo.android.board.settings.email;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

import net.ralrevo.android.board.R;

public final class EmailSettingsViewHolder implements View.OnClickListener {

    /**
     * The weak reference keeps the callbacks object collectable; once it is gone, clicks are
     * ignored.
     */
    private final WeakReference<Callbacks> callbacksWeakReference;
    private final Unbinder unBinder;

    @BindView(R.id.settings_email_progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.settings_email_forum_checkbox)
    public CheckedTextView forumCheckbox;

    @BindView(R.id.settings_email_messages_checkbox)
    public CheckedTextView messagesCheckbox;

    @BindView(R.id.settings_email_birthdays_checkbox)
    public CheckedTextView birthdaysCheckbox;

    @BindView(R.id.settings_email_new_followers_checkbox)
    public CheckedTextView newFollowersCheckbox;
    
    public EmailSettingsViewHolder(View rootView, Callbacks callbacks) {
        this.callbacksWeakReference = new WeakReference<>(callbacks);
        // Binding fills the @BindView fields; the font and enable calls below depend on them being
        // set.
        Unbinder unbinder = ButterKnife.bind(this, rootView);

        unBinder = unbinder;
        FontHelper.applyFont(FontHelper.FontWeight.regular, this.getForumCheckbox(), this.getMessagesCheckbox(), this.getBirthdaysCheckbox(), getNewFollowersCheckbox());
        setCheckboxesEnabled(false);
    }

    public final CheckedTextView getForumCheckbox() {
        CheckedTextView forumCheckbox = this.forumCheckbox;
        return forumCheckbox;
    }

    public final CheckedTextView getMessagesCheckbox() {
        CheckedTextView messagesCheckbox = this.messagesCheckbox;
        return messagesCheckbox;
    }

    public final CheckedTextView getBirthdaysCheckbox() {
        CheckedTextView birthdaysCheckbox = this.birthdaysCheckbox;
        return birthdaysCheckbox;
    }

    public final CheckedTextView getNewFollowersCheckbox() {
        CheckedTextView newFollowersCheckbox = this.newFollowersCheckbox;
        return newFollowersCheckbox;
    }

    public final void setCheckboxesEnabled(boolean enabled) {
        // Disabled means half opacity and no click listener, so clicks on a disabled checkbox do
        // nothing.
        float alpha = enabled ? 1.0F : 0.5F;
        View.OnClickListener l = enabled ? this : null;
        this.getForumCheckbox().setAlpha(alpha);
        this.getMessagesCheckbox().setAlpha(alpha);
        this.getBirthdaysCheckbox().setAlpha(alpha);
        this.getNewFollowersCheckbox().setAlpha(alpha);

        this.getForumCheckbox().setOnClickListener(l);
        this.getMessagesCheckbox().setOnClickListener(l);
        this.getBirthdaysCheckbox().setOnClickListener(l);
        this.getNewFollowersCheckbox().setOnClickListener(l);
    }

    public final void setSettings(boolean emailForum, boolean emailMensages, boolean emailBirthdays, boolean emailNewFollowers) {
        this.setCheckboxesEnabled(true);
        this.getForumCheckbox().setChecked(emailForum);
        this.getMessagesCheckbox().setChecked(emailMensages);
        this.getBirthdaysCheckbox().setChecked(emailBirthdays);
        this.getNewFollowersCheckbox().setChecked(emailNewFollowers);
    }

    public final void unbind() {
        this.unBinder.unbind();
    }

    @Override
    public final void onClick(View v) {
        Callbacks callbacks = callbacksWeakReference.get();

        if (callbacks != null && v instanceof CheckedTextView) {
            // Disabling before reporting blocks further clicks until the owner answers with
            // setSettings.
            setCheckboxesEnabled(false);
            // Example: forum checked, messages unchecked, click on messages: forum reports true,
            // messages reports true, and the other two keep their shown states.
            boolean emailForum = resolveChecked(getForumCheckbox(), (CheckedTextView) v);
            boolean emailMesages = resolveChecked(getMessagesCheckbox(), (CheckedTextView) v);
            boolean emailBirthdays = resolveChecked(getBirthdaysCheckbox(), (CheckedTextView) v);
            boolean emailNewFollowers = resolveChecked(getNewFollowersCheckbox(), (CheckedTextView) v);
            callbacks.onSettingsChanged(emailForum, emailMesages, emailBirthdays, emailNewFollowers);
        }
    }

    // The clicked checkbox reports its toggled state, all others their current one.
    public static boolean resolveChecked(CheckedTextView checkbox, CheckedTextView v) {
        return checkbox == v ? !checkbox.isChecked() : checkbox.isChecked();
    }

    public interface Callbacks {

        void onSettingsChanged(boolean forum, boolean messages, boolean birthdays, boolean newFollowers);
    }
}
