/*
 * A Picasso callback for ViewImageFragment that hides the content-loading progress bar on both
 * success and failure, so the spinner does not stay up after a load ends.
 */
package imagegallery;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

import net.ralrevo.android.board.util.image.ViewImageFragment;

/** Hides a gallery image's progress bar once the image has loaded or failed to. */
public final class FragmentImageCallback implements Callback {
    private final ViewImageFragment.ViewImageViewHolder viewHolder;
    private final ViewImageFragment fragment;

    public FragmentImageCallback(ViewImageFragment.ViewImageViewHolder viewHolder, ViewImageFragment fragment) {
        this.viewHolder = viewHolder;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        hideProgress();
    }

    @Override
    public void onError(Exception e) {
        hideProgress();
    }

    private void hideProgress() {
        ProgressBar progressBar = viewHolder.contentLoadingProgressBar;
        // Picasso can report after the fragment has left its activity, and the holder's bar can be
        // null; in either case the view is left alone.
        if (fragment.isAdded() && progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
