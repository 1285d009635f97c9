package g7;

/** A row of a favourites list: a followed thread, board or blog. */
public interface ListItem {
    /** The followed thread's, board's or blog's id. */
    int getId();
}
