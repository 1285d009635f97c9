/*
 * Turns the forum's bracket markup into styled text in three passes: the raw text is HTML-escaped,
 * the bracket tags are rewritten as HTML, and Html.fromHtml parses the result.
 */
package markdown;

import android.text.Html;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Shows the forum's markup: [b], [i], [u], [quote], [url=…]…[/url] and [url]…[/url]; lines stay
 * lines, the rest is plain text.
 */
public final class MarkdownRenderer {
    private static final Pattern URL_NAMED = Pattern.compile("\\[url=([^\\]\\s]+)\\](.*?)\\[/url\\]", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern URL_PLAIN = Pattern.compile("\\[url\\](.*?)\\[/url\\]", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public CharSequence render(String markup) {
        // Escaping first shows user-typed < and & as text; square brackets pass through untouched,
        // so the tag patterns still match. Null becomes empty text.
        String html = TextUtils.htmlEncode(markup == null ? "" : markup);
        html = URL_NAMED.matcher(html).replaceAll("<a href=\"$1\">$2</a>");
        html = URL_PLAIN.matcher(html).replaceAll("<a href=\"$1\">$1</a>");
        // Newlines right after [quote] and around [/quote] are consumed so quote blocks gain no
        // blank lines; the newlines left over become <br> only afterwards.
        html = html.replaceAll("(?i)\\[(/?)(b|i|u)\\]", "<$1$2>")
                .replaceAll("(?i)\\[quote\\]\\n?", "<blockquote>").replaceAll("(?i)\\n?\\[/quote\\]\\n?", "</blockquote>")
                .replace("\n", "<br>");
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
