/*
 * Builds the adapter's content from a loaded BoardList. Boards are grouped by section in
 * first-seen order. The fragment then adds its FAQ and unassigned entries to the same map. The
 * adapter receives the announcements, the virtual boards and the sections. Success and error both
 * end the refresh with onRefreshFinished(true).
 */
package boardlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.navigation.BoardNavigationFragment;
import net.ralrevo.android.board.navigation.ThreadAdapter;

import r7.BoardInfo;

import x8.RxBackend;

/**
 * The boards arrived: they go into the list under their groups (boards without a group under
 * "__undefined"), with the FAQ entry, the announcements and, on the overview, the history.
 */
public final class BoardsCallback extends RxBackend.Callback<BoardList> {
    private final BoardNavigationFragment fragment;

    public BoardsCallback(BoardNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BoardList list) {
        if (!fragment.isAdded()) {
            return;
        }
        // LinkedHashMap keeps the sections in the order their first board came in.
        Map<String, List<BoardInfo>> sections = new LinkedHashMap<>();
        for (BoardInfo board : list.getBoards()) {
            // Null and empty section names both fall under UNDEFINED_SECTION. For example, boards
            // with sections "A", null, "A" give two keys: "A" with two boards and the undefined
            // section with one.
            String section = board.getSection() == null || board.getSection().isEmpty() ? ThreadAdapter.UNDEFINED_SECTION : board.getSection();
            List<BoardInfo> boards = sections.get(section);
            if (boards == null) {
                boards = new ArrayList<>();
                sections.put(section, boards);
            }
            boards.add(board);
        }
        fragment.fillFaqBoards(sections);
        BoardNavigationFragment.addUnassignedEntry(fragment, sections);
        ThreadAdapter adapter = fragment.getBoardNavigationAdapter();
        adapter.setAnnouncements(list.getAnnouncements());
        // Only inside BoardOverviewActivity is the history entry offered as a virtual board;
        // anywhere else that list is empty.
        adapter.setVirtualBoards(fragment.getActivity() instanceof BoardOverviewActivity
                ? Collections.singletonList(new u7.ThreadAdapter(R.drawable.ic_board_history, R.string.history_activity_label))
                : Collections.emptyList());
        // The sections are set after the fragment has added its FAQ and unassigned entries to the
        // map, so those entries reach the adapter too.
        adapter.setBoards(sections);
        fragment.onRefreshFinished(true);
    }

    @Override
    public void onError(Exception e) {
        fragment.onRefreshFinished(true);
    }
}
