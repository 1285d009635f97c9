package z8;

/** A time as a list row shows it. */
public final class FormattedTime {
    private final String text;

    /**
     * Package-private, so only classes in z8 create instances.
     */
    FormattedTime(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
