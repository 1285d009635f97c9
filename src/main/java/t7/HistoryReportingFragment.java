package t7;

import androidx.fragment.app.Fragment;

import r7.ThreadDisplayObject;

import threads.ThreadPost;

/** Records the threads read in the history, without a view of its own. */
public abstract class HistoryReportingFragment extends Fragment {
    /** The thread was shown. */
    public abstract void reportThread(ThreadDisplayObject thread);

    /** The thread's first post was shown. */
    public abstract void onFirstPostLoaded(ThreadPost post);
}
