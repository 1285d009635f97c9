package editing;

/**
 * Checks the text (and for a new thread the title) against the template's limits. Codes: 1 title
 * too short, 2 title too long, 3 text too short, 4 text too long, 0 within the limits, -1 no
 * template yet.
 */
public class EditorConstraintsHandler {
    /** The outcome of a check with the limits it applied. */
    public static final class TextLimit {
        private final int code;
        private final int minLength;
        private final int maxLength;

        TextLimit(int code, int minLength, int maxLength) {
            this.code = code;
            this.minLength = minLength;
            this.maxLength = maxLength;
        }

        public int getCode() {
            return code;
        }

        public int getMinLength() {
            return minLength;
        }

        public int getMaxLength() {
            return maxLength;
        }
    }

    private EditorTemplate template;
    private int textLength;
    private int titleLength;

    public EditorTemplate getTemplate() {
        return template;
    }

    public void setTemplate(EditorTemplate template) {
        // Setting a template does not run a check; the next validation uses it.
        this.template = template;
    }

    public int getTitleLength() {
        return titleLength;
    }

    public void setTitleLength(int titleLength) {
        // Stores the length without a check, unlike checkLength.
        this.titleLength = titleLength;
    }

    /** After a change of the text: its length counts (the word count does not). */
    public TextLimit validateCounts(int textLength, int wordCount) {
        // The word count is ignored; only the text length is checked.
        return validateText(textLength);
    }

    public TextLimit validateText(int textLength) {
        // Stored, so a later title check still sees the latest text length.
        this.textLength = textLength;
        return validate();
    }

    /** After a change of the title. */
    public TextLimit checkLength(int titleLength) {
        // Stored, so a later text check still sees the latest title length.
        this.titleLength = titleLength;
        return validate();
    }

    private TextLimit validate() {
        EditorTemplate template = this.template;
        // Without a template nothing is checked: code -1, with both limits 0.
        if (template == null) {
            return new TextLimit(-1, 0, 0);
        }
        // Title limits apply only when the template has a thread template; title errors come
        // before text errors, so one check reports one problem.
        if (template.getHasThreadTemplate()) {
            // Both bounds are inclusive: a length equal to the minimum or the maximum passes.
            if (titleLength < template.getMinTitleLength()) {
                return new TextLimit(1, template.getMinTitleLength(), template.getMaxTitleLength());
            }
            if (titleLength > template.getMaxTitleLength()) {
                return new TextLimit(2, template.getMinTitleLength(), template.getMaxTitleLength());
            }
        }
        int min = template.getMinTextLength();
        int max = template.getMaxTextLength();
        if (textLength < min) {
            return new TextLimit(3, min, max);
        }
        if (textLength > max) {
            return new TextLimit(4, min, max);
        }
        return new TextLimit(0, min, max);
    }
}
