/*
 * Builds the consent request URL from a CMPUrlParams. It starts with a base address made from the
 * domain and id, then adds query pairs joined with "&", common pairs first and use-case pairs
 * after them. When a consent string is present, it appends a fragment that carries it with a
 * timestamp. Every helper appends ConsentData pairs to one shared list, so the order of calls in
 * build fixes the order of the parameters.
 */
package net.norrorel.cm_sdk_android_v3;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;
import androidx.fragment.app.z_2;

import ranges.NumberRange;

import text.StringHelpers;

import lambdas.IndexedLambda;

import model.ConsentData;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import collections.IterableJoiner;

import runtime.RuntimeHelpers;

import random.AbstractRandom;
import random.SerializableRandom;

import builders.StringBuilders;

@Keep
public final class CMPUrlBuilder {
    private static final String URL_V5 = "https://%s/delivery/appsdk/v3/?cdid=%s";
    public static final CMPUrlBuilder INSTANCE = new CMPUrlBuilder();

    /**
     * Formats one pair as name=value with the value URL-encoded as UTF-8, e.g. ("cmplang", "en")
     * gives "cmplang=en".
     */
    public static CharSequence encodeParam(ConsentData param) {
        return build$lambda$0(param);
    }

    private final void appendCheckConsentParams(List<ConsentData> list, CMPUrlParams params) {
        Number designId = params.getDesignId();
        if (designId != null) {
            // intValue truncates, so a design id of 3.7 is sent as usedesign=3.
            list.add(new ConsentData("usedesign", String.valueOf(designId.intValue())));
        }
        if (params.getJumpToSettingsPage()) {
            list.add(new ConsentData("cmpscreencustom", ""));
        }
    }

    private final void appendCommonParams(List<ConsentData> list, CMPUrlParams params) {
        String appName = params.getAppName();
        if (appName != null) {
            // Spaces become hyphens, so "My App" is sent as "My-App".
            list.add(new ConsentData("appname", StringHelpers.replaceAll(appName, " ", "-")));
        }
        String language = params.getLanguage();
        if (language != null) {
            list.add(new ConsentData("cmplang", language));
        }
        String bundleID = params.getBundleID();
        if (bundleID != null) {
            list.add(new ConsentData("appid", bundleID));
        }
        String idfa = params.getIdfa();
        if (idfa != null) {
            list.add(new ConsentData("idfa", idfa));
        }
        // Sent every time, unlike the name, language, bundle id and idfa above, which are left out
        // when null.
        list.add(new ConsentData("cmpatt", String.valueOf(params.getAttStatus())));
        if (params.isDebugMode()) {
            list.add(new ConsentData("cmpdebug", ""));
        }
        list.add(new ConsentData("cmpsdk", params.getSdkVersion()));
        list.add(new ConsentData("cmpplatform", params.getPlatform()));
        // Dark mode is sent as "1" or "0", not as true or false.
        list.add(new ConsentData("cmpdarkmode", params.getDarkMode() ? "1" : "0"));
    }

    private final void appendRejectParams(List<ConsentData> list) {
        list.add(new ConsentData("cmpautoreject", ""));
        list.add(new ConsentData("cmpscreen", ""));
    }

    private final void appendAcceptParams(List<ConsentData> list) {
        list.add(new ConsentData("cmpautoaccept", "1"));
        list.add(new ConsentData("cmpscreen", ""));
    }

    private final void appendEnablePurposesParams(List<ConsentData> list, CMPUrlParams params) {
        // The purpose list is sent every time, joined with "_"; cmpdontfixpurposes is added only
        // when getUpdateVendors() is false.
        list.add(new ConsentData("cmpsetpurposes", IterableJoiner.join(params.getAddPurposes(), "_", null, null, null, 62)));
        if (!params.getUpdateVendors()) {
            list.add(new ConsentData("cmpdontfixpurposes", ""));
        }
        list.add(new ConsentData("cmpautoaccept", "1"));
        list.add(new ConsentData("cmpscreen", ""));
    }

    private final void appendDisablePurposesParams(List<ConsentData> list, CMPUrlParams params) {
        // Same as enabling purposes, except the request ends with cmpautoreject where the enable
        // case adds cmpautoaccept=1.
        list.add(new ConsentData("cmpsetpurposes", IterableJoiner.join(params.getAddPurposes(), "_", null, null, null, 62)));
        if (!params.getUpdateVendors()) {
            list.add(new ConsentData("cmpdontfixpurposes", ""));
        }
        list.add(new ConsentData("cmpautoreject", ""));
        list.add(new ConsentData("cmpscreen", ""));
    }

    private final void appendEnableVendorsParams(List<ConsentData> list, CMPUrlParams params) {
        // Unlike the purpose helpers, an empty vendor list adds nothing at all, so the request
        // then carries no accept, reject or screen flag.
        if (!params.getAddVendors().isEmpty()) {
            list.add(new ConsentData("cmpsetvendors", IterableJoiner.join(params.getAddVendors(), "_", null, null, null, 62)));
            list.add(new ConsentData("cmpautoaccept", "1"));
            list.add(new ConsentData("cmpscreen", ""));
        }
    }

    private final void appendDisableVendorsParams(List<ConsentData> list, CMPUrlParams params) {
        if (!params.getAddVendors().isEmpty()) {
            list.add(new ConsentData("cmpsetvendors", IterableJoiner.join(params.getAddVendors(), "_", null, null, null, 62)));
            list.add(new ConsentData("cmpautoreject", ""));
            list.add(new ConsentData("cmpscreen", ""));
        }
    }

	 /**
	  * Import and dry-check requests each add only cmpskipcookies=1.
	  */
	 private final void appendImportParams(List<ConsentData> list) {
		list.add(new ConsentData("cmpskipcookies", "1"));
	}

	 private final void appendDryParams(List<ConsentData> list) {
		list.add(new ConsentData("cmpskipcookies", "1"));
	 }

    private final void appendOpenConsentParams(List<ConsentData> list, CMPUrlParams params) {
        // Opening consent reuses the check-consent pairs, then adds cmpscreen, plus tvsdk=1 on TV.
        appendCheckConsentParams(list, params);
        list.add(new ConsentData("cmpscreen", ""));
        if (params.isTV()) {
            list.add(new ConsentData("tvsdk", "1"));
        }
    }

    private static final CharSequence build$lambda$0(ConsentData param) {
        try {
            RuntimeHelpers.checkParameter(param, "<destruct>");
            // URLEncoder turns spaces into "+" and escapes other reserved characters in the value;
            // the name is not encoded.
            return (String) param.first + "=" + URLEncoder.encode((String) param.second, "UTF-8");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressLint("DefaultLocale")
    private final String dateAndRandomNumberAsString() {
        // Fourteen digits of local time in day, month, year, hour, minute, second order; Locale.US
        // keeps the digits ASCII.
        String format = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US).format(new Date());
        NumberRange range = new NumberRange(0, 9999);
        AbstractRandom random = SerializableRandom.instance;
        RuntimeHelpers.checkParameter(random, "random");
        int number;
        try {
            // An IllegalArgumentException from the range draw is rethrown as
            // NoSuchElementException with the same message.
            number = RuntimeHelpers.nextIntInRange(random, range);
        } catch (IllegalArgumentException e) {
            throw new NoSuchElementException(e.getMessage());
        }
        // %04d pads the random part to four digits, so 42 becomes 0042, and the date plus the
        // number gives 18 characters.
        String formatted = String.format("%s%04d", Arrays.copyOf(new Object[]{format, Integer.valueOf(number)}, 2));
        RuntimeHelpers.checkResult(formatted, "format(...)");
        return formatted;
    }

    public final String build(CMPUrlParams params) {
        try {
            RuntimeHelpers.checkParameter(params, "params");
            String format = String.format("https://%s/delivery/appsdk/v3/?cdid=%s", Arrays.copyOf(new Object[]{params.getDomain(), params.getId()}, 2));
            RuntimeHelpers.checkResult(format, "format(...)");
            ArrayList list = new ArrayList();
            appendCommonParams(list, params);
            // Check and verify-on-initialize share one set of pairs, as do both dry-check cases;
            // reset adds nothing beyond the common pairs, and any other use case throws.
            switch (params.getUseCase()) {
                case VERIFY_CONSENT_ON_INITIALIZE:
                case CHECK_CONSENT:
                    appendCheckConsentParams(list, params);
                    break;
                case OPEN_CONSENT:
                    appendOpenConsentParams(list, params);
                    break;
                case PERFORM_DRY_CHECK_CONSENT:
                case PERFORM_DRY_CHECK_WITH_CACHE:
                    appendDryParams(list);
                    break;
				case IMPORT_CONSENT: appendImportParams(list);
				break;
                case ENABLE_CONSENT_PURPOSES:
                    appendEnablePurposesParams(list, params);
                    break;
                case DISABLE_CONSENT_PURPOSES:
                    appendDisablePurposesParams(list, params);
                    break;
                case ENABLE_CONSENT_VENDORS:
                    appendEnableVendorsParams(list, params);
                    break;
                case DISABLE_CONSENT_VENDORS:
                    appendDisableVendorsParams(list, params);
                    break;
                case ACCEPT_ALL_CONSENT:
                    appendAcceptParams(list);
                    break;
                case REJECT_ALL_CONSENT:
                    appendRejectParams(list);
                    break;
                case RESET_CONSENT_SETTINGS: break;
                default:
                    throw new z_2();
            }
            // The pairs start with "&" because the base already ends in the cdid query parameter.
            String url = format + "&" + IterableJoiner.join(list, "&", null, null, new IndexedLambda(18), 30);
            // The consent goes into the URL fragment after "#cmpimport=" rather than into the
            // query, followed by "&zt=" and the 18-character time and random stamp.
            if (params.getConsent() != null) {
                url = StringBuilders.builderOf(url, "#cmpimport=").append(URLEncoder.encode(params.getConsent(), "UTF-8")).append("&zt=").append(dateAndRandomNumberAsString()).toString();
            }
            return url;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private CMPUrlBuilder() {}

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
