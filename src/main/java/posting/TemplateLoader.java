package posting;

import android.widget.Toast;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.quickpost.QuickpostActivity;
import net.ralrevo.android.board.rest.model.PostTemplate;

import x8.RxBackend;

/**
 * Receives a reply's template (for a quote: the quoted post's, postId) and hands it to the reply
 * screen; without a template the editor cannot be used, so the screen closes.
 */
public class TemplateLoader extends RxBackend.Callback<PostTemplate> {
    private final QuickpostActivity activity;
    private final Integer postId;
    /**
     * Answers that come without markLoading, or after one answer was already handled, are dropped.
     */
    private boolean loading;

    public TemplateLoader(QuickpostActivity activity, Integer postId) {
        this.activity = activity;
        this.postId = postId;
    }

    /** A request is on its way; only its answer counts. */
    public void markLoading() {
        loading = true;
    }

    @Override
    public void onSuccess(PostTemplate template) {
        if (loading) {
            // Cleared before the answer is handed on, so a second answer to the same request is
            // ignored.
            loading = false;
            activity.onTemplateLoaded(template, postId);
        }
    }

    @Override
    public void onError(Exception e) {
        if (loading) {
            loading = false;
            Toast.makeText(activity, R.string.editor_template_error, Toast.LENGTH_LONG).show();
            // The toast stays on screen after the activity closes, because it is not tied to the
            // activity's window.
            activity.finish();
        }
    }
}
