package links;

import android.net.Uri;
import android.text.TextUtils;

import b6.EnvironmentConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The forum's web links: threads are {base}/forum/thread.html?threadId=T[&page=P|&postId=P],
 * boards {base}/forum/board.html?boardId=B[&page=P], web articles {base}/blogs/article.html?articleId=N,
 * user pages {base}/profile/U and the board overview {base}/forum.html.
 */
public final class LinkUtils {
    private static final Pattern USER_PATH = Pattern.compile("/profile/(\\d+)/?");

    private LinkUtils() {
    }

    /**
     * The link to a post or a thread page (a negative page: the last one), else to a board page,
     * else to the web article pageId, else to the board overview.
     */
    public static String buildUrl(EnvironmentConfiguration config, String boardId, Integer pageId, Integer threadId, Integer postId) {
        List<String> query = new ArrayList<>();
        String path;
        if (threadId != null || postId != null) {
            path = "/forum/thread.html";
            if (threadId != null) query.add("threadId=" + threadId);
            if (postId != null) query.add("postId=" + postId);
            else if (pageId != null) query.add("page=" + (pageId < 0 ? "last" : pageId.toString()));
        } else if (boardId != null) {
            path = "/forum/board.html";
            query.add("boardId=" + Uri.encode(boardId));
            if (pageId != null) query.add("page=" + pageId);
        } else if (pageId != null) {
            path = "/blogs/article.html";
            query.add("articleId=" + pageId);
        } else {
            path = "/forum.html";
        }
        return config.getBaseUrl() + path + (query.isEmpty() ? "" : "?" + TextUtils.join("&", query));
    }

    public static Integer getThreadIdFromUrl(String url) {
        return getThreadId(Uri.parse(url));
    }

    /** The id of the user whose page the link shows, or null. */
    public static Integer getUserId(String url) {
        String path = Uri.parse(url).getPath();
        Matcher matcher = USER_PATH.matcher(path == null ? "" : path);
        return matcher.matches() ? number(matcher.group(1)) : null;
    }

    public static Integer getThreadId(Uri uri) {
        return number(query(uri, "threadId"));
    }

    public static Integer getPostId(Uri uri) {
        return number(query(uri, "postId"));
    }

    public static Integer getPageNumber(Uri uri) {
        return number(query(uri, "page"));
    }

    public static String getBoardId(Uri uri) {
        return query(uri, "boardId");
    }

    private static String query(Uri uri, String name) {
        return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
    }

    private static Integer number(String text) {
        return text != null && text.matches("-?\\d{1,9}") ? Integer.valueOf(text) : null;
    }
}
