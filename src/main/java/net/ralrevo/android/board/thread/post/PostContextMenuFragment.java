/*
 * Shows a dialog menu of actions for one post in a thread: edit, quote, vote, share, report,
 * bookmark add or remove, multi-quote and team functions. bindPost supplies the thread metadata
 * and the post, and sets the post id, the edit window and the user's role. updateButtons turns
 * these into item visibility and runs from both bindPost and onCreateDialog, so binding may come
 * before or after the dialog is built. Each click forwards to the host ViewThreadActivity, the
 * backend, the local bookmark table or the in-app browser, then dismisses the menu, and onDismiss
 * notifies a weakly held callback.
 */
package net.ralrevo.android.board.thread.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import x8.RxBackend;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.j256.ormlite.dao.Dao;

import b6.BaseActivity2;
import b6.EnvironmentConfiguration;
import b6.FontHelper;

import dialogs.CancelListener;

import basedialog.BaseDialogFragment;

import r6.IntentKeys;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.Locale;

import javax.inject.Inject;

import ja.Logger;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.database.entities.BookmarkPostEntry;
import net.ralrevo.android.board.rest.model.UserGroup;
import net.ralrevo.android.board.thread.ThreadDisplayFragment;
import net.ralrevo.android.board.thread.ViewThreadActivity;

import org.joda.time.DateTime;

import postmenu.AlertConfirmListener;
import postmenu.VoteCallback;

import t6.DatabaseManager;

import threads.ThreadPost;
import i8.ViewThreadMetadata;

import i6.TrackingHandler;

public class PostContextMenuFragment extends BaseDialogFragment implements View.OnClickListener {
    @Inject
    public RxBackend postService;

    @Inject
    public EnvironmentConfiguration urlProvider;

    @Inject
    public DatabaseManager databaseHelper;

    @Inject
    public TrackingHandler analyticsTracker;

    /**
     * True only when the post's editableUntil was non-null and still in the future at the moment
     * bindPost ran; it is not re-checked while the menu stays open.
     */
    private boolean isEditable;
    /**
     * Defaults to a plain user, so team functions stay hidden until bindPost supplies a moderator
     * or admin group.
     */
    private UserGroup role = UserGroup.user;

    private ThreadPost postDisplayObject;
    private Unbinder unbinder;
    private ViewThreadMetadata viewThreadMetadata;

    /**
     * Held weakly so the menu does not keep the thread fragment alive; null until setCallbacks is
     * called.
     */
    private WeakReference<DismissCallback> callbacksWeakReference;
    /**
     * Stays 0 until bindPost runs; it is the key for every bookmark query, vote and URL built
     * here.
     */
    private int postId;

    @BindView(R.id.thread_view_post_context_menu_edit)
    TextView edit;
    @BindView(R.id.thread_view_post_context_menu_quote)
    TextView quote;
    @BindView(R.id.thread_view_post_context_menu_thumbs_up)
    TextView thumbsUp;
    @BindView(R.id.thread_view_post_context_menu_share)
    TextView share;
    @BindView(R.id.thread_view_post_context_menu_alert)
    TextView alert;
    @BindView(R.id.thread_view_post_context_menu_bookmark_add)
    TextView bookmarkAdd;
    @BindView(R.id.thread_view_post_context_menu_bookmark_remove)
    TextView bookmarkRemove;
    @BindView(R.id.thread_view_post_context_menu_multiquote)
    TextView multiQuoteSelection;
    @BindView(R.id.thread_view_post_context_menu_team_functions)
    TextView teamFunctions;

    /**
     * Notified when the context menu has been dismissed.
     */
    public interface DismissCallback {
        void onDismissed();
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.thread_view_post_context_menu_fragment, null, false);

        // A non-null unbinder is the marker that the view fields are usable; updateButtons returns
        // early until it is set.
        unbinder = ButterKnife.bind(this, view);

        FontHelper.applyFont(FontHelper.FontWeight.regular, edit, quote, thumbsUp, share, alert, bookmarkAdd, bookmarkRemove, teamFunctions);
        edit.setOnClickListener(this);
        quote.setOnClickListener(this);
        thumbsUp.setOnClickListener(this);
        share.setOnClickListener(this);
        alert.setOnClickListener(this);
        bookmarkAdd.setOnClickListener(this);
        bookmarkRemove.setOnClickListener(this);
        multiQuoteSelection.setOnClickListener(this);
        teamFunctions.setOnClickListener(this);

        dialog.setContentView(view);

        // Covers the case where bindPost ran before the views existed and its own updateButtons
        // call returned early.
        updateButtons();

        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Matches by identity against the bound views; each branch casts the host to
        // ViewThreadActivity, so any other host type throws ClassCastException.
        if (v == edit) {
            ViewThreadActivity activity = (ViewThreadActivity) getActivity();
            if (activity != null) {
                activity.openEditPost(postId);
            }
        } else if (v == quote) {
            ViewThreadActivity activity = (ViewThreadActivity) getActivity();
            if (activity != null) {
                activity.quotePost(postId);
            }
        } else if (v == thumbsUp) {
            ViewThreadActivity activity = (ViewThreadActivity) getActivity();
            if (activity != null) {
                if (activity.isLoggedIn()) {
                    Context context = getContext();
                    postService.vote(postId, new VoteCallback(context));
                } else {
                    activity.requestLogin();
                }
            }
        } else if (v == share) {
            ViewThreadActivity activity = (ViewThreadActivity) getActivity();
            if (activity != null) {
                activity.shareThread(postId);
            }
        } else if (v == alert) {
            Activity activity = getActivity();
            // Skips the confirmation dialog when the activity is finishing, where showing a new
            // dialog would fail.
            if (activity != null && !activity.isFinishing()) {
                Context context = new ContextThemeWrapper(activity, R.style.CustomAlertDialogTheme);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setMessage(R.string.view_thread_post_context_menu_alert_dialog_text);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setNegativeButton(R.string.view_thread_post_context_menu_alert_dialog_cancel, new CancelListener());
                alertDialogBuilder.setPositiveButton(R.string.view_thread_post_context_menu_alert_dialog_ok, new AlertConfirmListener(0, activity, this));
                alertDialogBuilder.show();
            }
        } else if (v == bookmarkAdd) {
            ViewThreadActivity activity = (ViewThreadActivity) getActivity();
            if (activity != null) {
                if (activity.isLoggedIn()) {
                    try {
                        // Needs bindPost to have run, since postDisplayObject and
                        // viewThreadMetadata are read below. The Dao's Integer id is the post id,
                        // matching queryForId and deleteById elsewhere.
                        Dao<BookmarkPostEntry, Integer> dao = databaseHelper.getHelper().getBookmarksPostDao();
                        BookmarkPostEntry entry = new BookmarkPostEntry();
                        entry.setPostId(postId);
                        entry.setThreadId(postDisplayObject.getThreadId());
                        entry.setTitle(viewThreadMetadata.getTitle());
                        entry.setNumberOfReplies(viewThreadMetadata.getNumberOfReplies());
                        entry.setAuthorName(postDisplayObject.getAuthorName());
                        entry.setAuthorAvatarUrl(postDisplayObject.getAuthorAvatarUrl());
                        entry.setCreated(postDisplayObject.getCreated());
                        entry.setExcerpt(postDisplayObject.getExcerpt());
                        // ORMLite inserts only when no row with this id exists, so adding a
                        // bookmark twice keeps the first entry unchanged.
                        dao.createIfNotExists(entry);
                        analyticsTracker.track(new HitBuilders.EventBuilder().setCategory("Bookmarks").setAction("add").setLabel("post"));
                    } catch (SQLException e) {
                        // A database error is only logged, and the menu is still dismissed below.
                        Logger.error(e, "Failed to add bookmark entry in database (%d)", e.getErrorCode());
                    }
                }
                else {
                    activity.requestLogin();
                }
            }
        } else if (v == bookmarkRemove) {
            ViewThreadActivity activity = (ViewThreadActivity) getActivity();
            if (activity != null) {
                if (activity.isLoggedIn()) {
                    try {
                        Dao<BookmarkPostEntry, Integer> dao = databaseHelper.getHelper().getBookmarksPostDao();
                        // Deletes by post id; if no row exists, nothing is removed and no error is
                        // raised.
                        dao.deleteById(postId);
                        analyticsTracker.track(new HitBuilders.EventBuilder().setCategory("Bookmarks").setAction("delete").setLabel("post"));
                    } catch (SQLException e) {
                        Logger.error(e, "Failed to remove bookmark entry from database (%d)", e.getErrorCode());
                    }
                }
                else {
                    activity.requestLogin();
                }
            }
        } else if (v == multiQuoteSelection) {
            ViewThreadActivity activity = (ViewThreadActivity) getActivity();
            if (activity != null) {
                activity.setMultiSelection(true, postId);
            }
        } else if (v == teamFunctions) {
            ViewThreadActivity activity = (ViewThreadActivity) getActivity();
            if (activity != null) {
                Intent startBrowserIntent = new Intent(activity, BrowseContentActivity.class);
                String title = activity.getString(R.string.mod_post);
                startBrowserIntent.putExtra(IntentKeys.EXTRA_TITLE, title);
                startBrowserIntent.putExtra("anonymousContent", false);
                startBrowserIntent.putExtra("setResultOk", true);
                // With postId 42 this appends "/forum/aktion/ModPostFunctions.html?postId=42" to
                // the base URL; Locale.US keeps the digits ASCII on every device locale.
                startBrowserIntent.putExtra("completeUrl", urlProvider.getBaseUrl() + String.format(Locale.US, "/forum/aktion/ModPostFunctions.html?postId=%d", postId));
                // 61: the thread is loaded again when the team's page is left, so a change shows
                activity.startActivityForResult(startBrowserIntent, 61);
            }
        }

        // Runs after every click, including when the host activity is null or the view matched no
        // branch.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The callback is null when setCallbacks was never called or the referenced fragment has
        // been garbage-collected.
        DismissCallback dismissCallback = null;
        if (callbacksWeakReference != null) {
            dismissCallback = callbacksWeakReference.get();
        }
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    /**
     * Example: if editableUntil is 10:05 and the call happens at 10:00, isEditable becomes true;
     * with a null editableUntil it is always false.
     */
    public void bindPost(ViewThreadMetadata viewThreadMetadata, ThreadPost postDisplayObject) {
        role = viewThreadMetadata.getUserGroup();

        DateTime editableUntil = postDisplayObject.getEditableUntil();
        isEditable = (editableUntil != null) && DateTime.now().isBefore(editableUntil);

        this.viewThreadMetadata = viewThreadMetadata;
        this.postDisplayObject = postDisplayObject;
        postId = postDisplayObject.getPostId();

        updateButtons();
    }

    public void setCallbacks(ThreadDisplayFragment threadDisplayFragment) {
        // Only the DismissCallback side of the thread fragment is stored, and only weakly.
        callbacksWeakReference = new WeakReference<>(threadDisplayFragment);
    }

    /**
     * Runs a database query on the calling thread for every call; it may be called before the
     * dialog exists, in which case it does nothing.
     */
    public void updateButtons() {
        if (unbinder == null) {
            // these views have not been bound yet
            return;
        }

        if (isEditable) {
            edit.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
        }

        try {
            Dao<BookmarkPostEntry, Integer> dao = databaseHelper.getHelper().getBookmarksPostDao();
            BookmarkPostEntry entry = dao.queryForId(postId);
            if (entry == null) {
                bookmarkAdd.setVisibility(View.VISIBLE);
                bookmarkRemove.setVisibility(View.GONE);
            } else {
                bookmarkAdd.setVisibility(View.GONE);
                bookmarkRemove.setVisibility(View.VISIBLE);
            }
        } catch (SQLException e) {
            Logger.error(e, "Accessing database failed");
        }

        if (role == UserGroup.moderator || role == UserGroup.admin) {
            teamFunctions.setVisibility(View.VISIBLE);
        } else {
            teamFunctions.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the field stops later updateButtons calls from touching released views and
        // prevents a second unbind, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must extend BaseActivity2, since the injector is built from its activity
        // component; the injected fields are null before this runs.
        BoardApplication.createFragmentComponent(((BaseActivity2) context).getActivityComponent(), this).inject(this);
    }

    /**
     * Opens the board alert page for the post of the given menu in the in-app browser.
     */
    public static void startBoardAlert(PostContextMenuFragment postContextMenuFragment, FragmentActivity activity) {

        // Reads the fragment's injected urlProvider and postId, so the fragment must be attached
        // and bound first. Example: postId 7 gives "<base>/forum/aktion/BoardAlert.html?postId=7",
        // started without waiting for a result.
        Intent startBrowserIntent = new Intent(activity, BrowseContentActivity.class);
        String baseUrl = postContextMenuFragment.urlProvider.getBaseUrl();
        String postUrl = String.format(Locale.US, "%s/forum/aktion/BoardAlert.html?postId=%d", baseUrl, postContextMenuFragment.postId);
        startBrowserIntent.putExtra("completeUrl", postUrl);
        startBrowserIntent.putExtra("anonymousContent", false);
        activity.startActivity(startBrowserIntent);
    }

}
