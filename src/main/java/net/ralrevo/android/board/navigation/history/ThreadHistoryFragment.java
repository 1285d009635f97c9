/*
 * Lists thread history entries loaded through HistoryRepository and lets the user open or delete
 * them. onAttach builds a fragment component from the host's activity component and injects the
 * public fields. onCreateView binds the views and wires the RecyclerView to the lazily built
 * ThreadAdapter, and onResume reloads the threads each time the fragment returns. Row taps reach
 * openThread through ThreadAdapter.Listener. The delete context item removes the entry from
 * storage and then from the adapter, and shows the empty hint once no row is left.
 */
package net.ralrevo.android.board.navigation.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b6.BaseActivity2;
import b6.ExceptionLogger;
import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;

import t6.DatabaseManager;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.ralrevo.android.board.database.entities.ThreadHistoryEntry;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.thread.ViewThreadActivity;

import repository.HistoryRepository;

import i6.TrackingHandler;

import ui.SpacingItemDecoration;

public class ThreadHistoryFragment extends Fragment implements ThreadAdapter.Listener {

    /**
     * The injection in onAttach sets all five public fields; historyKey is passed as the first
     * argument of each HistoryRepository call.
     */
    public DatabaseManager historyKey;
    /**
     * Handed to ThreadAdapter when the adapter is first created.
     */
    public Picasso userSession;
    public TrackingHandler tracker;
    public HistoryRepository historyRepository;
    public ExceptionLogger errorReporter;

    @BindView(R.id.history_threads_fragment_empty_list_hint)
    LinearLayout emptyListHint;

    @BindView(R.id.history_threads_fragment_empty_list_hint_headline)
    TextView emptyListHeadline;

    @BindView(R.id.history_threads_fragment_empty_list_hint_text)
    TextView emptyListText;

    @BindView(R.id.history_threads_fragment_list)
    RecyclerView threadsList;

    private Unbinder unBinder;
    private ThreadAdapter threadHistoryAdapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_threads_fragment, container, false);

        unBinder = ButterKnife.bind(this, view);
        FontHelper.applyFont(FontHelper.FontWeight.bold, emptyListHeadline);
        FontHelper.applyFont(FontHelper.FontWeight.regular, emptyListText);

        // The adapter is fetched even when the list or context is missing, so it already exists by
        // the time onResume fills it.
        final ThreadAdapter adapter = getThreadHistoryAdapter();
        Context context = getContext();
        if (threadsList != null && context != null) {
            threadsList.setLayoutManager(new LinearLayoutManager(context));
            threadsList.setItemAnimator(new DefaultItemAnimator());

            // Adds vertical gaps between rows, sized by board_app_default_outer_spacing.
            SpacingItemDecoration verticalSpaceItemDecoration = new SpacingItemDecoration(context, R.dimen.board_app_default_outer_spacing);
            verticalSpaceItemDecoration.setVertical();
            threadsList.addItemDecoration(verticalSpaceItemDecoration);

            threadsList.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the list is refreshed when the user comes back from an opened
        // thread; errors are only logged and the current list stays as it was.
        historyRepository.loadThreads(historyKey, new HistoryRepository.Callback() {
                    @Override
                    public void onError(Exception e) {
                        errorReporter.log(e);
                    }

                    @Override
                    public void onResult(List<ThreadHistoryEntry> objects) {
                        final ThreadAdapter adapter = getThreadHistoryAdapter();

                        // The hint is only ever hidden here, so an empty result leaves it with
                        // whatever visibility it already had.
                        adapter.setThreads(objects);
                        if (adapter.getItemCount() > 0) {
                            emptyListHint.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }
        );
    }

    public ThreadAdapter getThreadHistoryAdapter() {
        if (threadHistoryAdapter == null) {
            // requireContext throws when the fragment is not attached, so the first call must come
            // after onAttach.
            threadHistoryAdapter = new ThreadAdapter(requireContext(), userSession, this);
        }
        return threadHistoryAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that is not a BaseActivity2 gets no injection, and the public fields stay null.
        if (context instanceof BaseActivity2) {
            BoardApplication.createFragmentComponent(((BaseActivity2) context).getActivityComponent(), this).inject(this);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        boolean ret = false;
        switch (menuItem.getItemId()) {
            case R.id.history_threads_context_menu_delete_action: {
                // A null ID means no thread is recorded for the menu and nothing is deleted, but
                // the item is still reported as handled.
                Integer value = getThreadHistoryAdapter().getContextMenuThreadId();
                if (value != null) {
                    // Unboxing happens after the null check, so the lambda captures a plain,
                    // effectively final int.
                    final int key = value;
                    // The row leaves the list; the empty hint shows once none is left.
                    historyRepository.deleteThread(historyKey, key, () -> {
                        getThreadHistoryAdapter().removeThread(key);
                        if (getThreadHistoryAdapter().getItemCount() == 0) {
                            emptyListHint.setVisibility(View.VISIBLE);
                        }
                    });
                }
                ret = true;
                break;
            }
        }
        // Items not matched above fall through to the default handling.
        return ret || super.onContextItemSelected(menuItem);
    }

    @Override
    public void openThread(int threadId) {
        // Without a context no Intent can be built, so a tap while detached neither tracks an
        // event nor navigates.
        Context context = getContext();
        if (context != null) {
            tracker.track(new HitBuilders.EventBuilder()
                    .setCategory("history")
                    .setAction("openThread"));
            Intent intent = new Intent(context, ViewThreadActivity.class);
            intent.putExtra("thread.jumpToFirstPost", true);
            intent.putExtra("threadId", threadId);
            startActivity(intent);
        }
    }
}
