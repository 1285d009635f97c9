package links;

import b6.EnvironmentConfiguration;

/**
 * The web page a browser screen opens: a complete URL as given, else a post or thread page, else
 * a board page, else the board overview.
 */
public final class PostUriBuilder {
    private final EnvironmentConfiguration config;
    private final String completeUrl;
    private final Integer postId;
    private final Integer threadId;
    private final Integer threadPage;
    private final Integer boardId;
    private final Integer boardPage;

    public PostUriBuilder(EnvironmentConfiguration config, String completeUrl, Integer postId, Integer threadId,
                          Integer threadPage, Integer boardId, Integer boardPage) {
        this.config = config;
        this.completeUrl = completeUrl;
        this.postId = postId;
        this.threadId = threadId;
        this.threadPage = threadPage;
        this.boardId = boardId;
        this.boardPage = boardPage;
    }

    public String build() {
        if (completeUrl != null) {
            return completeUrl;
        }
        if (postId != null || threadId != null) {
            return LinkUtils.buildUrl(config, null, threadPage, threadId, postId);
        }
        return LinkUtils.buildUrl(config, boardId == null ? null : boardId.toString(), boardPage, null, null);
    }
}
