/*
 * Builds the notification settings section: four checkable rows, one per notification type, plus a
 * sound row run by a nested holder. Every click in the section comes back to onClick, including
 * clicks on the sound row's wrapper. onClick reads the callbacks through a weak reference and
 * either opens notification settings or reports a toggle. Create it with the section's root view,
 * and call unbind once when the view goes away.
 */
package net.ralrevo.android.board.settings.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

import net.ralrevo.android.board.R;

import w7.NotificationType;

public final class NotificationSettingsViewHolder implements View.OnClickListener {

  private final View rootView;
  private final Unbinder unBinder;
  /**
   * Built over the same root view, with this holder as the sound row's click listener.
   */
  private NotificationSoundSettingsViewHolder notificationSoundSettingsViewHolder;

  /**
   * Weak, so the holder does not keep the callbacks' owner alive; once that owner is collected,
   * clicks are ignored.
   */
  private final WeakReference<Callbacks> callbacksWeakReference;

  @BindView(R.id.settings_notifications_boards_checkbox) public CheckedTextView boardsCheckbox;
  @BindView(R.id.settings_notifications_threads_checkbox) public CheckedTextView threadsCheckbox;
  @BindView(R.id.settings_notifications_blogs_checkbox) public CheckedTextView blogsCheckbox;
  @BindView(R.id.settings_notifications_messages_checkbox) public CheckedTextView messagesCheckbox;

  public NotificationSettingsViewHolder(final View rootView, Callbacks callbacks) {
    this.rootView = rootView;
    notificationSoundSettingsViewHolder = new NotificationSoundSettingsViewHolder(rootView, this);
    this.callbacksWeakReference = new WeakReference<>(callbacks);
    // Binding must come before the font and listener calls below, which would otherwise hit null
    // fields.
    this.unBinder = ButterKnife.bind(this, rootView);

    FontHelper.applyFont(FontHelper.FontWeight.regular, boardsCheckbox, threadsCheckbox, blogsCheckbox, messagesCheckbox);

    boardsCheckbox.setOnClickListener(this);
    threadsCheckbox.setOnClickListener(this);
    blogsCheckbox.setOnClickListener(this);
    messagesCheckbox.setOnClickListener(this);
  }

  /**
   * On Android O and later the nested holder hides this summary, so the text shows only on older
   * versions.
   */
  public void setSoundsSummary(String text) {
    if (notificationSoundSettingsViewHolder != null) {
      notificationSoundSettingsViewHolder.configureSoundsSummary.setText(text);
    }
  }

  @Override
  public void onClick(View v) {
    final Callbacks callbacks = callbacksWeakReference.get();
    if (callbacks == null) {
      return;
    }

    // On Android O (API 26) and later, the sound row opens the system's per-app notification page
    // for this package directly; older versions defer to the callbacks.
    if (v.getId() == R.id.settings_notifications_configure_sounds_wrapper) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Intent intent = new Intent();
        Context context = rootView.getContext();

        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());

        context.startActivity(intent);
      } else {
        callbacks.openAppNotificationSettings();
      }
    } else if (v instanceof CheckedTextView) {
      final NotificationType notificationType;

      if (v == boardsCheckbox) {
        notificationType = NotificationType.boards;
      } else if (v == threadsCheckbox) {
        notificationType = NotificationType.threads;
      } else if (v == blogsCheckbox) {
        notificationType = NotificationType.blogs;
      } else if (v == messagesCheckbox) {
        notificationType = NotificationType.messages;
      } else {
        // A CheckedTextView that is none of the four rows ends here.
        throw new IllegalArgumentException("Couldn't match view id to notification type");
      }

      // Reports the state the row would switch to, without changing the row itself: a checked
      // boards row gives onNotificationToggled(boards, false).
      callbacks.onNotificationToggled(
          notificationType,
          !((CheckedTextView) v).isChecked());
    }
  }

  /**
   * Nested bindings are released first; a second call throws, because a binding allows only one
   * unbind.
   */
  public void unbind() {
    if (notificationSoundSettingsViewHolder != null) {
      notificationSoundSettingsViewHolder.unbind();
    }

    unBinder.unbind();
  }

  public interface Callbacks {
    void openAppNotificationSettings();

    void onNotificationToggled(NotificationType notificationType, boolean enabled);
  }
}
