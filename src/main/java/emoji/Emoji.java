package emoji;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** One of the forum's smileys: its code and the text that stands for it in a post. */
public class Emoji {
    /** The entry that takes the toolbar back from the smileys; it inserts nothing. */
    public static final String BACK = "‹";

    /** The smileys the toolbar offers, the way back first. */
    public static final List<Emoji> ALL = Collections.unmodifiableList(Arrays.asList(
            new Emoji(BACK, BACK), new Emoji("smile", ":)"), new Emoji("wink", ";)"), new Emoji("grin", ":D"),
            new Emoji("sad", ":("), new Emoji("tongue", ":P"), new Emoji("surprised", ":o"), new Emoji("cool", "8)"),
            new Emoji("rolleyes", ":rolleyes:"), new Emoji("thumbsup", ":thumbup:")));

    /**
     * The value is the text a post holds. These are the same texts EditorEmojiHelper turns
     * keyboard emoji into.
     */
    private final String code;
    private final String value;

    public Emoji(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
