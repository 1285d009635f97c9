package editing;

/** Text to put into the editor: at the cursor, or in front of what is there. */
public class EditorInsertion {
    private final String insertion;
    private final boolean atCursor;

    /**
     * With atCursor false the text goes in front of the editor's content; an edited post's own
     * text arrives that way.
     */
    public EditorInsertion(String insertion, boolean atCursor) {
        this.insertion = insertion;
        this.atCursor = atCursor;
    }

    public String getInsertion() {
        return insertion;
    }

    public boolean isAtCursor() {
        return atCursor;
    }
}
