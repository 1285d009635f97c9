/*
 * Sits between a favourites tab and RxBackend. load fetches the followed items of one content
 * type, wraps each Subscription in that type's row class, and hands the rows to the listener and
 * then to the per-call callback. markAllAsRead and remove pass straight to the backend with the
 * caller's callback.
 */
package g7;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.rest.model.Subscription;

import boards.BoardDisplayObject;

import h7.BlogListItem;

import threads.FavouritesThreadDisplayObject;

import x8.RxBackend;

/** Loads a favourites tab's rows from the server and changes the favourites there. */
public final class FavouritesPresenter {
    /** Hears the rows of a load, or that it failed. */
    public interface Listener {
        void onFavouritesLoaded(List<ListItem> items);

        void onFavouritesFailed(Exception e);
    }

    private final RxBackend backend;
    private final Listener listener;

    public FavouritesPresenter(RxBackend backend, Listener listener) {
        this.backend = backend;
        this.listener = listener;
    }

    /** Loads the rows of the type; the callback hears of the load too. */
    public void load(ContentType type, Object unused, RxBackend.Callback<Object> callback) {
        backend.loadFavourites(type, new RxBackend.Callback<List<Subscription>>() {
            @Override
            public void onSuccess(List<Subscription> subscriptions) {
                List<ListItem> items = new ArrayList<>();
                for (Subscription subscription : subscriptions) {
                    // Threads become FavouritesThreadDisplayObject, boards become
                    // BoardDisplayObject and any other type becomes BlogListItem, one row per
                    // subscription in the server's order.
                    items.add(type == ContentType.threads ? new FavouritesThreadDisplayObject(subscription)
                            : type == ContentType.boards ? new BoardDisplayObject(subscription) : new BlogListItem(subscription));
                }
                // The listener hears first and the callback second; the error path keeps the same
                // order.
                listener.onFavouritesLoaded(items);
                callback.onSuccess(items);
            }

            @Override
            public void onError(Exception e) {
                listener.onFavouritesFailed(e);
                callback.onError(e);
            }
        });
    }

    public void markAllAsRead(ContentType type, RxBackend.Callback<Object> callback) {
        backend.markAllAsRead(type, callback);
    }

    public void remove(ContentType type, int id, RxBackend.Callback<Object> callback) {
        backend.removeFavourite(type, id, callback);
    }
}
