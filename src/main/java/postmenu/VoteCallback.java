package postmenu;

import android.content.Context;
import android.widget.Toast;

import net.ralrevo.android.board.R;

import x8.RxBackend;

/** The thanks for a post: a short confirmation, or that it could not be given. */
public final class VoteCallback extends RxBackend.Callback<Integer> {
    private final Context context;

    public VoteCallback(Context context) {
        // The application context, so a toast after the screen closes holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onSuccess(Integer thanks) {
        Toast.makeText(context, R.string.view_thread_post_thanked, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Exception e) {
        // Any failure gives the same message.
        Toast.makeText(context, R.string.view_thread_post_thanks_failed, Toast.LENGTH_SHORT).show();
    }
}
