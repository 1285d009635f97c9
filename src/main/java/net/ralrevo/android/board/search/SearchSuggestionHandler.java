/*
 * Runs on the main looper, so the delayed load and its handling happen on the main thread.
 * onQueryChanged cancels any pending load, records the query in latestQuery, then either clears
 * the rows at once or posts a delayed message that carries the query. handleMessage passes that
 * query to the listener's loader. The callback compares the query against latestQuery, which
 * onQueryChanged keeps updating meanwhile. The query must not be null, since isEmpty is called on
 * it.
 */
package net.ralrevo.android.board.search;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import f8.SearchSuggestion;

import java.util.Collections;
import java.util.List;

import ja.Logger;

import x8.RxBackend;

/**
 * Debounces typing: a query is looked up (message 1) only once the user has stopped typing for
 * {@link #DELAY_MILLIS}; an empty query clears the suggestions at once. Only the answer for the
 * latest query is shown.
 */
public final class SearchSuggestionHandler extends Handler {
    static final int MESSAGE_LOAD = 1;
    static final long DELAY_MILLIS = 300;

    public interface Listener {
        void showSuggestions(String query, @NonNull List<SearchSuggestion> suggestions);

        void loadSuggestions(String query, RxBackend.AvatarUploadCallback<List<SearchSuggestion>> callback);
    }

    private final Listener listener;
    private String latestQuery;

    public SearchSuggestionHandler(Listener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    public void onQueryChanged(String query) {
        // Dropping the pending message restarts the wait on each change: typing "a" at 0 ms and
        // "ab" at 200 ms loads only "ab", at 500 ms.
        removeMessages(MESSAGE_LOAD);
        latestQuery = query;
        if (query.isEmpty()) {
            // Clearing updates latestQuery too, so a late answer for an earlier query cannot
            // refill the list.
            listener.showSuggestions(query, Collections.<SearchSuggestion>emptyList());
        } else {
            sendMessageDelayed(obtainMessage(MESSAGE_LOAD, query), DELAY_MILLIS);
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what != MESSAGE_LOAD) {
            return;
        }
        final String query = (String) msg.obj;
        listener.loadSuggestions(query, new RxBackend.AvatarUploadCallback<List<SearchSuggestion>>() {
            @Override
            public void onSuccess(List<SearchSuggestion> suggestions) {
                // If the user typed again while the load ran, latestQuery differs and this answer
                // is dropped.
                if (query.equals(latestQuery)) {
                    listener.showSuggestions(query, suggestions);
                }
            }

            @Override
            public void onError(Exception e) {
                // A failure is only logged; the rows already shown stay as they were.
                Logger.warn(e, "Search suggestions for '%s' failed.", query);
            }
        });
    }
}
