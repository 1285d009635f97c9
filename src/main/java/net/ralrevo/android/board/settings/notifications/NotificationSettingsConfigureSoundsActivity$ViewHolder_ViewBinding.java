/*
 * Connects a ViewHolder of the sound configuration screen to its views, and later disconnects it.
 * The constructor looks up each of the six views by id inside the given source view and assigns it
 * to the matching field. unbind sets every field back to null and drops the target, so the binding
 * no longer holds the views.
 */
package net.ralrevo.android.board.settings.notifications;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class NotificationSettingsConfigureSoundsActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the binding as already released.
   */
  private NotificationSettingsConfigureSoundsActivity.ViewHolder target;

  public NotificationSettingsConfigureSoundsActivity$ViewHolder_ViewBinding(
      NotificationSettingsConfigureSoundsActivity.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not found under source, and castView throws when the
    // view is not of the given class; the quoted field name appears only in those error messages.
    target.soundHeadline = Utils.castView(Utils.findRequiredView(source, R.id.settings_configure_sounds_sound_headline, "field 'soundHeadline'"), R.id.settings_configure_sounds_sound_headline, "field 'soundHeadline'", TextView.class);
    target.silentModeHeadline = Utils.castView(Utils.findRequiredView(source, R.id.settings_configure_sounds_silent_mode_headline, "field 'silentModeHeadline'"), R.id.settings_configure_sounds_silent_mode_headline, "field 'silentModeHeadline'", TextView.class);
    target.silentModeSwitch = Utils.castView(Utils.findRequiredView(source, R.id.settings_notification_sounds_silent_mode_switch, "field 'silentModeSwitch'"), R.id.settings_notification_sounds_silent_mode_switch, "field 'silentModeSwitch'", SwitchCompat.class);
    target.silentModeInfoText = Utils.castView(Utils.findRequiredView(source, R.id.settings_notification_sounds_silent_mode_text, "field 'silentModeInfoText'"), R.id.settings_notification_sounds_silent_mode_text, "field 'silentModeInfoText'", TextView.class);
    target.soundRalrevo = Utils.castView(Utils.findRequiredView(source, R.id.settings_notification_sounds_ralrevo, "field 'soundRalrevo'"), R.id.settings_notification_sounds_ralrevo, "field 'soundRalrevo'", CheckedTextView.class);
    target.soundSystemDefault = Utils.castView(Utils.findRequiredView(source, R.id.settings_notification_sounds_default, "field 'soundSystemDefault'"), R.id.settings_notification_sounds_default, "field 'soundSystemDefault'", CheckedTextView.class);
  }

  @Override public final void unbind() {
    // The target is copied to a local first because the field is cleared before the view fields
    // are reset.
    NotificationSettingsConfigureSoundsActivity.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundHeadline = null;
    target.silentModeHeadline = null;
    target.silentModeSwitch = null;
    target.silentModeInfoText = null;
    target.soundRalrevo = null;
    target.soundSystemDefault = null;
  }
}
