package links;

import android.net.Uri;

import b6.EnvironmentConfiguration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The forum's web links: threads are {base}/forum/thread/T[?page=P][#postX], boards
 * {base}/forum/board/B[?page=P], web articles {base}/blogs/N, user pages {base}/profile/U.
 * Older link forms are read too: /forum/thread.html?threadId=T, /forum/board.html?boardId=B,
 * /forum/{title}.tT.html and /forum/{name}.bB.html, and a post as ?postId=X. Pages count from 0.
 */
public final class LinkUtils {
    /**
     * \d* also accepts an empty id, so /forum/thread/ counts as a thread link; number() turns that
     * empty id into null.
     */
    private static final Pattern THREAD_PATH = Pattern.compile("/forum/thread/(\\d*)/?");
    private static final Pattern BOARD_PATH = Pattern.compile("/forum/board/([^/]*)/?");
    private static final Pattern THREAD_PAGE = Pattern.compile("/forum/(?:thread\\.html|[^/.]*\\.t(\\d*)\\.html)");
    /**
     * Board ids may hold lowercase letters, so they are returned as strings, not numbers.
     */
    private static final Pattern BOARD_PAGE = Pattern.compile("/forum/(?:board\\.html|[^/.]*\\.b([0-9a-z]*)\\.html)");
    private static final Pattern USER_PATH = Pattern.compile("/profile/(\\d+)/?");
    private static final Pattern POST_ANCHOR = Pattern.compile("post(\\d+)");
    /**
     * matches() needs the whole path to end in one of these extensions, in either case.
     */
    private static final Pattern FILE = Pattern.compile(".*\\.(pdf|zip|mp3|m4a|mp4|jpe?g|png|gif)", Pattern.CASE_INSENSITIVE);

    private LinkUtils() {
    }

    /**
     * The link to a thread (on page pageId, at post postId), else to a board (on page pageId),
     * else to the web article pageId.
     */
    public static String buildUrl(EnvironmentConfiguration config, Integer threadId, Integer pageId, Integer boardId, Integer postId) {
        if (threadId != null || boardId != null) {
            String url = config.getBaseUrl() + (threadId != null ? "/forum/thread/" + threadId : "/forum/board/" + boardId);
            // The post anchor is added only to thread links; a board link drops postId.
            return url + (pageId != null ? "?page=" + pageId : "") + (threadId != null && postId != null ? "#post" + postId : "");
        }
        // With neither a thread nor a board, pageId is the article number; a null pageId gives
        // /blogs/null.
        return config.getBaseUrl() + "/blogs/" + pageId;
    }

    public static String buildThreadLink(EnvironmentConfiguration config, Integer postId, int threadId, Integer boardId, int page) {
        // Page 0 is the first page and gets no ?page=; page 2 of thread 5 at post 9 gives
        // {base}/forum/thread/5?page=2#post9.
        return buildUrl(config, threadId, page > 0 ? page : null, boardId, postId);
    }

    /** The thread's canonical link, on the page (from 0) and at the post if given. */
    public static String buildCanonicalLink(int page, Integer postId, String canonicalUrl) {
        return canonicalUrl + (page > 0 ? "?page=" + page : "") + (postId != null ? "#post" + postId : "");
    }

    public static String buildPostUrl(int page, int postId, String threadUrl) {
        return buildCanonicalLink(page, postId, threadUrl);
    }

    public static Integer getThreadIdFromUrl(String url) {
        return getThreadId(Uri.parse(url));
    }

    /** The id of the user whose page the link shows, or null. */
    public static Integer getUserId(String url) {
        return number(match(USER_PATH, Uri.parse(url).getPath()));
    }

    public static boolean isThreadLink(Uri uri) {
        return matcher(THREAD_PATH, uri.getPath()) != null || matcher(THREAD_PAGE, uri.getPath()) != null;
    }

    public static boolean isBoardLink(Uri uri) {
        return matcher(BOARD_PATH, uri.getPath()) != null || matcher(BOARD_PAGE, uri.getPath()) != null;
    }

    /** Files and non-web links, which other apps open. */
    public static boolean isDirectLink(Uri uri) {
        String scheme = uri.getScheme();
        // && binds before ||: any scheme other than http, https or mailto, or any path ending in a
        // file extension, including on http links.
        return scheme != null && !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("mailto")
                || matcher(FILE, uri.getPath()) != null;
    }

    /** The thread of a thread link, or null (also for a thread link without an id). */
    public static Integer getThreadId(Uri uri) {
        String id = match(THREAD_PATH, uri.getPath());
        // The query is read only for the older path forms, so ?threadId= on any other path is
        // ignored.
        if (id == null && matcher(THREAD_PAGE, uri.getPath()) != null) {
            id = match(THREAD_PAGE, uri.getPath());
            // thread.html leaves the group null and an empty .t.html leaves it empty; in both
            // cases ?threadId= is used.
            if (id == null || id.isEmpty()) {
                id = query(uri, "threadId");
            }
        }
        return number(id);
    }

    /** The board of a board link, or null (also for a board link without an id). */
    public static String getBoardId(Uri uri) {
        String id = match(BOARD_PATH, uri.getPath());
        if (id == null && matcher(BOARD_PAGE, uri.getPath()) != null) {
            id = match(BOARD_PAGE, uri.getPath());
            if (id == null || id.isEmpty()) {
                id = query(uri, "boardId");
            }
        }
        return id == null || id.isEmpty() ? null : id;
    }

    public static Integer getPostId(Uri uri) {
        // A #postX anchor takes precedence over a postId query parameter.
        Integer postId = number(match(POST_ANCHOR, uri.getFragment()));
        return postId != null ? postId : number(query(uri, "postId"));
    }

    public static Integer getPostJumpId(Uri uri) {
        return getPostId(uri);
    }

    public static Integer getPageNumber(Uri uri) {
        return number(query(uri, "page"));
    }

    public static Integer getPageJumpId(Uri uri) {
        return getPageNumber(uri);
    }

    private static String query(Uri uri, String name) {
        // getQueryParameter throws on opaque URIs such as mailto:, so those give null.
        return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
    }

    private static Matcher matcher(Pattern pattern, String text) {
        // A null path or fragment is matched as empty text instead of throwing.
        Matcher matcher = pattern.matcher(text == null ? "" : text);
        return matcher.matches() ? matcher : null;
    }

    private static String match(Pattern pattern, String text) {
        Matcher matcher = matcher(pattern, text);
        return matcher != null ? matcher.group(1) : null;
    }

    private static Integer number(String text) {
        // Nine digits always fit an int, so valueOf cannot overflow; longer numbers give null.
        return text != null && text.matches("-?\\d{1,9}") ? Integer.valueOf(text) : null;
    }
}
