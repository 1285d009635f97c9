/*
 * Drives a record and playback screen with play, record and done buttons over the modes INACTIVE,
 * RECORDING, RECORDING_FINISHED, PLAYBACK and PLAYBACK_PAUSED. Button clicks ask the AudioRecorder
 * to move to a mode. The fragment's own mode field and the button states change only through
 * postRecorderMode, which runs applyRecorderMode on the UI thread. The start and stop recording
 * callbacks drive the recording chronometer and the amplitude animation. onPause releases the
 * recorder, returns to INACTIVE and zeroes the timers. Confirming a new recording restarts from
 * scratch, and confirming save returns the recording file and a chosen title to the calling
 * activity.
 */
package net.ralrevo.android.board.editor.audio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import b6.BaseActivity2;
import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ja.Logger;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import p8.ColorResolver;

import q8.CancelDialogListener;

import y6.RecorderMode;
import y6.RestartRecordingListener;
import y6.SaveRecordingListener;

public class AudioRecorderFragment extends Fragment implements View.OnClickListener, AudioRecorder.Listener, AmplitudeAnimationHandler.Listener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Receives this fragment as its listener; clicks request mode changes through its
     * transitionTo.
     */
    private final AudioRecorder audioRecorder = new AudioRecorder(this);

    private final AmplitudeAnimationHandler amplitudeAnimationHandler = new AmplitudeAnimationHandler(this);

    /**
     * Mode as last applied by applyRecorderMode; onClick reads it to choose the next transition.
     */
    private RecorderMode audioRecorderMode = RecorderMode.INACTIVE;

    /**
     * Non-null only while the view is bound; applyRecorderMode checks it and skips view updates
     * once the view is gone.
     */
    private Unbinder unBinder;

    @BindView(R.id.audio_recorder_fragment_amplitude)
    View amplitude;

    @BindView(R.id.audio_recorder_fragment_recording_time)
    Chronometer recordingTime;

    @BindView(R.id.audio_recorder_fragment_playback_time)
    Chronometer playbackTime;

    @BindView(R.id.audio_recorder_fragment_play_button)
    ImageButton play;

    @BindView(R.id.audio_recorder_fragment_record_button)
    RecordButton record;

    @BindView(R.id.audio_recorder_fragment_done_button)
    ImageButton done;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity2) {
            BoardApplication.createFragmentComponent(((BaseActivity2) context).getActivityComponent(), this);
        }
    }

    @Override
    public final void onClick(View v) {
        Context context = getContext();
        // Each button is matched by identity, and clicks are ignored while no context is attached.
        // Play toggles between PLAYBACK and PLAYBACK_PAUSED and also starts playback from
        // RECORDING_FINISHED. Modes in which a button is meant to be disabled are only logged.
        if (v == play && context != null) {
            if (audioRecorderMode == RecorderMode.INACTIVE) {
                Logger.error("Play button should be disabled in inactive state");
            } else if (audioRecorderMode == RecorderMode.RECORDING) {
                Logger.error("Play button should be disabled in recording state");
            } else {
                if (audioRecorderMode == RecorderMode.RECORDING_FINISHED || audioRecorderMode == RecorderMode.PLAYBACK_PAUSED) {
                    audioRecorder.transitionTo(context, RecorderMode.PLAYBACK);
                } else if (audioRecorderMode == RecorderMode.PLAYBACK) {
                    audioRecorder.transitionTo(context, RecorderMode.PLAYBACK_PAUSED);
                }
            }
        } else if (v == record && context != null) {
            // Record: INACTIVE starts recording and RECORDING finishes it. A finished or paused
            // recording first asks for confirmation before restartRecording can run.
            if (audioRecorderMode == RecorderMode.INACTIVE) {
                audioRecorder.transitionTo(context, RecorderMode.RECORDING);
            } else if (audioRecorderMode == RecorderMode.RECORDING) {
                audioRecorder.transitionTo(context, RecorderMode.RECORDING_FINISHED);
            } else if (audioRecorderMode == RecorderMode.RECORDING_FINISHED || audioRecorderMode == RecorderMode.PLAYBACK_PAUSED) {
                showNewRecordDialog();
            } else if (audioRecorderMode == RecorderMode.PLAYBACK) {
                Logger.error("Record button should be disabled in playback state");
            }
        } else if (v == done && context != null) {
            // Done acts only on a finished or paused recording, by opening the save dialog.
            if (audioRecorderMode == RecorderMode.INACTIVE) {
                Logger.error("Done button should be disabled in inactive state");
            } else if (audioRecorderMode == RecorderMode.RECORDING) {
                Logger.error("Done button should be disabled in recording state");
            } else if (audioRecorderMode == RecorderMode.RECORDING_FINISHED || audioRecorderMode == RecorderMode.PLAYBACK_PAUSED) {
                showSaveRecordDialog();
            } else if (audioRecorderMode == RecorderMode.PLAYBACK) {
                Logger.error("Done button should be disabled in playback state");
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.audio_recorder_fragment, container, false);
        unBinder = ButterKnife.bind(this, view);

        FontHelper.applyFont(FontHelper.FontWeight.thin, recordingTime);
        FontHelper.applyFont(FontHelper.FontWeight.light, playbackTime);

        // Basing the chronometer at the current time makes it read zero before any recording.
        recordingTime.setBase(SystemClock.elapsedRealtime());

        play.setOnClickListener(this);
        // Play and done start dimmed; applyRecorderMode sets their final alpha and enabled state
        // once a mode is posted.
        play.setAlpha(0.4f);

        record.setOnClickListener(this);

        done.setOnClickListener(this);
        done.setAlpha(0.4f);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-applies the retained mode to the freshly bound views, provided the permission is
        // held.
        syncModeWithActivity();
    }

    @Override
    public final void onDestroyView() {
        // Set to null after unbinding, so applyRecorderMode's guard skips any mode update still
        // queued.
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // The animation and recorder are stopped first, then INACTIVE is posted and both
        // chronometers are zeroed, so returning to the screen starts from a fresh state.
        amplitudeAnimationHandler.stop();
        audioRecorder.release();
        postRecorderMode(RecorderMode.INACTIVE);
        resetTimers();
        super.onPause();
    }

    public final int getRecorderState() {
        return audioRecorder.getState();
    }

    @Override
    public final void startRecording() {
        // The mode is posted first. Then the chronometer is based at now and started, the
        // animation begins, and the screen is kept on while the activity is not finishing.
        postRecorderMode(RecorderMode.RECORDING);

        long now = SystemClock.elapsedRealtime();
        recordingTime.setBase(now);
        recordingTime.start();

        amplitudeAnimationHandler.start();

        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public final void stopRecording() {
        // The posted mode enables play and done. Stopping the chronometer leaves the elapsed
        // recording time on screen.
        postRecorderMode(RecorderMode.RECORDING_FINISHED);
        amplitudeAnimationHandler.stop();
        recordingTime.stop();
    }

    public final void syncModeWithActivity() {
        // Casts the host to AudioRecorderActivity, so this fragment must live in that activity.
        // Without the permission nothing is posted, and the views keep what onCreateView set.
        if (((AudioRecorderActivity) getActivity()).isPermissionToRecordGiven()) {
            postRecorderMode(audioRecorderMode);
        }
    }

    public final void showNewRecordDialog() {
        FragmentActivity activity = getActivity();
        // Skipped when detached or finishing, so no dialog opens over a closing window.
        if (activity != null && !activity.isFinishing()) {
            // The positive button gets a RestartRecordingListener built from this fragment and the
            // activity; cancel goes to CancelDialogListener.
            AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogTheme_TransparentBackground)
                    .setCancelable(true)
                    .setTitle(R.string.audio_recorder_dialog_new_record_title)
                    .setNegativeButton(R.string.audio_recorder_dialog_new_record_cancel, new CancelDialogListener())
                    .setPositiveButton(R.string.audio_recorder_dialog_new_record_ok, new RestartRecordingListener(this, activity))
                    .create();
            alertDialog.show();
        }
    }

    public final void showSaveRecordDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // A padded FrameLayout wraps the name field so it is inset inside the dialog.
            FrameLayout layout = new FrameLayout(activity);
            int padding = activity.getResources().getDimensionPixelSize(R.dimen.recorder_record_dialog_padding);
            layout.setPadding(padding, padding, padding, padding);

            EditText editText = new EditText(activity);
            FontHelper.applyFont(FontHelper.FontWeight.regular, editText);
            editText.setHint(R.string.audio_recorder_dialog_save_record_name_hint);
            editText.setHintTextColor(ColorResolver.getColor(R.color.primary_medium, activity));
            editText.setTextColor(ColorResolver.getColor(R.color.primary_dark, activity));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            editText.setId(R.id.recorder_record_dialog_title);

            layout.addView(editText);

            // The EditText itself is passed to SaveRecordingListener, so the title can be read
            // when the user confirms rather than when the dialog is built.
            AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogTheme_TransparentBackground)
                    .setCancelable(true)
                    .setTitle(R.string.audio_recorder_dialog_save_record_title)
                    .setMessage(R.string.audio_recorder_dialog_save_record_message)
                    .setView(layout)
                    .setNegativeButton(R.string.audio_recorder_dialog_save_record_cancel, new CancelDialogListener())
                    .setPositiveButton(R.string.audio_recorder_dialog_save_record_ok, new SaveRecordingListener(this, activity, editText))
                    .create();
            alertDialog.show();
        }
    }

    public static void restartRecording(AudioRecorderFragment audioRecorderFragment, FragmentActivity activity) {
        // Release and the timer reset run before the new RECORDING transition, so the previous
        // session is closed and both chronometers read zero when recording restarts.
        audioRecorderFragment.audioRecorder.release();
        audioRecorderFragment.resetTimers();
        audioRecorderFragment.audioRecorder.transitionTo(activity, RecorderMode.RECORDING);
    }

    public static void saveRecordingResult(AudioRecorderFragment fragment, FragmentActivity activity, EditText editText) {
        // Nothing is returned if the activity is already finishing.
        if (!activity.isFinishing()) {
            String title = editText.getText().toString();
            // Blank input falls back to "unnamed", and the extension is appended either way:
            // "memo" gives "memo.m4a" and empty input gives "unnamed.m4a".
            if (title.isEmpty()) {
                title = "unnamed";
            }

            Intent resultIntent = new Intent();
            resultIntent.putExtra("result.Title", title + ".m4a");
            // The data is a file Uri for the recorder's file for this activity. The caller
            // receives it with RESULT_OK and the title extra, and then this activity finishes.
            resultIntent.setData(Uri.fromFile(AudioRecorder.getRecordingFile(activity)));
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
    }

    /**
     * Both chronometers are stopped and based at the same instant so both read zero, and the
     * playback time is hidden.
     */
    public final void resetTimers() {
        recordingTime.stop();
        playbackTime.stop();

        long now = SystemClock.elapsedRealtime();
        recordingTime.setBase(now);
        playbackTime.setBase(now);
        playbackTime.setVisibility(View.INVISIBLE);
    }

    public final void postRecorderMode(final RecorderMode recorderMode) {
        // Posting goes through play, so that view must be bound when this is called; the runnable
        // then re-checks binding in applyRecorderMode.
        play.post(new Runnable() { // Make sure the update happens in the UI thread
            @Override
            public final void run() {
                applyRecorderMode(AudioRecorderFragment.this, recorderMode);
            }
        });
    }

    /**
     * The mode is stored even when the views are unbound. INACTIVE and RECORDING enable only
     * record and dim play to 0.4; RECORDING also switches record to its stop drawing. Finished or
     * paused enables all three at full alpha. PLAYBACK enables only play, with the pause icon, and
     * dims record. Any other mode changes nothing beyond the stored value.
     */
    public static void applyRecorderMode(AudioRecorderFragment fragment, RecorderMode recorderMode) {
        fragment.audioRecorderMode = recorderMode;

        if (fragment.unBinder != null) {
            if (recorderMode == RecorderMode.INACTIVE) {
                setViewsEnabled(true, fragment.record);
                setViewsEnabled(false, fragment.play, fragment.done);
                fragment.record.setRecording(false);

                fragment.record.setContentDescription(fragment.getString(R.string.audio_recorder_cd_record));
                fragment.play.setContentDescription(fragment.getString(R.string.audio_recorder_cd_play));
                fragment.play.setImageResource(R.drawable.ic_play);

                fragment.record.setAlpha(1f);
                fragment.play.setAlpha(0.4f);

            } else if (recorderMode == RecorderMode.RECORDING) {
                setViewsEnabled(true, fragment.record);
                setViewsEnabled(false, fragment.play, fragment.done);
                fragment.record.setRecording(true);

                fragment.record.setContentDescription(fragment.getString(R.string.audio_recorder_cd_recording));
                fragment.play.setContentDescription(fragment.getString(R.string.audio_recorder_cd_play));
                fragment.play.setImageResource(R.drawable.ic_play);

                fragment.record.setAlpha(1f);
                fragment.play.setAlpha(0.4f);

            } else if (recorderMode == RecorderMode.RECORDING_FINISHED || recorderMode == RecorderMode.PLAYBACK_PAUSED) {
                setViewsEnabled(true, fragment.record, fragment.play, fragment.done);
                fragment.record.setRecording(false);

                fragment.record.setContentDescription(fragment.getString(R.string.audio_recorder_cd_record));
                fragment.play.setContentDescription(fragment.getString(R.string.audio_recorder_cd_play));
                fragment.play.setImageResource(R.drawable.ic_play);

                fragment.record.setAlpha(1f);
                fragment.play.setAlpha(1f);
                fragment.done.setAlpha(1f);
                // Returning here skips the shared done dimming below, which makes this the only
                // branch that leaves done at full opacity.
                return;

            } else if (recorderMode == RecorderMode.PLAYBACK){
                setViewsEnabled(true, fragment.play);
                setViewsEnabled(false, fragment.record, fragment.done);
                fragment.record.setRecording(false);

                fragment.record.setContentDescription(fragment.getString(R.string.audio_recorder_cd_record));
                fragment.play.setContentDescription(fragment.getString(R.string.audio_recorder_cd_pause));
                fragment.play.setImageResource(R.drawable.ic_pause);

                fragment.record.setAlpha(0.4f);
                fragment.play.setAlpha(1f);
            } else {
                return;
            }

            // Shared tail for INACTIVE, RECORDING and PLAYBACK, where done is disabled and so is
            // dimmed.
            fragment.done.setAlpha(0.4f);
        }
    }

    /**
     * Null entries are skipped, so fields that are already unbound can be passed.
     */
    public static void setViewsEnabled(boolean enabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }
}
