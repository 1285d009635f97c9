package loading;

/** How a list reloads: NORMAL shows the refresh spinner, BACKGROUND only while the list is empty. */
public enum LoadPolicy {
    /**
     * With BACKGROUND, an empty list still shows the spinner, so the screen is not left blank.
     */
    NORMAL, BACKGROUND
}
