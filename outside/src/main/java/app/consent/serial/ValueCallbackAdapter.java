package app.consent.serial;

import android.webkit.ValueCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.norrorel.cm_sdk_android_v3.WebViewManager;

import org.prebid.mobile.addendum.AdViewUtils;

/**
 * ValueCallback for JavaScript evaluation results.
 *
 * <p>Kind 0 passes the result on to the {@link WebViewManager}; any other kind
 * extracts the {@code hb_cache_id} from the result and hands it to the
 * cache id callback.</p>
 */
public final class ValueCallbackAdapter implements ValueCallback
{
    public final int kind;
    public final Object target;

    public ValueCallbackAdapter(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceiveValue(Object value)
    {
        // The kind decides how target is cast. A mismatch between kind and target throws
        // ClassCastException.
        switch (kind)
        {
            case 0:
                WebViewManager.d((WebViewManager) target, (String) value);
                break;
            default:
                AdViewUtils.CacheIdResult callback = (AdViewUtils.CacheIdResult) target;
                String text = (String) value;
                String cacheId = null;
                // Matches the escaped JSON text "hb_cache_id":["..."] inside the script result and
                // captures the first id. It is non-greedy, so it stops at the first closing quote.
                Matcher matcher =
                    Pattern.compile("\\\\\"hb_cache_id\\\\\":\\[\\\\\"(.*?)\\\\\"\\]")
                        .matcher(text);
                if (matcher.find() && matcher.groupCount() != 0)
                {
                    // cacheId stays null when the result has no match, and null is still passed on
                    // to the callback.
                    cacheId = matcher.group(1);
                }
                ((org.prebid.mobile.b_2) callback).a(cacheId);
                break;
        }
    }
}
