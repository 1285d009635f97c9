package links;

import android.net.Uri;

import b6.EnvironmentConfiguration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The forum's web links: threads are {base}/forum/thread/T[?page=P][#postX], boards
 * {base}/forum/board/B[?page=P], web articles {base}/blogs/N, user pages {base}/profile/U.
 */
public final class LinkUtils {
    private static final Pattern THREAD_PATH = Pattern.compile("/forum/thread/(\\d+)/?");
    private static final Pattern BOARD_PATH = Pattern.compile("/forum/board/([^/]+)/?");
    private static final Pattern USER_PATH = Pattern.compile("/profile/(\\d+)/?");
    private static final Pattern POST_ANCHOR = Pattern.compile("post(\\d+)");

    private LinkUtils() {
    }

    /**
     * The link to a thread (on page pageId, at post postId), else to a board (on page pageId),
     * else to the web article pageId.
     */
    public static String buildUrl(EnvironmentConfiguration config, String boardId, Integer pageId, Integer threadId, Integer postId) {
        if (threadId != null || boardId != null) {
            String url = config.getBaseUrl() + (threadId != null ? "/forum/thread/" + threadId : "/forum/board/" + Uri.encode(boardId));
            return url + (pageId != null ? "?page=" + pageId : "") + (threadId != null && postId != null ? "#post" + postId : "");
        }
        return config.getBaseUrl() + "/blogs/" + pageId;
    }

    public static Integer getThreadIdFromUrl(String url) {
        return getThreadId(Uri.parse(url));
    }

    /** The id of the user whose page the link shows, or null. */
    public static Integer getUserId(String url) {
        return number(match(USER_PATH, Uri.parse(url).getPath()));
    }

    public static Integer getThreadId(Uri uri) {
        return number(match(THREAD_PATH, uri.getPath()));
    }

    public static Integer getPostId(Uri uri) {
        return number(match(POST_ANCHOR, uri.getFragment()));
    }

    public static Integer getPageNumber(Uri uri) {
        return number(uri.isHierarchical() ? uri.getQueryParameter("page") : null);
    }

    public static String getBoardId(Uri uri) {
        return match(BOARD_PATH, uri.getPath());
    }

    private static String match(Pattern pattern, String text) {
        Matcher matcher = pattern.matcher(text == null ? "" : text);
        return matcher.matches() ? matcher.group(1) : null;
    }

    private static Integer number(String text) {
        return text != null && text.matches("-?\\d{1,9}") ? Integer.valueOf(text) : null;
    }
}
