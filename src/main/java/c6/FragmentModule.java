/*
 * Holds one fragment and builds the helpers tied to it. The file chooser works on the fragment
 * itself, the size check on its context, and the API helper on the REST client that NetworkModule
 * builds.
 */
package c6;

import androidx.fragment.app.Fragment;

import api.ApiHelper;

import files.FileChooser;
import files.FileSizeVerificationHandler;

import x8.RxBackend;

/** What belongs to one fragment. */
public final class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment provideFragment() {
        return fragment;
    }

    // ---- writing: the editor's file choosers and the vehicle catalogue ----
    public FileChooser provideFileChooser() {
        return new FileChooser(fragment);
    }

    public FileSizeVerificationHandler provideFileSizeVerificationHandler() {
        // requireContext throws if the fragment is not attached, so call this only while it is.
        return new FileSizeVerificationHandler(fragment.requireContext());
    }

    public ApiHelper provideApiHelper(RxBackend rxBackend) {
        return new ApiHelper(rxBackend);
    }
}
