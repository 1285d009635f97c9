package releasenotes;

import android.view.View;

/**
 * Click listener of the release-notes dialog: its OK and cancel buttons share it and are told
 * apart by the clicked view.
 */
public interface ReleaseNotesClickListener extends View.OnClickListener {
}
