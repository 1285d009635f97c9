package g7;

/**
 * The kinds of content a user can follow (favourites, subscriptions). The constant names are the
 * values the REST API sends, matched exactly by valueOf.
 */
public enum ContentType {
    /**
     * Renaming a constant breaks valueOf on API values, fragment arguments and broadcast extras.
     */
    threads, boards, blogs
}
