/*
 * Lets a moderator edit a thread's title and vehicle assignments, and offers two shortcuts:
 * copying the thread id and opening the web moderation page. On attach it is injected from the
 * host activity's component and caches the thread id. Once the view exists it loads the edit
 * template behind a progress dialog and fills the title and the child vehicle fragment. The apply
 * menu item sends the edited title and selected vehicles through the same service and, on success,
 * finishes the activity with RESULT_OK.
 */
package net.ralrevo.android.board.moderation;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import b6.EnvironmentConfiguration;
import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ja.Logger;

import java.util.ArrayList;
import java.util.Locale;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.editor.thread.AssignVehicleFragment;
import net.ralrevo.android.board.rest.model.UserGroup;
import net.ralrevo.android.board.rest.model.thread.EditThreadTemplate;
import net.ralrevo.android.board.rest.model.thread.EditThreadWrapper;

import q8.GenericDialogController;

import r6.IntentKeys;

import r7.ThreadDisplayObject;

import editing.EditorTemplate;

import x8.RxBackend;

public class ThreadModerationFragment extends Fragment implements View.OnClickListener {

    /**
     * Progress dialog for loading the template, kept apart from the apply dialog so each request
     * dismisses only its own.
     */
    private final GenericDialogController loadTemplateDialog = new GenericDialogController();
    private final GenericDialogController applyChangesDialog = new GenericDialogController();

    /**
     * Expected to be set by the component injection in onAttach and used by both the load and the
     * apply requests.
     */
    public RxBackend threadService;

    public EnvironmentConfiguration urlProvider;

    @BindView(R.id.thread_moderation_thread_id)
    TextView copyThreadIdView;

    @BindView(R.id.thread_moderation_open_in_web)
    TextView openInMobileWebView;

    @BindView(R.id.thread_moderation_title)
    TextView title;

    /**
     * Cached thread id; -1 means not resolved yet, see getResolvedThreadId.
     */
    private int threadId = -1;

    private Unbinder unBinder;

    @Override
    public void onClick(View view) {
        ThreadModerationActivity activity = (ThreadModerationActivity) getActivity();
        // Clicks can arrive while the activity is closing or after the fragment has detached;
        // nothing is done then.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (view == copyThreadIdView) {
            String threadId = String.valueOf(activity.getThreadId());
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Activity.CLIPBOARD_SERVICE);
            // The id string serves as both the clip label and its text.
            clipboard.setPrimaryClip(ClipData.newPlainText(threadId, threadId));
            Toast.makeText(activity, R.string.thread_moderation_thread_id_copied_toast, Toast.LENGTH_SHORT).show();
        }
        else if (view == openInMobileWebView) {
            EnvironmentConfiguration urlProvider = this.urlProvider;
            // Falls back to user if the role extra doesn't match a constant, which selects the
            // board guard page below.
            UserGroup userGroup = UserGroup.user;
            String userRole = activity.getIntent().getStringExtra("extras.UserRole");
            try {
                userGroup = UserGroup.valueOf(userRole);
            } catch (IllegalArgumentException e) {
                Logger.error(e, "Failed to resolve user group from intent.");
            }
            int threadId = activity.getThreadId();
            Intent mobileWeb = new Intent(activity, BrowseContentActivity.class);
            int titleId = R.string.mod_thread;
            String title = activity.getString(titleId);
            mobileWeb.putExtra(IntentKeys.TITLE, title);
            mobileWeb.putExtra("anonymousContent", false);
            mobileWeb.putExtra("setResultOk", true);
            // Admins and moderators get the moderator page, every other role the board guard page;
            // e.g. a moderator with thread 42 gets the base URL plus
            // /forum/aktion/ModThreadFunctions.html?threadId=42. Locale.US keeps the digits ASCII
            // on any device locale.
            if (userGroup == UserGroup.admin || userGroup == UserGroup.moderator) {
                mobileWeb.putExtra("completeUrl", urlProvider.getBaseUrl() + String.format(Locale.US, "/forum/aktion/ModThreadFunctions.html?threadId=%d", threadId));
            }
            else {
                mobileWeb.putExtra("completeUrl", urlProvider.getBaseUrl() + String.format(Locale.US, "/bbs/BoardGuardThreadFunctions.action?threadId=%d", threadId));
            }

            activity.startActivity(mobileWeb);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int itemId = item.getItemId();
        int threadId = getResolvedThreadId();
        // Apply only runs with a known thread id; otherwise the item is passed on to super.
        if (itemId == R.id.thread_moderation_apply && threadId >= 0) {
            result = true;
            this.applyChangesDialog.show(getActivity(), R.string.thread_moderation_apply_changes_dialog_message);
            RxBackend threadService = this.threadService;
            EditThreadWrapper threadWrapper = new EditThreadWrapper();
            TextView title = this.title;
            // The view may already be unbound after onDestroyView, so the title is only sent when
            // the field is still set.
            if (title != null) {
                threadWrapper.setThreadTitle(title.getText().toString());
            }
            AssignVehicleFragment assignVehicleFragment = (AssignVehicleFragment) getChildFragmentManager().findFragmentById(R.id.editor_thread_assign_vehicle_fragment);
            if (assignVehicleFragment != null) {
                // Copies the selected vehicles into a new list so later selection changes do not
                // alter the request.
                threadWrapper.setVehicleAssociations(new ArrayList<>(assignVehicleFragment.getSelectedVehicleAdapter().getSelectedVehicles()));
            }
            threadService.updateThread(threadId, threadWrapper, new RxBackend.AvatarUploadCallback<ThreadDisplayObject>() {
                @Override
                public void onSuccess(ThreadDisplayObject o) {
                    ThreadModerationFragment currentFragment = ThreadModerationFragment.this;
                    currentFragment.applyChangesDialog.dismiss(currentFragment.getActivity());
                    ThreadModerationActivity activity = (ThreadModerationActivity) currentFragment.getActivity();
                    // The response may arrive after the activity is gone or closing; RESULT_OK
                    // reports success to whatever started the activity.
                    if (activity != null && !activity.isFinishing()) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }

                @Override
                public void onError(Exception e) {
                    ThreadModerationFragment currentFragment = ThreadModerationFragment.this;
                    // On failure only the dialog is closed; the screen stays open with the edits
                    // in place.
                    currentFragment.applyChangesDialog.dismissFragment(currentFragment);
                }
            });
        }
        return result || super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefers the id cached in onAttach and reads it from the activity otherwise; with no id
        // nothing is loaded and no dialog shows.
        int threadId = getResolvedThreadId();
        if (threadId >= 0) {
            // Update the view contents with the thread id and load the template.
            copyThreadIdView.setText(copyThreadIdView.getResources().getString(R.string.thread_moderation_thread_id, threadId));
            this.loadTemplateDialog.show(getActivity(), R.string.thread_moderation_loading_template_dialog_message);
            this.threadService.loadTemplate(threadId, new RxBackend.AvatarUploadCallback<EditThreadTemplate>() {
                @Override
                public void onSuccess(EditThreadTemplate template) {
                    ThreadModerationFragment currentFragment = ThreadModerationFragment.this;
                    currentFragment.loadTemplateDialog.dismiss(currentFragment.getActivity());
                    TextView title = currentFragment.title;
                    // The view may have been destroyed before the template arrived; when it
                    // exists, the title is filled and enabled for editing.
                    if (title != null) {
                        title.setText(template.getThreadTitle());
                        title.setEnabled(true);
                    }
                    AssignVehicleFragment assignVehicleFragment = (AssignVehicleFragment) currentFragment.getChildFragmentManager().findFragmentById(R.id.editor_thread_assign_vehicle_fragment);
                    if (assignVehicleFragment != null) {
                        // The child fragment receives the vehicle part through an EditorTemplate
                        // built from the response.
                        assignVehicleFragment.showVehicleSelectionTemplate(new EditorTemplate(template).getThreadTemplate());
                    }
                }

                @Override
                public void onError(Exception e) {
                    ThreadModerationFragment currentFragment = ThreadModerationFragment.this;
                    currentFragment.loadTemplateDialog.dismissFragment(currentFragment);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection and the id cache only happen when the host is ThreadModerationActivity; any
        // other host leaves the services unset.
        if (context instanceof ThreadModerationActivity) {
            ThreadModerationActivity activity = (ThreadModerationActivity) context;
            BoardApplication.createFragmentComponent(activity.getActivityComponent(), this).inject(this);
            this.threadId = activity.getThreadId();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.thread_moderation, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.thread_moderation_fragment, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        this.unBinder = ButterKnife.bind(this, view);
        FontHelper.applyFont(FontHelper.FontWeight.regular, copyThreadIdView, openInMobileWebView, title);
        copyThreadIdView.setOnClickListener(this);
        openInMobileWebView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the views here is why the async callbacks check title for null.
        if (this.unBinder != null) {
            this.unBinder.unbind();
            this.unBinder = null;
        }
        super.onDestroyView();
    }

    private int getResolvedThreadId() {
        int threadId = this.threadId;
        // A negative id means onAttach had no ThreadModerationActivity host or the intent had no
        // id; the activity is asked again and the answer cached, even if it is still -1.
        if (threadId < 0) {
            ThreadModerationActivity activity = (ThreadModerationActivity) getActivity();
            if (activity != null && !activity.isFinishing()) {
                threadId = this.threadId = activity.getThreadId();
            }
        }
        return threadId;
    }
}
