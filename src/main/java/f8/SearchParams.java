package f8;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The board a search is limited to (id and name, both null for the whole forum); kept in the
 * result screen's saved state.
 */
public class SearchParams implements Parcelable {
    public static final Parcelable.Creator<SearchParams> CREATOR = new Parcelable.Creator<SearchParams>() {
        @Override
        public SearchParams createFromParcel(Parcel source) {
            // Reads in the order writeToParcel writes, id then name. Nulls come back as null, so a
            // whole-forum search survives the parcel.
            return new SearchParams(source.readString(), source.readString());
        }

        @Override
        public SearchParams[] newArray(int size) {
            return new SearchParams[size];
        }
    };

    private final String boardId;
    private final String boardName;

    public SearchParams(String boardId, String boardName) {
        this.boardId = boardId;
        this.boardName = boardName;
    }

    public String getBoardId() {
        return boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boardId);
        dest.writeString(boardName);
    }
}
