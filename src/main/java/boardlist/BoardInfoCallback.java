/*
 * When the board's details arrive, hands its identifier, name and FAQ URL to the fragment, which
 * sets the board's FAQ entry.
 */
package boardlist;

import net.ralrevo.android.board.navigation.BoardNavigationFragment;

import r7.BoardInfo;

import x8.RxBackend;

/** The board's details arrived: its FAQ entry joins the list. */
public final class BoardInfoCallback extends RxBackend.Callback<BoardInfo> {
    private final BoardNavigationFragment fragment;

    public BoardInfoCallback(BoardNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BoardInfo board) {
        // A result that arrives after the fragment has left its activity is dropped.
        if (fragment.isAdded()) {
            fragment.setBoardFaq(board.getIdentifier(), board.getName(), board.getFaqUrl());
        }
    }
}
