/*
 * Sets up the notification sound row. It binds the row's wrapper, title, summary and arrow, sends
 * wrapper clicks to the given listener, tints the arrow gray and applies fonts.
 */
package net.ralrevo.android.board.settings.notifications;

import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.ralrevo.android.board.R;

import p8.ColorResolver;

public final class NotificationSoundSettingsViewHolder {

  private final Unbinder unBinder;

  @BindView(R.id.settings_notifications_configure_sounds_wrapper) public LinearLayout configureSoundsWrapper;
  @BindView(R.id.settings_notifications_configure_sounds) public TextView configureSoundsText;
  @BindView(R.id.settings_notifications_configure_sounds_summary) public TextView configureSoundsSummary;
  @BindView(R.id.settings_notifications_configure_sounds_arrow) public ImageView configureSoundsArrow;

  public NotificationSoundSettingsViewHolder(View rootView, View.OnClickListener onClickListener) {
    this.unBinder = ButterKnife.bind(this, rootView);

    // In this package the listener is the parent NotificationSettingsViewHolder, whose onClick
    // matches this wrapper's id.
    configureSoundsWrapper.setOnClickListener(onClickListener);
    int color = ColorResolver.getColor(R.color.system_gray_medium, configureSoundsWrapper.getContext());
    configureSoundsArrow.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

    FontHelper.applyFont(FontHelper.FontWeight.regular, configureSoundsText);
    FontHelper.applyFont(FontHelper.FontWeight.medium, configureSoundsSummary);

    // On Android O and later the summary is hidden, so text set through setSoundsSummary shows
    // only on older versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      configureSoundsSummary.setVisibility(View.GONE);
    }
  }

  /**
   * A second call throws, because the binding allows a single unbind.
   */
  public void unbind() {
    unBinder.unbind();
  }
}
