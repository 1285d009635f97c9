/*
 * Runs the quick-reply screen for one thread. The screen is driven by intent extras: threadId,
 * quotePostId or quotePostIds, initialContent and fromNotification. When the editor fragment
 * reports ready, the activity asks the backend for either one post template or one template per
 * quoted post. The quote templates are collected in a map ordered by post id and inserted together
 * once all have arrived. Sending builds PostData from the editor and posts it through the backend,
 * with a sending flag in QuickpostState that blocks repeat submissions. Drafts are written to the
 * database, picked in a separate activity under request code 21 and restored into the editor when
 * that activity returns.
 */
package net.ralrevo.android.board.quickpost;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import b6.ActivityComponent;
import b6.BaseActivity2;
import b6.EnvironmentConfiguration;

import com.google.android.gms.analytics.HitBuilders;
import com.j256.ormlite.dao.Dao;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.database.entities.Draft;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.editor.EditorFragment;
import net.ralrevo.android.board.quickpost.drafts.QuickpostDraftsActivity;
import net.ralrevo.android.board.rest.model.Post;
import net.ralrevo.android.board.rest.model.PostTemplate;

import attachments.Attachment;
import x8.RxBackend;
import t6.DatabaseManager;
import q8.GenericDialogController;
import drafts.SaveDraftController;
import editing.EditorContent;
import editing.EditorFragmentCallbacks;
import editing.EditorInsertion;
import editing.EditorTemplate;
import links.PostUriBuilder;
import ja.Logger;
import notifications.NotificationDismisser;
import a8.PostData;
import a8.QuickpostSession;
import posting.QuickpostState;
import posting.TemplateLoader;
import upload.UploadException;

public class QuickpostActivity extends BaseActivity2 implements SaveDraftController.SaveDraftListener, EditorFragmentCallbacks {
    private ActivityComponent activityComponent;

    @Inject
    public EnvironmentConfiguration environmentConfiguration;

    @Inject
    public RxBackend postService;

    @Inject
    public QuickpostSession postSession;

    @Inject
    public DatabaseManager databaseManager;

    @Inject
    public MTNavigationDrawer navigationDrawer;

    /**
     * Caches the editor fragment without holding it alive; getEditorFragment refills it when it is
     * empty or cleared.
     */
    private WeakReference<EditorFragment> editorFragmentWeakReference;
    private SaveDraftController saveDraftController;

    private final GenericDialogController genericDialogController = new GenericDialogController();
    /**
     * Holds the sending flag and the template-loaded flag, saved and restored through the
     * instance-state bundle.
     */
    private final QuickpostState quickpostState = new QuickpostState();

    private TemplateLoader quickpostPostTemplateHandler;
    private int threadID;
    /**
     * Replaced in onCreate by the intent value, which defaults to 0 there. Any value of 0 or less
     * is treated as "no single quote".
     */
    private int quotePostId = -1;
    /**
     * A non-null list switches template loading to one request per quoted post.
     */
    private ArrayList<Integer> quotePostIds = null;
    /**
     * Keyed by post id, so iteration runs in ascending id order. It is emptied after each batch is
     * inserted.
     */
    private TreeMap<Integer, PostTemplate> quotePostTemplates = new TreeMap<>();
    /**
     * Text of the draft last put into the editor; hasUnsavedContent uses it so an untouched
     * restored draft does not count as unsaved.
     */
    private String lastRestoredDraft;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before any injected field is used below. The navigationDrawer
        // field is the first one used.
        getActivityComponent().inject(this);

        final Intent intent = getIntent();
        threadID = intent.getIntExtra("threadId", 0);

        // A missing or non-positive thread id leaves the activity with nothing to reply to, so it
        // finishes at once.
        if (threadID > 0) {
            // Restores the sending and template flags after recreation, so a template already
            // loaded is not loaded again.
            quickpostState.restore(savedInstanceState);
            quotePostId = intent.getIntExtra("quotePostId", 0);
            quotePostIds = intent.getIntegerArrayListExtra("quotePostIds");
            navigationDrawer.setContentLayout(R.layout.quickpost);

            saveDraftController = new SaveDraftController(this, this);

            boolean fromNotification = intent.getBooleanExtra("fromNotification", false);

            if (fromNotification) {
                new NotificationDismisser(this).dismiss();

                // The label is "Reply" only when quotePostId is exactly 0. Any other value,
                // including negative ones, is labelled "Quote".
                getTrackingHandler().track(new HitBuilders.EventBuilder()
                        .setCategory("PushNotification")
                        .setAction("Action")
                        .setLabel(quotePostId == 0 ? "Reply" : "Quote"));
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Prefilled text is only applied when this is not a multi-quote request with a positive
        // single id. With quotePostId 5 and a quote list present, the text is ignored.
        if (quotePostId <= 0 || quotePostIds == null) {
            String initialContent = getIntent().getStringExtra("initialContent");

            if (initialContent != null) {
                getEditorFragment().setEditorInsertion(new EditorInsertion(initialContent, false));
                // Removing the extra keeps this intent from inserting the same text again in a
                // later onPostCreate.
                getIntent().removeExtra("initialContent");
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            // Caps the count at 99 for the menu badge; a table of 250 drafts shows 99. A count of
            // 0 leaves the menu as it was.
            int numberOfDrafts = (int) Math.min(databaseManager.getHelper().getDraftDao().countOf(), 99L);

            if (numberOfDrafts > 0) {
                final EditorFragment editorFragment = getEditorFragment();
                editorFragment.getMenuController().setDraftCount(numberOfDrafts, editorFragment.getContext());
            }
        } catch (SQLException e) {
            Logger.error(e, "Accessing database failed");
        }
    }

    @Override
    public final void onDestroy() {
        // Drops the component so a later getActivityComponent call builds a new one instead of
        // reusing one tied to this destroyed instance.
        this.activityComponent = null;
        super.onDestroy();
    }

    public final void returnResult() {
        final Intent resultIntent = new Intent();
        // Points the result at the thread as a whole, with -1 in the post position, and reports
        // RESULT_OK to the caller.
        resultIntent.setData(Uri.parse(new PostUriBuilder(environmentConfiguration, null, null, threadID, -1, null, null).build()));
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        quickpostState.save(outState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 21 is the request code openDrafts uses, so only results from the drafts screen are
        // handled here.
        if (requestCode == 21) {
            boolean restoredDraft = false;

            // The draft count is refreshed on every return, even when the user cancelled, because
            // drafts may have been deleted there.
            final int numberOfDrafts = data.getIntExtra("numberOfDrafts", 0);
            final EditorFragment editorFragment = getEditorFragment();
            editorFragment.getMenuController().setDraftCount(numberOfDrafts, editorFragment.getContext());

            if (resultCode == RESULT_OK) {
                int draftId = data.getIntExtra("draftId", -1);

                // A draftId of -1 means no draft was chosen. That case, and a draft with null
                // text, leads to the error toast below.
                if (draftId >= 0) {
                    try {
                        final Dao<Draft, Integer> draftDao = databaseManager.getHelper().getDraftDao();
                        final Draft draft = draftDao.queryForId(draftId);
                        final String draftText = draft.getDraftText();

                        if (draftText != null) {
                            restoredDraft = true;
                            // Remembered so the unchanged draft does not trigger the save prompt
                            // on leaving.
                            lastRestoredDraft = draftText;
                            getEditorFragment().setEditorInsertion(new EditorInsertion(draftText, true));
                        }
                    } catch (SQLException e) {
                        Logger.error(e, "Accessing database failed");
                    }
                }

                if (!restoredDraft) {
                    Toast.makeText(QuickpostActivity.this, R.string.quickpost_select_draft_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Clears the sending flag and re-enables the editor's send control, so the user can try again
     * after a failure.
     */
    public static void resetSendState(QuickpostActivity act) {
        act.quickpostState.setSending(false);
        EditorFragment editorFragment = act.getEditorFragment();
        editorFragment.updateSendState(true);
    }

    @Override
    public final synchronized void sendPost() {
        // The synchronized modifier together with this flag check means a second tap while a post
        // is in flight does nothing.
        if (!quickpostState.isSending()) {
            quickpostState.setSending(true);

            EditorFragment editorFragment = getEditorFragment();
            // Disables the send control for the length of the request. The callbacks turn it back
            // on or close the screen.
            editorFragment.updateSendState(false);

            genericDialogController.show(QuickpostActivity.this, R.string.quickpost_send_task_message);

            postService.createPost(postSession, buildPostData(), new RxBackend.AvatarUploadCallback() {
                @Override
                public final void onSuccess(Object result) {
                    Post post = (Post) result;
                    genericDialogController.dismiss(QuickpostActivity.this);

                    getTrackingHandler().track(new HitBuilders.EventBuilder()
                            .setCategory("PostEditor")
                            .setAction("created"));

                    returnResult();
                }

                @Override
                public final void onError(Exception e) {
                    genericDialogController.dismiss(QuickpostActivity.this);

                    resetSendState(QuickpostActivity.this);

                    if (e instanceof UploadException.ImageUploadException) {
                        Toast.makeText(QuickpostActivity.this, R.string.editor_image_upload_error, Toast.LENGTH_LONG).show();
                    } else if (e instanceof UploadException.FileUploadException) {
                        Toast.makeText(QuickpostActivity.this, R.string.editor_file_upload_error, Toast.LENGTH_LONG).show();
                    } else if (e instanceof UploadException.FileSizeException) {
                        // Scales the limit by 1024 per step and picks a unit. For 5,242,880: the
                        // first division gives 5120, the second gives 5, which is not above 1024,
                        // so the text is "5 MB". For 512,000 the one division gives 500, shown as
                        // "500 KB".
                        long maxFileSize = getEditorFragment().getFileSizeVerificationHandler().getMaxFileSize();
                        // The pattern prints at most one decimal. The value is a long produced by
                        // integer division, so it appears as a whole number.
                        NumberFormat formatter = new DecimalFormat("###.#");
                        String maxFileSizeStr = " KB";

                        if (maxFileSize > 1024) {
                            maxFileSize /= 1024;

                            if (maxFileSize > 1024) {
                                maxFileSize /= 1024;

                                if (maxFileSize > 1024) {
                                    maxFileSize /= 1024;
                                    maxFileSizeStr = " GB";
                                } else {
                                    maxFileSizeStr = " MB";
                                }
                            }
                        } else {
                            maxFileSize = 0;
                        }

                        maxFileSizeStr = formatter.format(maxFileSize) + maxFileSizeStr;

                        Toast.makeText(QuickpostActivity.this, getString(R.string.editor_file_size_error_type_unknown, maxFileSizeStr), Toast.LENGTH_LONG).show();
                    } else {
                        if (e instanceof UploadException.UploadTimeoutException) {
                            Toast.makeText(QuickpostActivity.this, R.string.error_upload_timeout, Toast.LENGTH_LONG).show();
                        }

                        // stay on the screen so the post can be sent again
                        return;
                    }

                    // The image-upload, file-upload and file-size cases fall through to here, so
                    // after their toast the screen closes and returns the thread result.
                    returnResult();
                }
            });
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        int itemId = item.getItemId();

        switch (itemId) {
            case android.R.id.home:
                // Leaving with unsaved text shows the save-draft dialog instead of closing.
                // Without a controller, which happens when onCreate finished early, the screen
                // just finishes.
                if (saveDraftController != null && hasUnsavedContent()) {
                    saveDraftController.showSaveDraftDialog();
                } else {
                    finish();
                }
                consumed = true;
                break;
        }

        // Only the home item is handled here; every other item goes to the base class.
        return consumed || super.onOptionsItemSelected(item);
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    public final EditorFragment getEditorFragment() {
        EditorFragment editorFragment = null;

        if (editorFragmentWeakReference != null) {
            editorFragment = editorFragmentWeakReference.get();
        }

        if (editorFragment == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            editorFragment = (EditorFragment) fragmentManager.findFragmentById(R.id.quickpost_editor_fragment);

            if (editorFragment == null) {
                // Runs any queued fragment transactions so that a fragment added but not yet
                // attached can be found. The method can still return null if the layout has no
                // such fragment.
                fragmentManager.executePendingTransactions();
                editorFragment = (EditorFragment) fragmentManager.findFragmentById(R.id.quickpost_editor_fragment);
            }

            // The result is cached even when it is null; a null referent makes the next call
            // search again.
            editorFragmentWeakReference = new WeakReference<>(editorFragment);
        }

        return editorFragment;
    }

    public final void insertQuotedTemplates() {
        quickpostState.setTemplateLoaded();
        // The template from the lowest post id sets the editor template. The map must not be empty
        // here, since firstKey throws on an empty TreeMap.
        getEditorFragment().setEditorTemplate(new EditorTemplate(quotePostTemplates.get(quotePostTemplates.firstKey())));

        // Inserts quotes from the highest id down. For ids 7, 12 and 40, the editor template comes
        // from 7 and the insertions run 40, 12, 7. Empty or null quote text is skipped.
        for (Map.Entry<Integer, PostTemplate> entry : quotePostTemplates.descendingMap().entrySet()) {
            String postBbCode = entry.getValue().getPostBbCode();

            if (postBbCode != null && !postBbCode.isEmpty()) {
                getEditorFragment().setEditorInsertion(new EditorInsertion(postBbCode, false));
            }
        }

        // Empties the map so a later batch starts counting from zero.
        quotePostTemplates.clear();
    }

    public final PostData buildPostData() {
        final EditorContent editorContent = getEditorFragment().createPostData();
        final PostData postData = new PostData(threadID);

        postData.setText(editorContent.getText());
        postData.setTitle(editorContent.getTitle());
        postData.setOptions(editorContent.getOptions());

        final Attachment attachment = editorContent.getAttachment();
        // Images are always copied, while files are copied only when the editor reports an
        // attachment.
        postData.setImages(editorContent.getImages());

        if (attachment != null) {
            postData.setFiles(editorContent.getFiles());
        }

        return postData;
    }

    public final synchronized void onTemplateLoaded(PostTemplate postTemplate, Integer postId) {
        // A null id marks the single-template path, whether a plain reply or one quote. Its text
        // is inserted straight away.
        if (postId == null) {
            quickpostState.setTemplateLoaded();
            getEditorFragment().setEditorTemplate(new EditorTemplate(postTemplate));
            String postBbCode = postTemplate.getPostBbCode();

            if (postBbCode != null && !postBbCode.isEmpty()) {
                getEditorFragment().setEditorInsertion(new EditorInsertion(postBbCode, false));
            }
        } else {
            // Entries are keyed by post id, so a second template for the same id replaces the
            // first and does not raise the count.
            quotePostTemplates.put(postId, postTemplate);

            // insert the quotes only once every requested template has arrived
            if (quotePostTemplates.size() == quotePostIds.size()) {
                insertQuotedTemplates();
            }
        }
    }

    @Override
    public final void onEditorReady(boolean success) {
        if (success) {
            // Skipped when the state says the template was already loaded, for example after a
            // configuration change.
            if (quickpostState.shouldLoadTemplate()) {
                if (quotePostIds == null) {
                    // Maps non-positive ids to null so the backend is asked for a plain reply
                    // template.
                    Integer quotePostId = this.quotePostId <= 0 ? null : this.quotePostId;

                    // One loader is reused for the single-template path across repeated
                    // editor-ready calls.
                    if (quickpostPostTemplateHandler == null) {
                        quickpostPostTemplateHandler = new TemplateLoader(QuickpostActivity.this, null);
                    }

                    quickpostPostTemplateHandler.markLoading();

                    postService.loadPostTemplate(threadID, quotePostId, quickpostPostTemplateHandler);
                } else {
                    for (Integer quotePostId : quotePostIds) {
                        // Each quoted post gets its own loader created with its post id. The
                        // requests are issued back to back, so their templates can arrive in any
                        // order.
                        TemplateLoader templateHandler = new TemplateLoader(QuickpostActivity.this, quotePostId);
                        templateHandler.markLoading();

                        postService.loadPostTemplate(threadID, quotePostId, templateHandler);
                    }
                }
            }
        } else {
            // When the editor failed to start, the state is reset so that template loading can run
            // again on a later ready call.
            quickpostState.reset();
        }
    }

    @Override
    public final ActivityComponent getActivityComponent() {
        // Created lazily because onCreate needs it for injection before any other setup. It is
        // created again after onDestroy has cleared it.
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this, getMenuParentClass());
        }

        return activityComponent;
    }

    public final boolean hasUnsavedContent() {
        String draftText = getEditorFragment().createPostData().getText();
        // Text that is blank after trimming never counts as unsaved. Non-blank text counts unless
        // it equals the draft last restored, so restoring "Hi" and leaving it unchanged returns
        // false.
        return !draftText.trim().isEmpty() && (lastRestoredDraft == null || !lastRestoredDraft.equals(draftText));
    }

    @Override
    public final boolean isAutoSaveEnabled() {
        return false;
    }

    @Override
    public final void saveDraft() {
        try {
            final Dao<Draft, Integer> draftDao = databaseManager.getHelper().getDraftDao();
            final Draft draft = new Draft();

            // Each save inserts a new row, so saving the same text twice gives two drafts.
            draft.setDraftText(getEditorFragment().createPostData().getText());
            draftDao.create(draft);
            // The screen closes only after the row is written. On a database error the user stays
            // on the screen and sees a toast.
            finish();
        } catch (SQLException e) {
            Logger.error(e, "Saving draft to database failed");
            Toast.makeText(QuickpostActivity.this, R.string.quickpost_save_draft_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void openDrafts() {
        final Intent intent = new Intent(QuickpostActivity.this, QuickpostDraftsActivity.class);
        // Passes the menu parent along so the drafts screen can build its navigation the same way
        // this screen does.
        intent.putExtra("menuParentClass", getMenuParentClass());
        startActivityForResult(intent, 21);
    }

    @Override
    public final void closeScreen() {
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Uses the same unsaved-content check as the home button, so both ways of leaving offer to
        // save the draft.
        if (saveDraftController != null && hasUnsavedContent()) {
            saveDraftController.showSaveDraftDialog();
        } else {
            super.onBackPressed();
        }
    }
}
