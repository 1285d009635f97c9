package links;

import b6.EnvironmentConfiguration;

/**
 * The web address of forum content: a complete URL as given, else a thread (on a page, at a
 * post; page -1 is the last page), a post by itself or a board (on a page).
 */
public class PostUriBuilder {
    private final EnvironmentConfiguration configuration;
    private final String completeUrl;
    private final Integer postId;
    private final Integer threadId;
    private final Integer threadPage;
    private final Integer boardId;
    private final Integer boardPage;

    public PostUriBuilder(EnvironmentConfiguration configuration, String completeUrl, Integer postId, Integer threadId,
            Integer threadPage, Integer boardId, Integer boardPage) {
        this.configuration = configuration;
        this.completeUrl = completeUrl;
        this.postId = postId;
        this.threadId = threadId;
        this.threadPage = threadPage;
        this.boardId = boardId;
        this.boardPage = boardPage;
    }

    public String build() {
        if (completeUrl != null) {
            // A complete URL takes precedence over every id given.
            return completeUrl;
        }
        StringBuilder url = new StringBuilder(configuration.getBaseUrl());
        if (threadId != null) {
            url.append("/forum/thread/").append(threadId);
            if (threadPage != null) {
                // The page is written as given, so -1 asks for the last page.
                url.append("?page=").append(threadPage);
            }
            if (postId != null) {
                url.append("#post").append(postId);
            }
        } else if (postId != null) {
            // A post without its thread can use only the older ?postId= form, which LinkUtils
            // reads back.
            url.append("/forum/thread.html?postId=").append(postId);
        } else if (boardId != null) {
            url.append("/forum/board/").append(boardId);
            if (boardPage != null) {
                url.append("?page=").append(boardPage);
            }
        }
        // With no ids at all, the result is the base URL alone.
        return url.toString();
    }
}
