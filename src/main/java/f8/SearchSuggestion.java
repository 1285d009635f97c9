package f8;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A search term the server suggests for what the user typed; passed to the result screen as an
 * intent extra.
 */
public class SearchSuggestion implements Parcelable {
    public static final Parcelable.Creator<SearchSuggestion> CREATOR = new Parcelable.Creator<SearchSuggestion>() {
        @Override
        public SearchSuggestion createFromParcel(Parcel source) {
            // Must read exactly what writeToParcel writes: one string, which may be null.
            return new SearchSuggestion(source.readString());
        }

        @Override
        public SearchSuggestion[] newArray(int size) {
            return new SearchSuggestion[size];
        }
    };

    /**
     * A null term goes through the parcel and comes back as null.
     */
    private final String searchTerm;

    public SearchSuggestion(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchTerm);
    }
}
