/*
 * Plays one audio file named by the host activity's intent, with a single play/pause button and an
 * elapsed-time chronometer. onAttach checks the URI scheme and closes the activity if it cannot be
 * played; onCreateView binds the views; clicks start or pause the AudioPlayer depending on the
 * stored mode. updateModeButton records the mode and changes the button icon while views are
 * bound. onPause stops playback and resets both the button and the timer.
 */
package net.ralrevo.android.board.audio;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import b6.AudioPreferences;
import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import playback.PlaybackCallback;
import playback.PlaybackMode;

import runnables.ModeUpdateRunnable;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import tracking.AudioTracker;

public class AudioPlayerFragment extends Fragment implements View.OnClickListener, AudioPlayer.AudioPlayerListener {
    /**
     * Flag value passed to every PlaybackCallback this fragment creates.
     */
    public static final int DEFAULT_FLAG = 0;

    private Uri audioUri;
    @BindView(R.id.audio_player_time_max_length) TextView maxTime;
    @BindView(R.id.audio_player_play_button) ImageButton play;
    @BindView(R.id.audio_player_time) Chronometer playbackTime;
    public AudioPreferences preferences;
    public AudioTracker audioTracker;
    /**
     * Created with the fragment as its listener, so it lives as long as the fragment, across view
     * rebuilds.
     */
    private final AudioPlayer audioPlayer = new AudioPlayer(this);
    /**
     * Decides whether a click pauses or plays; it changes only through updateModeButton.
     */
    private PlaybackMode mode = PlaybackMode.INACTIVE;
    private Unbinder unbinder;

    /**
     * Static and taking the fragment as a parameter, so other classes can call it with a fragment;
     * the mode is stored even when no views exist.
     */
    public static void updateModeButton(AudioPlayerFragment audioPlayerFragment, PlaybackMode playbackMode) {
        audioPlayerFragment.mode = playbackMode;
        // A non-null unbinder means the views are bound, which is the case between onCreateView
        // and onDestroyView; outside that window only the mode is kept.
        if (audioPlayerFragment.unbinder != null) {
            if (playbackMode == PlaybackMode.INACTIVE) {
                audioPlayerFragment.play.setContentDescription(audioPlayerFragment.getString(R.string.audio_player_cd_play));
                audioPlayerFragment.play.setImageResource(R.drawable.ic_play);
            } else if (playbackMode == PlaybackMode.PLAYBACK) {
                audioPlayerFragment.play.setContentDescription(audioPlayerFragment.getString(R.string.audio_player_cd_pause));
                audioPlayerFragment.play.setImageResource(R.drawable.ic_pause);
            } else if (playbackMode == PlaybackMode.PLAYBACK_PAUSED || playbackMode == PlaybackMode.PLAYBACK_FINISHED) {
                audioPlayerFragment.play.setContentDescription(audioPlayerFragment.getString(R.string.audio_player_cd_play));
                audioPlayerFragment.play.setImageResource(R.drawable.ic_play);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // With any other host nothing is injected and audioUri stays null, so clicks do nothing.
        if (context instanceof AudioPlayerActivity) {
            AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) context;
            BoardApplication.createFragmentComponent(audioPlayerActivity.getActivityComponent(), this).inject(this);
            String uriString = audioPlayerActivity.getIntent().getStringExtra("extras.AudioUri");
            boolean hasUri = uriString != null;
            Uri parsedUri = hasUri ? Uri.parse(uriString) : null;
            String scheme = parsedUri != null ? parsedUri.getScheme() : null;
            // Only remote (http/https) and local file audio can be played
            boolean supported = scheme != null && (scheme.startsWith("http") || scheme.startsWith("file")) && hasUri;
            // Example: a "content" scheme fails the check, so a toast is shown, the error is
            // logged and the activity is asked to finish.
            if (!supported) {
                Toast.makeText(audioPlayerActivity, R.string.audio_player_error, Toast.LENGTH_LONG).show();
                audioPlayerActivity.exceptionLogger.log(new IllegalStateException(String.format("Failed to open audio with uri %s", new Object[]{uriString})));
                audioPlayerActivity.finish();
            }
            // Set even when unsupported; onClick only checks that it is non-null.
            this.audioUri = parsedUri;
        }
    }

    @Override
    public final void onClick(View view) {
        Context context = getContext();
        // Clicks are ignored when the fragment is detached or no URI was read.
        if (view == this.play && context != null && this.audioUri != null) {
            // Any mode except PLAYBACK, including INACTIVE, paused and finished, starts playback.
            if (this.mode == PlaybackMode.PLAYBACK) {
                this.audioPlayer.pause(context, this.audioUri);
            } else {
                this.audioPlayer.play(context, this.audioUri, new PlaybackCallback(this.audioPlayer, DEFAULT_FLAG));
            }
        }
    }

    @Override
    public final void onPause() {
        this.audioPlayer.stop();
        // Posted to the button, so the update runs on the UI thread after onPause returns.
        ModeUpdateRunnable modeUpdateRunnable = new ModeUpdateRunnable(2, this, PlaybackMode.INACTIVE);
        this.play.post(modeUpdateRunnable);
        this.playbackTime.stop();
        // Moving the base to now makes the chronometer read zero again.
        this.playbackTime.setBase(SystemClock.elapsedRealtime());
        super.onPause();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.audio_player_fragment, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, view);
        FontHelper.applyFont(FontHelper.FontWeight.thin, this.playbackTime);
        FontHelper.applyFont(FontHelper.FontWeight.light, this.maxTime);
        // Starting the base at now makes the stopped chronometer show zero until playback updates
        // it.
        this.playbackTime.setBase(SystemClock.elapsedRealtime());
        this.play.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onDestroyView() {
        Unbinder unbinder = this.unbinder;
        // Null once unbound, so a repeated onDestroyView skips the unbind, which would otherwise
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            this.unbinder = null;
        }
        super.onDestroyView();
    }

}
