/*
 * Runs the inline reply box under a thread. Its visibility comes from the login state and the
 * thread metadata passed to applyViewThreadMetadata. Each edit is fed to a MentionHandler, which
 * shares one MentionAdapter with the horizontal suggestions list. submit() checks the text length
 * against QuickReplyConstraints, locks, shows a progress dialog and sends a PostData through
 * replyService with a ReplyResultCallback. post() instead hands the typed text to the host
 * activity's full editor. onAttach must run first, because it injects the services and reads
 * threadId, and the bound views are only non-null between onCreateView and onDestroyView.
 */
package net.ralrevo.android.board.thread.reply;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import a8.PostData;
import a8.QuickpostSession;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import i6.TrackingHandler;

import i8.ViewThreadMetadata;

import k6.UserSession;

import l8.QuickReplyConstraints;
import l8.ThreadLoadCallback;

import mention.ActivityInjector;
import mention.MentionAdapter;
import mention.MentionHandler;

import q8.GenericDialogController;

import emoji.EditorEmojiHelper;

import x8.RxBackend;

import java.util.Arrays;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.thread.ViewThreadActivity;

public class QuickReplyFragment extends Fragment implements TextWatcher, MentionAdapter.MentionListener, MentionHandler.MentionCallback {

    public final static int NO_VALUE = 0;
    /**
     * Shown while a submit is in flight; other classes reach it through the static
     * getQuickReplyDialog, since the field is private.
     */
    private final GenericDialogController quickReplyDialog = new GenericDialogController();
    /**
     * The public fields are filled by the fragment component's inject call in onAttach and stay
     * null if the host is not a ViewThreadActivity.
     */
    public QuickpostSession replyTarget;
    public RxBackend replyService;
    public UserSession userSession;
    public TrackingHandler threadCache;
    /**
     * Used only as an InputFilter, appended last to the reply field's filters in onCreateView.
     */
    public EditorEmojiHelper lengthFilter;
    /**
     * Assigned by QuickReplyFragment_ViewBinding and nulled again by its unbind, which is why
     * callbacks null-check these views.
     */
    @BindView(R.id.thread_view_quick_reply)
    LinearLayout quickReplyLayout;
    @BindView(R.id.thread_view_quick_reply_text)
    EditText quickReplyText;
    @BindView(R.id.thread_view_quick_reply_mentions_wrapper)
    LinearLayout mentionsWrapper;
    @BindView(R.id.thread_view_quick_reply_mentions)
    RecyclerView mentions;
    @BindView(R.id.thread_view_quick_reply_closed)
    TextView closedMarker;
    private Unbinder unBinder;
    /**
     * Created on first use because its constructor needs an attached context.
     */
    private QuickReplyConstraints quickReplyConstraints;
    /**
     * Read from the host activity in onAttach; stays 0 when the host is another activity.
     */
    private int threadId;
    /**
     * Last metadata applied, kept so refreshQuickReply can replay it without a reload.
     */
    private ViewThreadMetadata viewThreadMetadata;
    /**
     * Set when a submit starts sending and cleared only by unlockQuickReply, so a second tap
     * cannot send a duplicate post.
     */
    private boolean lockQuickReply;
    private MentionAdapter mentionAdapter;
    private MentionHandler mentionHandler;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-runs mention detection on the whole field after every edit, including programmatic
        // ones such as resetQuickReplyText.
        getMentionHandler().update(quickReplyText);
    }

    @Override
    public void onMentionSelected(final String name, final String mention) {
        // Suggestions are hidden only when applyMention reports true; otherwise they stay as they
        // were.
        if (ActivityInjector.applyMention(quickReplyText, name, mention)) {
            // The selection can arrive after the view was unbound, when this field is null.
            if (mentionsWrapper != null) {
                mentionsWrapper.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setMentionsVisible(boolean visible) {
        if (mentionsWrapper != null) {
            mentionsWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Adjust state of quick reply according to thread resource.
     */
    public void applyViewThreadMetadata(ViewThreadMetadata metadata) {
        // Stored before branching so a later refreshQuickReply(true) can reapply it.
        this.viewThreadMetadata = metadata;

        // Logged-in users start with both the box and the closed marker hidden, and the thread is
        // loaded only when replies are enabled. Logged-out users see the box on an open thread, so
        // a tap leads to login, and see the closed marker on a closed one, for example open false
        // gives box GONE and marker VISIBLE.
        if (userSession.isLoggedIn()) {
            boolean loadThread = metadata.isReplyEnabled();
            setQuickReplyState(false, false);

            if (loadThread) {
                replyService.loadThread(threadId, new ThreadLoadCallback(this));
            }
        } else {
            if (metadata.isOpen()) {
                setQuickReplyState(true, false);
            } else {
                setQuickReplyState(false, true);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.thread_view_quick_reply_fragment, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unBinder = ButterKnife.bind(this, view);

        FontHelper.applyFont(FontHelper.FontWeight.medium, closedMarker);
        FontHelper.applyFont(FontHelper.FontWeight.regular, quickReplyText);

        // Auto-correcting key listener that capitalizes the start of each sentence.
        KeyListener keyListener = TextKeyListener.getInstance(true, TextKeyListener.Capitalize.SENTENCES);
        quickReplyText.setKeyListener(keyListener);
        // Removed again in onDestroyView before the views are unbound.
        quickReplyText.addTextChangedListener(this);

        // append the filter to the ones already set on the text field
        InputFilter[] filters = quickReplyText.getFilters();
        InputFilter[] newFilters;
        // Null or empty arrays take the else branch. With one filter already set from the layout,
        // for example, the copy has length 2 and lengthFilter goes into index 1.
        if (filters != null && filters.length != 0) {
            newFilters = Arrays.copyOf(filters, filters.length + 1);
            newFilters[newFilters.length - 1] = lengthFilter;
        } else {
            newFilters = new InputFilter[]{lengthFilter};
        }
        quickReplyText.setFilters(newFilters);

        Context context = mentions.getContext();
        // Suggestions scroll sideways in normal, non-reversed order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mentions.setLayoutManager(layoutManager);
        mentions.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mentions.setItemAnimator(itemAnimator);
        // The same lazily built instance the MentionHandler receives, so results it pushes show up
        // in this list.
        MentionAdapter mentionAdapter = getMentionAdapter();
        mentions.setAdapter(mentionAdapter);

        return view;
    }

    @OnClick(R.id.thread_view_quick_reply_extend)
    public void post() {
        // Logged-out taps start login instead of opening the editor.
        if (userSession.isLoggedIn()) {
            ViewThreadActivity activity = (ViewThreadActivity) getActivity();
            if (activity != null) {
                // An unbound view counts as empty text.
                String text = quickReplyText != null ? quickReplyText.getText().toString() : "";
                // Empty text is passed as null, not as an empty string.
                if (text.isEmpty()) {
                    activity.startQuickPost(null, null, null);
                } else {
                    activity.startQuickPost(null, text, null);
                }
            }
        } else {
            userSession.login();
        }
    }

    @OnClick(R.id.thread_view_quick_reply_submit)
    public void submit() {
        if (userSession.isLoggedIn()) {
            // Locking on the fragment makes the lockQuickReply check and its set one step for
            // callers on different threads.
            synchronized (this) {
                String text = quickReplyText != null ? quickReplyText.getText().toString() : "";
                boolean enoughText = false;
                // Empty text skips the length check entirely, so nothing is sent and no violation
                // message is shown.
                if (!text.isEmpty()) {
                    QuickReplyConstraints constraints = getQuickReplyConstraints();
                    int length = text.length();
                    // Length is counted in UTF-16 chars. Text failing either bound is only
                    // reported, and enoughText stays false.
                    if (constraints.isTooShort(length) || constraints.isTooLong(length)) {
                        constraints.showConstraintViolation(text);
                    } else {
                        enoughText = true;
                    }
                }

                // While a previous post is pending, the lock makes this a no-op even for valid
                // text.
                if (enoughText && !lockQuickReply) {
                    lockQuickReply = true;
                    quickReplyDialog.show(getActivity(), R.string.view_thread_quick_reply_message);

                    PostData postData = new PostData(threadId);
                    postData.setText(text);
                    // The callback holds this fragment, which lets it reach unlockQuickReply and
                    // the dialog.
                    replyService.createPost(replyTarget, postData, new ReplyResultCallback(this));
                }
            }

        } else {
            userSession.login();
        }
    }

    /**
     * Re-enables submit; until this runs, every further submit call is ignored.
     */
    public static void unlockQuickReply(QuickReplyFragment fragment) {
        fragment.lockQuickReply = false;
    }

    public static GenericDialogController getQuickReplyDialog(QuickReplyFragment fragment) {
        return fragment.quickReplyDialog;
    }

    /**
     * Getter for mentionAdapter field.
     *
     * @return the mentionAdapter
     */
    public MentionAdapter getMentionAdapter() {
        // Built once, then shared by the suggestions list and the MentionHandler.
        if (mentionAdapter == null) {
            mentionAdapter = new MentionAdapter(this, R.layout.thread_view_mention);
        }
        return mentionAdapter;
    }

    /**
     * Getter for mentionHandler field.
     *
     * @return the mentionHandler
     */
    public MentionHandler getMentionHandler() {
        if (mentionHandler == null) {
            // The handler publishes matches to the shared adapter and toggles visibility through
            // this fragment's setMentionsVisible.
            mentionHandler = new MentionHandler(getMentionAdapter(), this);
        }
        return mentionHandler;
    }

    /**
     * Getter for quickReplyConstraints field.
     *
     * @return non-null QuickReplyConstraints instance
     */
    public QuickReplyConstraints getQuickReplyConstraints() {
        if (quickReplyConstraints == null) {
            // requireContext throws when the fragment is not attached, so this getter is only
            // usable while attached.
            quickReplyConstraints = new QuickReplyConstraints(requireContext());
        }
        return quickReplyConstraints;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // For any other host, injection is skipped and the injected fields stay null.
        if (context instanceof ViewThreadActivity) {
            ViewThreadActivity activity = (ViewThreadActivity) context;
            // Injection happens here, before onCreateView reads lengthFilter.
            BoardApplication.createFragmentComponent(activity.getComponent(), this).inject(this);
            threadId = activity.getThreadId();
        }
    }

    public void resetQuickReplyText() {
        if (quickReplyText != null) {
            // setText also fires afterTextChanged, so mention suggestions are recomputed for the
            // empty text.
            quickReplyText.setText("");
            // hide the keyboard on the next focus change
            InputMethodManager imm = (InputMethodManager) quickReplyText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Each call replaces the focus listener. If the field had focus, the clearFocus call
            // just after fires it and the keyboard is hidden at once.
            quickReplyText.setOnFocusChangeListener((v, hasFocus) -> imm.hideSoftInputFromWindow(quickReplyText.getWindowToken(), 0));
            quickReplyText.clearFocus();
        }
    }

    public void refreshQuickReply(boolean relaxedLock) {
        // Without an earlier metadata load, or when relaxedLock is false, only the box is hidden
        // and the closed marker is left as it is.
        if (relaxedLock && viewThreadMetadata != null) {
            // use data from previous load
            applyViewThreadMetadata(viewThreadMetadata);
        } else {
            quickReplyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Show the layout/close marker and quick reply layout accordingly.
     */
    public void setQuickReplyState(boolean showLayout, boolean showClosed) {
        // A no-op while no view is bound. (true, any) shows the box and hides the marker; (false,
        // true) shows only the marker; (false, false) hides both.
        if (quickReplyLayout != null) {
            if (showLayout) {
                quickReplyLayout.setVisibility(View.VISIBLE);
                closedMarker.setVisibility(View.GONE);
            } else {
                quickReplyLayout.setVisibility(View.GONE);
                closedMarker.setVisibility(showClosed ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // A non-null unBinder means the views are still bound. The listeners are detached first
        // because unbind nulls quickReplyText.
        if (unBinder != null) {
            quickReplyText.setKeyListener(null);
            quickReplyText.removeTextChangedListener(this);
            unBinder.unbind();
            // Cleared so a repeated call skips unbind, which throws when run twice.
            unBinder = null;
        }

        super.onDestroyView();
    }
}
