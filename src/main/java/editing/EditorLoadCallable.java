package editing;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The editor's setup in the background: the cache folder for files fetched for attachments is
 * made ready, emptied of what earlier editors left behind. True when it is ready.
 */
public class EditorLoadCallable implements Callable<Boolean> {
    private final Context context;

    public EditorLoadCallable(Fragment fragment) {
        // Only the application context is kept, so the background task holds no reference to the
        // fragment.
        context = fragment.requireContext().getApplicationContext();
    }

    @Override
    public Boolean call() {
        File folder = new File(context.getCacheDir(), "attachments");
        // Null while the folder does not exist yet; then there is nothing to delete.
        File[] leftovers = folder.listFiles();
        if (leftovers != null) {
            for (File file : leftovers) {
                file.delete();
            }
        }
        // True if the folder was already there or could be created.
        return folder.isDirectory() || folder.mkdirs();
    }
}
