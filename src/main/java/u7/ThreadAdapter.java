package u7;

/** A row of the board list that is no board but a screen, such as the reading history. */
public final class ThreadAdapter {
    private final int icon;
    private final int title;

    /**
     * Both values are stored as given and returned unchanged by the getters.
     */
    public ThreadAdapter(int icon, int title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }
}
