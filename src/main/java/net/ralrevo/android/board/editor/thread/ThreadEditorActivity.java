/*
 * Hosts the screen for composing a new thread on one board. It reads the board id from the
 * launching intent, loads a thread template into the editor fragment, and on send builds a
 * ThreadRequest from the fragment's content and submits it through the injected backend. Backend
 * results arrive in callbacks that dismiss the matching progress dialog and then either finish
 * with the new thread's id or show an error. Drafts live in a database table: the screen shows how
 * many there are, opens a drafts list for a result, inserts the chosen draft's text, and offers to
 * save unsaved text on back or up navigation. Most steps reach the editor fragment through
 * getEditorFragment and skip their work when it is absent.
 */
package net.ralrevo.android.board.editor.thread;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import attachments.Attachment;

import x8.RxBackend;

import b6.ActivityComponent;
import b6.BaseActivity2;

import com.google.android.gms.analytics.HitBuilders;
import com.j256.ormlite.dao.Dao;

import dialog.DialogController;

import drafts.SaveDraftController;

import editing.EditorContent;
import editing.EditorFragmentCallbacks;
import editing.EditorInsertion;
import editing.EditorTemplate;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.inject.Inject;

import ja.Logger;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.database.entities.Draft;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.editor.EditorFragment;
import net.ralrevo.android.board.quickpost.drafts.QuickpostDraftsActivity;
import net.ralrevo.android.board.rest.model.CreateThreadTemplate;
import net.ralrevo.android.board.rest.model.ThreadType;
import net.ralrevo.android.board.rest.model.Vehicle;

import editpost.UploadSession;
import newthread.CreateThreadLoader;
import newthread.TemplateLoader;
import newthread.ThreadRequest;

import t6.DatabaseManager;

import upload.UploadException;

public class ThreadEditorActivity extends BaseActivity2 implements EditorFragmentCallbacks, AssignVehicleFragment.AssignVehicleHost, SaveDraftController.SaveDraftListener {

    public static final int NOT_SET = 0;
    /**
     * Set when a create request goes out and cleared by resetCreateState after an error, so
     * repeated send taps while a request is pending start only one upload.
     */
    private boolean createThreadRequestSend;
    private String boardId;
    private ActivityComponent activityComponent;
    private SaveDraftController saveDraftController;
    /**
     * Text of the last draft inserted from the drafts screen; hasUnsavedDraft treats editor text
     * equal to it as already saved.
     */
    private String lastRestoredDraft;

    /**
     * Progress dialog shown in onPostCreate while the template loads; both template callbacks
     * dismiss it.
     */
    public final DialogController.Builder templateLoader = new DialogController.Builder(new TemplateLoader());
    /**
     * Progress dialog shown by sendPost for the create request; both create callbacks dismiss it
     * before doing anything else.
     */
    public final DialogController.Builder createThreadLoader = new DialogController.Builder(new CreateThreadLoader());
    @Inject public MTNavigationDrawer drawer;
    @Inject public DatabaseManager databaseProvider;
    @Inject public RxBackend threadRepository;
    @Inject public UploadSession boardInfo;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21 is the request code used when opening the drafts screen
        if(requestCode == 21){
            // The returned draft count is applied for every result code, not only RESULT_OK, and
            // defaults to 0 when the extra is missing.
            int numberDrafts = data.getIntExtra("numberOfDrafts", 0);
            if(getEditorFragment() != null){
                EditorFragment editorFragment = getEditorFragment();
                editorFragment.getMenuController().setDraftCount(numberDrafts, editorFragment.getContext());
            }
            if(resultCode == RESULT_OK){
                // A missing id defaults to -1, which skips the lookup and leads to the error toast
                // below.
                int id = data.getIntExtra("draftId", -1);
                boolean succeeded = false;
                if(id >= 0) {
                    try {
                        Dao<Draft, Integer> draftDao = databaseProvider.getHelper().getDraftDao();
                        Draft draft = draftDao.queryForId(id);
                        String text = draft.getDraftText();
                        if(text != null){
                            // Remembered before insertion so that, if the user leaves without
                            // editing, hasUnsavedDraft returns false and no save prompt appears.
                            lastRestoredDraft = text;
                            succeeded = true;
                            if(getEditorFragment() != null) {
                                getEditorFragment().setEditorInsertion(new EditorInsertion(text, true));
                            }
                        }
                    } catch (SQLException e) {
                        Logger.error(e, "Accessing database failed");
                    }
                }

                // Reached when the id was missing, the draft had no text, or the query threw.
                if(!succeeded){
                    Toast.makeText(this, R.string.quickpost_select_draft_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Re-enables sending after a failed create by clearing the in-flight flag and turning the
     * fragment's send state back on; called from the error callback in sendPost with the activity
     * passed in.
     */
    public static void resetCreateState(ThreadEditorActivity activity) {
        activity.createThreadRequestSend = false;
        if(activity.getEditorFragment() != null) {
            EditorFragment fragment = activity.getEditorFragment();
            if (fragment != null) {
                fragment.updateSendState(true);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        if (item.getItemId() == android.R.id.home) {
            // With unsaved text the save-draft dialog decides whether to leave; otherwise the
            // screen finishes at once. saveDraftController is null when onCreate found no board
            // id, so the screen also finishes directly then.
            if(saveDraftController != null && hasUnsavedDraft())
                saveDraftController.showSaveDraftDialog();
            else
                finish();
            ret = true;
        }
        // Home is always consumed here; other items go to the base class.
        return ret || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        //Show the number of stored drafts
        try {
            Dao<Draft, Integer> draftDao = databaseProvider.getHelper().getDraftDao();
            // Capped at 99, so 150 stored drafts show as 99; a count of 0 leaves the menu's
            // current value unchanged.
            long drafts = Math.min(draftDao.countOf(), 99);
            if(drafts > 0){
                if(getEditorFragment() != null) {
                    EditorFragment editorFragment = getEditorFragment();
                    editorFragment.getMenuController().setDraftCount((int) drafts, editorFragment.getContext());
                }
            }
        } catch (SQLException e) {
            Logger.error(e, "Accessing database failed");
        }
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return drawer;
    }

    /**
     * Always returns RESULT_OK. With a thread it adds the thread id and the openInWeb flag, which
     * is true for any type other than ThreadType.thread; a null thread, as from the upload error
     * paths in sendPost, gives no extras.
     */
    public final void finishWithResult(net.ralrevo.android.board.rest.model.Thread thread) {
        if(thread != null) {
            Intent intent = new Intent();
            intent.putExtra("result.threadId", thread.getId());
            intent.putExtra("result.openInWeb", thread.getType() != ThreadType.thread);
            setResult(RESULT_OK, intent);
        }else{
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Copies the editor's current content into a request for this board and expects the editor
     * fragment to be present. Vehicles and attachment fields are set only when non-null and are
     * otherwise left unset on the request.
     */
    public final ThreadRequest buildThreadRequest() {
        EditorContent editorContent = getEditorFragment().createPostData();
        ThreadRequest request = new ThreadRequest(boardId);

        request.setTitle(editorContent.getTitle());
        request.setText(editorContent.getText());
        request.setCategory(editorContent.getCategory());
        request.setSubtitle(editorContent.getSubtitle());

        ArrayList<Vehicle> vehicleIds = editorContent.getVehicles();
        if(vehicleIds != null) {
            request.setVehicles(vehicleIds);
        }

        request.setType(editorContent.getThreadType());

        Attachment attachment = editorContent.getAttachment();
        if(attachment != null){
            request.setAttachmentUri(attachment.getUri());
            request.setAttachmentId(attachment.getId());
        }

        return request;
    }

    public final EditorFragment getEditorFragment(){
        // Looks the fragment up by its container id on every call, so it returns null whenever the
        // fragment manager holds no fragment under that id.
        return (EditorFragment) getSupportFragmentManager().findFragmentById(R.id.edit_post_editor_fragment);
    }

    public final boolean hasUnsavedDraft(){
        if(getEditorFragment() != null){
            String text = getEditorFragment().createPostData().getText();
            // True only for non-blank text that differs from the last restored draft; restoring
            // "abc" and leaving it unchanged gives false, while "abc " gives true.
            return !text.trim().isEmpty() && (lastRestoredDraft == null || !lastRestoredDraft.equals(text));
        }else{
            return false;
        }
    }

    @Override
    public final ActivityComponent getActivityComponent() {
        // Created lazily because onCreate injects through it first thing; onDestroy clears it so a
        // later call builds a new one.
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this, getMenuParentClass());
        }
        return activityComponent;
    }

    @Override
    public final boolean isAutoSaveEnabled() {
        return false;
    }

    @Override
    public final void saveDraft() {
        // Stores the editor text as a new draft row and finishes the screen. Without an editor
        // fragment nothing is stored but the screen still finishes; on a database error the screen
        // stays open and shows a toast.
        try {
            Dao<Draft, Integer> draftDao = databaseProvider.getHelper().getDraftDao();
            Draft draft = new Draft();
            if(getEditorFragment() != null) {
                draft.setDraftText(getEditorFragment().createPostData().getText());
                draftDao.create(draft);
            }
            finish();
        } catch (SQLException e) {
            Logger.error(e, "Saving draft to database failed");
            Toast.makeText(this, R.string.quickpost_save_draft_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void openDrafts() {
        Intent intent = new Intent(this, QuickpostDraftsActivity.class);
        intent.putExtra("menuParentClass", getMenuParentClass());
        // 21 matches the request code checked in onActivityResult.
        startActivityForResult(intent, 21);
    }

    @Override
    public final String getBoardId(){
        return boardId;
    }

    @Override
    public final void closeScreen() {
        finish();
    }

    @Override
    public final void onBackPressed(){
        // Same rule as the home button: prompt only when a controller exists and there is unsaved
        // text.
        if(saveDraftController != null && hasUnsavedDraft()){
            saveDraftController.showSaveDraftDialog();
        }else{
            super.onBackPressed();
        }
    }


    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before drawer and the other injected fields are used below and in
        // later lifecycle calls.
        getActivityComponent().inject(this);

        boardId = getIntent().getStringExtra("extra.BoardId");
        // Without a board id the screen finishes and saveDraftController stays null, which the
        // back and home handlers check.
        if(boardId != null) {
            drawer.setContentLayout(R.layout.edit_post);
            saveDraftController = new SaveDraftController(this, this);
        }else{
            finish();
        }
    }

    @Override public final void onDestroy() {
        activityComponent = null;
        super.onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        templateLoader.show(this);
        // The callback receives an untyped result and casts it to CreateThreadTemplate.
        threadRepository.loadCreateThreadTemplate(boardId, new RxBackend.AvatarUploadCallback() {
            @Override
            public void onSuccess(Object o) {
                CreateThreadTemplate template = (CreateThreadTemplate) o;
                templateLoader.dismiss(ThreadEditorActivity.this);
                // The template is dropped if the editor fragment is gone when the result arrives.
                if (getEditorFragment() != null) {
                    getEditorFragment().setEditorTemplate(new EditorTemplate(template));
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure only the dialog closes; the editor stays usable without a template.
                templateLoader.dismiss(ThreadEditorActivity.this);
            }
        });
    }

    @Override
    public final synchronized void sendPost() {
        if (!createThreadRequestSend) {
            createThreadRequestSend = true;

            createThreadLoader.show(this);
            // Disables sending in the fragment; this line and buildThreadRequest expect the
            // fragment to exist.
            getEditorFragment().updateSendState(false);
            ThreadRequest request = buildThreadRequest();
            threadRepository.createThread(this.boardInfo, request, new RxBackend.AvatarUploadCallback() {
                @Override
                public void onSuccess(Object o) {
                    net.ralrevo.android.board.rest.model.Thread thread = (net.ralrevo.android.board.rest.model.Thread) o;
                    createThreadLoader.dismiss(ThreadEditorActivity.this);

                    // Records a created event under the ThreadEditor category before the screen
                    // closes.
                    getTrackingHandler().track(new HitBuilders.EventBuilder()
                            .setCategory("ThreadEditor")
                            .setAction("created")
                    );
                    finishWithResult(thread);
                }

                @Override
                public void onError(Exception e) {
                    createThreadLoader.dismiss(ThreadEditorActivity.this);
                    // Reset first so every error branch, including the ones that return silently,
                    // leaves sending enabled again.
                    resetCreateState(ThreadEditorActivity.this);
                    Toast toast;
                    if (e instanceof UploadException.ImageUploadException) {
                        toast = Toast.makeText(ThreadEditorActivity.this, R.string.editor_image_upload_error, Toast.LENGTH_LONG);
                    } else if (e instanceof UploadException.FileUploadException) {
                        toast = Toast.makeText(ThreadEditorActivity.this, R.string.editor_file_upload_error, Toast.LENGTH_LONG);
                    } else if (e instanceof UploadException.FileSizeException) {
                        // Without the fragment the limit can't be read, so this branch returns
                        // with no toast and the screen stays open.
                        if(getEditorFragment() == null){
                            return;
                        }
                        long size = getEditorFragment().getFileSizeVerificationHandler().getMaxFileSize();
                        NumberFormat sizeFormat = new DecimalFormat("###.#");
                        String sizeString;
                        long sizeValue;
                        // Converts the byte limit in steps of 1024 with integer division:
                        // 5,242,880 bytes gives 5120 KB, then 5 MB, shown as "5 MB". Each value is
                        // whole, so the "###.#" pattern prints no decimal, and a limit of 1024
                        // bytes or less shows as "0 KB".
                        if(size > 1024){
                            long sizeInKb = size/1024;
                            if(sizeInKb > 1024){
                                long sizeInMb = sizeInKb/1024;
                                if(sizeInMb > 1024){
                                    long sizeInGb = sizeInMb/1024;
                                    sizeValue = sizeInGb;
                                    sizeString = " GB";
                                }else{
                                    sizeValue = sizeInMb;
                                    sizeString = " MB";
                                }
                            }else{
                                sizeValue = sizeInKb;
                                sizeString = " KB";
                            }
                        }else{
                            sizeValue = 0;
                            sizeString = " KB";
                        }
                        String sizeMessage = sizeFormat.format(sizeValue) + sizeString;
                        toast = Toast.makeText(ThreadEditorActivity.this, getString(R.string.editor_file_size_error_type_unknown, sizeMessage), Toast.LENGTH_LONG);
                    } else if (e instanceof UploadException.UploadTimeoutException) {
                        // A timeout shows its own message and keeps the screen open so sending can
                        // be retried.
                        Toast.makeText(ThreadEditorActivity.this, R.string.error_upload_timeout, Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // Any other error leaves the screen open without a message.
                        return;
                    }
                    // Image, file and size errors reach here and close the screen with RESULT_OK
                    // and no extras after the toast.
                    toast.show();
                    finishWithResult(null);
                }
            });
        }
    }
}
