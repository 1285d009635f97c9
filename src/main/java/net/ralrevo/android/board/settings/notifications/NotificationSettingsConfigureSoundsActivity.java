/*
 * Lets the user pick the notification sound and switch a silent-mode period on or off. The
 * ViewHolder binds the views, keeps the two sound options mutually exclusive and forwards user
 * actions to the activity, which writes them into NotificationSoundPreferences. Programmatic
 * changes to the silent-mode switch are flagged so they are not written back. Turning silent mode
 * on without stored start and end times, or tapping the info text, opens the time picker. onCreate
 * must inject before it builds the handler and holder, because both depend on injected fields.
 */
package net.ralrevo.android.board.settings.notifications;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.util.Pair;

import b6.ActivityComponent;
import b6.BaseActivity2;
import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import g8.NotificationSoundPreferences;

import h8.TimePickerDialogHandler;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.SettingsActivity;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

import org.joda.time.DateTime;

public class NotificationSettingsConfigureSoundsActivity extends BaseActivity2 implements
    CompoundButton.OnCheckedChangeListener, View.OnClickListener {
  public MTNavigationDrawer navigationDrawer;
  public NotificationSoundPreferences notificationSoundPreferences;

  private TimePickerDialogHandler timePickerDialogHandler;

  public static class ViewHolder implements CompoundButton.OnCheckedChangeListener,
      View.OnClickListener {
    @BindView(R.id.settings_configure_sounds_sound_headline) TextView soundHeadline;
    @BindView(R.id.settings_configure_sounds_silent_mode_headline) TextView silentModeHeadline;
    @BindView(R.id.settings_notification_sounds_silent_mode_switch) SwitchCompat silentModeSwitch;
    @BindView(R.id.settings_notification_sounds_silent_mode_text) TextView silentModeInfoText;

    @BindView(R.id.settings_notification_sounds_ralrevo) CheckedTextView soundRalrevo;
    @BindView(R.id.settings_notification_sounds_default) CheckedTextView soundSystemDefault;

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private final View.OnClickListener onClickListener;

    /**
     * True only while setSilentModeChecked changes the switch, so onCheckedChanged can tell
     * code-driven changes from user taps.
     */
    private boolean internalEvent = false;

    public ViewHolder(Activity activity,
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener,
        View.OnClickListener onClickListener) {
      ButterKnife.bind(this, activity);

      this.onCheckedChangeListener = onCheckedChangeListener;
      this.onClickListener = onClickListener;

      silentModeSwitch.setOnCheckedChangeListener(this);

      // The info text reports clicks straight to the activity, not through this holder's onClick.
      silentModeInfoText.setOnClickListener(onClickListener);

      soundRalrevo.setOnClickListener(this);
      soundSystemDefault.setOnClickListener(this);

      FontHelper.applyFont(FontHelper.FontWeight.medium,
          soundHeadline, silentModeHeadline);

      FontHelper.applyFont(FontHelper.FontWeight.regular,
          silentModeSwitch, silentModeInfoText, soundRalrevo, soundSystemDefault);
    }

    /**
     * Static and synchronized on the holder so the flag is set only around this one setChecked
     * call; listener calls it triggers still update the switch label but are not forwarded.
     */
    public static void setSilentModeChecked(ViewHolder viewHolder, boolean checked) {
      synchronized (viewHolder) {
        viewHolder.internalEvent = true;
        viewHolder.silentModeSwitch.setChecked(checked);
        viewHolder.internalEvent = false;
      }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // The label follows the switch state on every change that reaches this listener, including
      // programmatic ones.
      if (buttonView.getId() == R.id.settings_notification_sounds_silent_mode_switch) {
        silentModeSwitch.setText(isChecked ?
            R.string.settings_configure_sounds_silent_mode_switch_activated :
            R.string.settings_configure_sounds_silent_mode_switch_deactivated);
      }

      if (!internalEvent) {
        onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
      }
    }

    @Override
    public final void onClick(View v) {
      // Tapping the option that is already checked changes no checkmark, but the click is still
      // forwarded below, so the activity stores the same sound type again.
      if (v == soundRalrevo && !soundRalrevo.isChecked()) {
        soundRalrevo.setChecked(true);
        soundSystemDefault.setChecked(false);
      } else if (v == soundSystemDefault && !soundSystemDefault.isChecked()) {
        soundRalrevo.setChecked(false);
        soundSystemDefault.setChecked(true);
      }

      onClickListener.onClick(v);
    }
  }

  private ViewHolder viewHolder;
  private ActivityComponent activityComponent;

  @Override public final boolean isDrawerEnabled() {
    return false;
  }

  @Override public final MTNavigationDrawer getNavigationDrawer() {
    return navigationDrawer;
  }

  @Override public final AppCompatActivity getActivity() {
    return this;
  }

  @Override public final ActivityComponent getActivityComponent() {
    if (activityComponent == null) {
      activityComponent = BoardApplication.createActivityComponent(this, SettingsActivity.class);
    }
    return activityComponent;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getActivityComponent().inject(this);
    navigationDrawer.setContentLayout(R.layout.settings_activity_configure_sounds);
    // Both need injected fields: the handler takes the preferences, and the holder's constructor
    // binds views from the layout set just above.
    timePickerDialogHandler = new TimePickerDialogHandler(this, notificationSoundPreferences);
    viewHolder = new ViewHolder(this, this, this);

    final NotificationSoundPreferences.SoundType soundType =
        notificationSoundPreferences.getSoundType();

    int buttonId;
    // MOTOR_TALK_APP checks the first option and SYSTEM_DEFAULT the second; any other value leaves
    // both options as the layout defines them, and only the silent-mode state is loaded.
    if (soundType == NotificationSoundPreferences.SoundType.MOTOR_TALK_APP) {
      buttonId = R.id.settings_notification_sounds_ralrevo;
    } else if (soundType == NotificationSoundPreferences.SoundType.SYSTEM_DEFAULT) {
      buttonId = R.id.settings_notification_sounds_default;
    } else {
      // A missing silentMode.active key counts as off.
      final boolean enable = notificationSoundPreferences.getPreferences()
          .getBoolean("silentMode.active", false);

      // Set through the flagged helper so that restoring the stored state neither writes it back
      // nor opens the time picker.
      ViewHolder.setSilentModeChecked(viewHolder, enable);

      updateSilentModeInfo();

      return;
    }

    if (buttonId == R.id.settings_notification_sounds_ralrevo) {
      viewHolder.soundRalrevo.setChecked(true);
      viewHolder.soundSystemDefault.setChecked(false);
    } else {
      viewHolder.soundRalrevo.setChecked(false);
      viewHolder.soundSystemDefault.setChecked(true);
    }

    final boolean enable = notificationSoundPreferences.getPreferences()
        .getBoolean("silentMode.active", false);

    ViewHolder.setSilentModeChecked(viewHolder, enable);

    updateSilentModeInfo();
  }

  @Override public final void onDestroy() {
    // After this, a later getActivityComponent call would build a new component.
    this.activityComponent = null;
    super.onDestroy();
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    boolean result = false;
    final int itemId = item.getItemId();
    // The home (up) button closes this screen; other items go to the base class.
    if (itemId == android.R.id.home) {
      finish();
      result = true;
    }
    return result || super.onOptionsItemSelected(item);
  }

  /**
   * Only user changes arrive here, because the holder filters out programmatic ones.
   */
  @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (buttonView.getId() == R.id.settings_notification_sounds_silent_mode_switch) {
      notificationSoundPreferences
          .getEditor()
          .putBoolean("silentMode.active", isChecked)
          .apply();

      // Example: the first switch-on with no times stored opens the picker; if all four start and
      // end keys exist, the stored period is kept and no dialog opens.
      if (isChecked) {
        final SharedPreferences preferences = notificationSoundPreferences.getPreferences();
        final boolean enable = preferences.contains("silentMode.start.hours") &&
            preferences.contains("silentMode.start.minutes") &&
            preferences.contains("silentMode.end.hours") &&
            preferences.contains("silentMode.end.minutes");

        if (!enable) {
          timePickerDialogHandler.showDialog(true);
        }
      }
    }
  }

  /**
   * Reached from the holder after it has updated the checkmarks, and directly from the info text.
   */
  @Override public void onClick(View v) {
    NotificationSoundPreferences.SoundType soundType = null;

    switch(v.getId()) {
      case R.id.settings_notification_sounds_silent_mode_text: {
        timePickerDialogHandler.showDialog(true);
        break;
      }
      case R.id.settings_notification_sounds_ralrevo: {
        soundType = NotificationSoundPreferences.SoundType.MOTOR_TALK_APP;
        break;
      }
      case R.id.settings_notification_sounds_default: {
        soundType = NotificationSoundPreferences.SoundType.SYSTEM_DEFAULT;
        break;
      }
    }

    // Clicks on the info text leave soundType null, so the stored sound is not touched.
    if (soundType != null) {
      notificationSoundPreferences.setSoundType(soundType);
    }
  }

  /**
   * Shows the silent period as two HH:mm times; for example, a start of 22:00 and an end of 07:00
   * are passed as those two strings into the formatted text. With no stored period the text is
   * emptied. It reads only the stored times, not whether silent mode is active.
   */
  public final void updateSilentModeInfo() {
    final Pair<DateTime, DateTime> time = notificationSoundPreferences.getSilentModeTimes();
    if (time != null) {
      final String text = getString(R.string.settings_configure_sounds_silent_mode_text,
          time.first.toString("HH:mm"),
          time.second.toString("HH:mm"));

      viewHolder.silentModeInfoText.setText(text);
    } else {
      viewHolder.silentModeInfoText.setText("");
    }
  }
}
