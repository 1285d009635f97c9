/*
 * Holds a parcelable list position in one of two forms: a board key, or a page and thread id. Each
 * setter clears the other form. copy returns a separate instance, and the parcel code writes the
 * three fields in the order that CREATOR reads them back.
 */
package boardlist;

import android.os.Parcel;
import android.os.Parcelable;

/** Where a board list was: at a board (its key) or at a thread of a page. */
public final class BoardNavigationPosition implements Parcelable {
    private String boardKey;
    private Integer page;
    private Integer threadId;

    public BoardNavigationPosition() {
    }

    public void setBoardKey(String boardKey) {
        this.boardKey = boardKey;
        // Clearing page and thread keeps only one form set, so the getters return null for the
        // form not in use.
        page = null;
        threadId = null;
    }

    public void setThread(int page, int threadId) {
        this.page = page;
        this.threadId = threadId;
        boardKey = null;
    }

    public String getBoardKey() {
        return boardKey;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getThreadId() {
        return threadId;
    }

    public BoardNavigationPosition copy() {
        BoardNavigationPosition copy = new BoardNavigationPosition();
        copy.boardKey = boardKey;
        copy.page = page;
        copy.threadId = threadId;
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order must match createFromParcel: key, then page, then thread id. writeValue
        // carries null Integers, which writeInt cannot.
        out.writeString(boardKey);
        out.writeValue(page);
        out.writeValue(threadId);
    }

    public static final Creator<BoardNavigationPosition> CREATOR = new Creator<BoardNavigationPosition>() {
        @Override
        public BoardNavigationPosition createFromParcel(Parcel in) {
            BoardNavigationPosition position = new BoardNavigationPosition();
            position.boardKey = in.readString();
            position.page = (Integer) in.readValue(Integer.class.getClassLoader());
            position.threadId = (Integer) in.readValue(Integer.class.getClassLoader());
            return position;
        }

        @Override
        public BoardNavigationPosition[] newArray(int size) {
            return new BoardNavigationPosition[size];
        }
    };
}
