package files;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/** Lets the user choose any file to attach to a post, through the system's document picker. */
public class FileChooser {
    /**
     * Results are matched by this code alone, so another request of the fragment using 55 would be
     * taken as a chosen file.
     */
    static final int REQUEST_CHOOSE_FILE = 55;

    private final Fragment fragment;
    private FileChooserListener listener;

    public FileChooser(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setListener(FileChooserListener listener) {
        this.listener = listener;
    }

    public void chooseFile() {
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, REQUEST_CHOOSE_FILE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, results without a URI, and a missing listener are ignored.
        if (requestCode == REQUEST_CHOOSE_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                && listener != null) {
            listener.attachDownloadedFile(data.getData());
        }
    }

    /** The document picker needs no permission, so there is nothing to continue here. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
