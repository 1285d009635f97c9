/*
 * Connects the four fields of NotificationSoundSettingsViewHolder to views under a root view, and
 * clears them again. The constructor looks up each id and casts the view to the field's declared
 * widget type. unbind drops the reference to the holder and nulls its fields, so the holder no
 * longer keeps the views reachable.
 */
package net.ralrevo.android.board.settings.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class NotificationSoundSettingsViewHolder_ViewBinding implements Unbinder {

  private NotificationSoundSettingsViewHolder target;

  public NotificationSoundSettingsViewHolder_ViewBinding(NotificationSoundSettingsViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, naming the quoted field, if the id is missing from source or the view has
    // another type, for example a wrapper that is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.settings_notifications_configure_sounds_wrapper, "field 'configureSoundsWrapper'");
    target.configureSoundsWrapper = Utils.castView(view, R.id.settings_notifications_configure_sounds_wrapper, "field 'configureSoundsWrapper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.settings_notifications_configure_sounds, "field 'configureSoundsText'");
    target.configureSoundsText = Utils.castView(view, R.id.settings_notifications_configure_sounds, "field 'configureSoundsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_notifications_configure_sounds_summary, "field 'configureSoundsSummary'");
    target.configureSoundsSummary = Utils.castView(view, R.id.settings_notifications_configure_sounds_summary, "field 'configureSoundsSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_notifications_configure_sounds_arrow, "field 'configureSoundsArrow'");
    target.configureSoundsArrow = Utils.castView(view, R.id.settings_notifications_configure_sounds_arrow, "field 'configureSoundsArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationSoundSettingsViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.configureSoundsWrapper = null;
    target.configureSoundsText = null;
    target.configureSoundsSummary = null;
    target.configureSoundsArrow = null;
  }
}
