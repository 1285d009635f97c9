/*
 * Hosts the annotation fragment for one gallery item passed in the intent, locks the screen
 * orientation at launch, and handles the undo, rotate and done menu actions. onCreate fixes the
 * orientation, then either finishes when the item extra is missing or injects dependencies and
 * installs the layout. onPostCreate then finds the fragment by its ID and hands it the item. Done
 * schedules saveAnnotatedImage on the fragment's task backend and passes the result to
 * SavedImageConsumer.
 */
package net.ralrevo.android.board.editor.gallery.annotation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import annotate.SavedImageConsumer;

import b6.ActivityComponent;
import b6.BaseActivity2;

import q8.CancelDialogListener;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

import p5.CharUtils;

import t8.FragmentReference;

import tasks.RxTaskBackend;

import rx.RxTask;

import gallery.EditorGalleryItem;

public class ImageAnnotationActivity extends BaseActivity2 {
    /**
     * Created lazily by getActivityComponent and then reused for the activity's lifetime.
     */
    private ActivityComponent activityComponent;
    /**
     * Last requested orientation constant; onCreate seeds it and cycleOrientation advances it, so
     * rotation continues from the launch orientation.
     */
    private int currentOrientation;
    private EditorGalleryItem editorGalleryItem;
    private final FragmentReference<ImageAnnotationFragment> imageAnnotationFragment = new FragmentReference<>();
    public MTNavigationDrawer navigationDrawer;

    // Steps through landscape (0), portrait (1), reverse landscape (8) and reverse portrait (9).
    public static void cycleOrientation(ImageAnnotationActivity imageAnnotationActivity) {
        int current = imageAnnotationActivity.currentOrientation;
        // Traced: 0 gives 1, 1 gives 8, 8 gives 9, and any other value, including 9, wraps back to
        // 0.
        int orientation = current != 0 ? current == 1 ? 8 : current == 8 ? 9 : 0 : 1;
        imageAnnotationActivity.currentOrientation = orientation;
        imageAnnotationActivity.setRequestedOrientation(orientation);
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return this.navigationDrawer;
    }

    @Override
    public final ActivityComponent getActivityComponent() {
        if (this.activityComponent == null) {
            this.activityComponent = BoardApplication.createActivityComponent(this, getMenuParentClass());
        }
        return this.activityComponent;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int requestedOrientation = 1;
        int orientation = getResources().getConfiguration().orientation;
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // Locks the screen to the orientation it currently shows.
        if (orientation == 1) {
            // A portrait configuration with rotation 1 or 2 maps to reverse portrait (9);
            // otherwise it keeps the default portrait value 1.
            if (rotation == 1 || rotation == 2) {
                requestedOrientation = 9;
            }
        } else if (rotation == 0 || rotation == 1) {
            requestedOrientation = 0;
        } else {
            requestedOrientation = 8;
        }
        this.currentOrientation = requestedOrientation;
        setRequestedOrientation(requestedOrientation);
        Intent intent = getIntent();
        // Without the item extra the activity finishes at once; editorGalleryItem stays null, so
        // onPostCreate skips the fragment hand-off.
        if (intent.hasExtra("extras.EditorGalleryItem")) {
            getActivityComponent().inject(this);
            // The layout must be installed here so that onPostCreate can look the fragment up by
            // R.id.editor_gallery_annotate_fragment.
            getNavigationDrawer().setContentLayout(R.layout.editor_gallery_annotate_activity);
            this.editorGalleryItem = (EditorGalleryItem) intent.getSerializableExtra("extras.EditorGalleryItem");
            return;
        }
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.editor_gallery_annotate, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.editor_gallery_annotate_menu_undo) {
            this.imageAnnotationFragment.get(this, R.id.editor_gallery_annotate_fragment).undo();
            handled = true;
        } else if (itemId == R.id.editor_gallery_annotate_menu_rotate) {
            // Rotation happens only after the user confirms; the positive button calls
            // cycleOrientation and the negative button just cancels.
            Dialog create = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogTheme_TransparentBackground).setTitle(R.string.editor_gallery_annotate_menu_rotate_dialog_title).setMessage(R.string.editor_gallery_annotate_menu_rotate_dialog_message).setNegativeButton(R.string.editor_gallery_annotate_menu_rotate_dialog_cancel, new CancelDialogListener()).setPositiveButton(R.string.editor_gallery_annotate_menu_rotate_dialog_ok, (dialogInterface, which) -> cycleOrientation(this)).create();
            if (!isFinishing()) {
                create.show();
            }
            handled = true;
        } else if (itemId == R.id.editor_gallery_annotate_menu_done) {
            ImageAnnotationFragment fragment = this.imageAnnotationFragment.get(this, R.id.editor_gallery_annotate_fragment);
            RxTaskBackend rxTaskBackend = fragment.rxTaskBackend;
            if (rxTaskBackend == null) {
                CharUtils.throwUninitializedPropertyAccessException("rxTaskBackend");
                throw null;
            }
            // The save runs as a scheduled task rather than inline; its result, the saved file's
            // Uri or null, is delivered to SavedImageConsumer together with the fragment.
            RxTask task = rxTaskBackend.schedule(RxTask.fromCallable(() -> ImageAnnotationFragment.saveAnnotatedImage(fragment)));
            task.subscribe(new SavedImageConsumer(fragment));
            handled = true;
        } else {
            handled = false;
        }
        // Menu items not handled above fall through to the superclass.
        if (handled || super.onOptionsItemSelected(menuItem)) {
            return true;
        }
        return false;
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Skipped when onCreate finished early for a missing extra.
        if (this.editorGalleryItem != null) {
            this.imageAnnotationFragment.get(this, R.id.editor_gallery_annotate_fragment).setEditorGalleryItem(this.editorGalleryItem);
        }
    }
}
