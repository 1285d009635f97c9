package a9;

import android.net.Uri;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import b6.EnvironmentConfiguration;

/**
 * The forum's links. A board is /forum/{name}.b{id}.html or /forum/board.html?boardId={id}, a
 * thread /forum/{title}.t{id}.html or /forum/thread.html?threadId={id}; ?page={n} counts pages
 * from 1 (the app from 0), ?postId={id} or #post{id} names a post, /profile/{id} a user.
 */
public final class LinkUtils {
    private static final Pattern BOARD = Pattern.compile("[^.]*\\.b([0-9a-z]*)\\.html");
    private static final Pattern THREAD = Pattern.compile("[^.]*\\.t([0-9]*)\\.html");
    private static final Pattern POST_ANCHOR = Pattern.compile("post([0-9]+)");
    private static final Pattern PROFILE = Pattern.compile("/profile/([0-9]+)/?");
    private static final Pattern FILE = Pattern.compile(".*\\.(pdf|zip|mp3|m4a|mp4|jpe?g|png|gif)", Pattern.CASE_INSENSITIVE);

    private LinkUtils() {}

    private static Matcher lastSegment(Uri uri, Pattern pattern) {
        String segment = uri.getLastPathSegment();
        Matcher matcher = pattern.matcher(segment != null ? segment : "");
        return matcher.matches() ? matcher : null;
    }

    private static boolean inForum(Uri uri) {
        String path = uri.getPath();
        return path != null && path.startsWith("/forum");
    }

    public static boolean isBoardLink(Uri uri) {
        return inForum(uri) && ("board.html".equals(uri.getLastPathSegment()) || lastSegment(uri, BOARD) != null);
    }

    public static boolean isThreadLink(Uri uri) {
        return inForum(uri) && ("thread.html".equals(uri.getLastPathSegment()) || lastSegment(uri, THREAD) != null);
    }

    /** Files and non-web links, which other apps open. */
    public static boolean isDirectLink(Uri uri) {
        String scheme = uri.getScheme();
        String path = uri.getPath();
        return scheme != null && !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("mailto")
                || path != null && FILE.matcher(path).matches();
    }

    /** The board id of a board link, or null. */
    public static String getBoardId(Uri uri) {
        if (!isBoardLink(uri)) {
            return null;
        }
        Matcher matcher = lastSegment(uri, BOARD);
        String id = matcher != null && !matcher.group(1).isEmpty() ? matcher.group(1) : uri.getQueryParameter("boardId");
        return id == null || id.isEmpty() ? null : id;
    }

    /** The thread id of a thread link, or null. */
    public static Integer getThreadId(Uri uri) {
        if (!isThreadLink(uri)) {
            return null;
        }
        Matcher matcher = lastSegment(uri, THREAD);
        return number(matcher != null && !matcher.group(1).isEmpty() ? matcher.group(1) : uri.getQueryParameter("threadId"));
    }

    public static Integer getThreadIdFromUrl(String url) {
        return getThreadId(Uri.parse(url));
    }

    /** The post a link points at, or null. */
    public static Integer getPostId(Uri uri) {
        Integer postId = number(uri.getQueryParameter("postId"));
        String fragment = uri.getFragment();
        if (postId == null && fragment != null) {
            Matcher matcher = POST_ANCHOR.matcher(fragment);
            postId = matcher.matches() ? number(matcher.group(1)) : null;
        }
        return postId;
    }

    public static Integer getPostJumpId(Uri uri) {
        return getPostId(uri);
    }

    /** The page (from 0) a link points at, or null. */
    public static Integer getPageNumber(Uri uri) {
        Integer page = number(uri.getQueryParameter("page"));
        return page != null && page >= 1 ? page - 1 : null;
    }

    public static Integer getPageJumpId(Uri uri) {
        return getPageNumber(uri);
    }

    /** The user of a profile link, or null. */
    public static Integer getUserId(String url) {
        Matcher matcher = PROFILE.matcher(Uri.parse(url).getPath() != null ? Uri.parse(url).getPath() : "");
        return matcher.matches() ? number(matcher.group(1)) : null;
    }

    /** A thread's link (with page and post if given), else a board's, else the board overview's. */
    public static String buildUrl(EnvironmentConfiguration configuration, Integer threadId, Integer page, Integer boardId, Integer postId) {
        String base = configuration.getBaseUrl();
        if (threadId != null) {
            return withPage(base + "/forum/thread.html?threadId=" + threadId, page, postId);
        }
        if (boardId != null) {
            return withPage(base + "/forum/board.html?boardId=" + boardId, page, null);
        }
        return base + "/forum.html";
    }

    public static String buildThreadLink(EnvironmentConfiguration configuration, Integer postId, int threadId, Integer boardId, int page) {
        return buildUrl(configuration, threadId, page, boardId, postId);
    }

    /** The thread's canonical link with the page (from 0) and the post, if given. */
    public static String buildCanonicalLink(int page, Integer postId, String canonicalUrl) {
        return withPage(canonicalUrl, page, postId);
    }

    public static String buildPostUrl(int page, int postId, String threadUrl) {
        return withPage(threadUrl, page, postId);
    }

    private static String withPage(String url, Integer page, Integer postId) {
        StringBuilder link = new StringBuilder(url);
        if (page != null && page > 0) {
            link.append(link.indexOf("?") < 0 ? '?' : '&').append("page=").append(page + 1);
        }
        if (postId != null) {
            link.append(link.indexOf("?") < 0 ? '?' : '&').append("postId=").append(postId);
        }
        return link.toString();
    }

    private static Integer number(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim().toLowerCase(Locale.ROOT));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
