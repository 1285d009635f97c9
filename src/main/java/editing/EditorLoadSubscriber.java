/*
 * Reports the editor's background setup to the hosting activity as success or failure, when that
 * activity implements EditorFragmentCallbacks.
 */
package editing;

import androidx.fragment.app.Fragment;

import rx.RxTask;

/** Tells the editor's screen whether the editor's setup worked. */
public class EditorLoadSubscriber implements RxTask.Consumer<Boolean> {
    private final Fragment fragment;

    public EditorLoadSubscriber(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean ready) {
        // A null result counts as failure, like false.
        ready(Boolean.TRUE.equals(ready));
    }

    @Override
    public void onError(Throwable error) {
        ready(false);
    }

    private void ready(boolean success) {
        // A detached fragment has no activity, so instanceof is false and nothing is reported.
        if (fragment.getActivity() instanceof EditorFragmentCallbacks) {
            ((EditorFragmentCallbacks) fragment.getActivity()).onEditorReady(success);
        }
    }
}
