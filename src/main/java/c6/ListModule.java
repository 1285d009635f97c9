/*
 * Builds the list screens' helpers, each new on every call. Only the connectivity monitor and the
 * download helper take inputs, and the monitor's input is the connection state that NetworkModule
 * provides.
 */
package c6;

import android.content.Context;

import audio.AudioTracker;

import content.ThreadService;

import downloads.DownloadHelper;

import network.ConnectivityMonitor;
import network.ThreadRepository;

import repository.HistoryRepository;

/** The board, thread and history lists' helpers. */
public final class ListModule {
    public AudioTracker provideAudioTracker() {
        return new AudioTracker();
    }

    public ThreadRepository provideThreadRepository() {
        return new ThreadRepository();
    }

    /**
     * This takes network.AudioTracker, which is a different class from the audio.AudioTracker
     * built above.
     */
    public ConnectivityMonitor provideConnectivityMonitor(network.AudioTracker connection) {
        return new ConnectivityMonitor(connection);
    }

    public ThreadService provideThreadService() {
        return new ThreadService();
    }

    public DownloadHelper provideDownloadHelper(Context context) {
        return new DownloadHelper(context);
    }

    public HistoryRepository provideHistoryRepository() {
        return new HistoryRepository();
    }
}
