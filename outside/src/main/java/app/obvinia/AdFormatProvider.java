/*
 * Returns one of five views of an AdConfig each time j() is called, and the mode fixed at
 * construction picks which one. The views are a format constant mapped from the ad type, the
 * lowercased ad type, a one-element set holding that lowercased type, the ad id, or the settings
 * object.
 */
package app.obvinia;

import com.google.android.gms.internal.ads.oe_2;
import com.google.android.gms.internal.ads.vm1;

import java.util.HashSet;
import java.util.Locale;

public final class AdFormatProvider implements vm1 {
    public final int mode;
    public final AdConfig adConfig;

    public AdFormatProvider(AdConfig config, int i) {
        this.mode = i;
        this.adConfig = config;
    }

    @Override
    public final Object j() {
        int i = this.mode;
        AdConfig adConfig = this.adConfig;
        switch (i) {
            case 0:
                switch (adConfig.adType) {
                    case "BANNER": return oe_2.BANNER;
                    case "INTERSTITIAL": return oe_2.INTERSTITIAL;
                    case "NATIVE": return oe_2.AD_LOADER;
                    case "REWARDED": return oe_2.REWARD_BASED_VIDEO_AD;
                    // Any type other than the four listed maps to the unspecified constant, and
                    // the match is case-sensitive, so "banner" lands here. A null adType makes the
                    // string switch throw NullPointerException.
                    default: return oe_2.AD_INITIATER_UNSPECIFIED;
                }
            case 1:
                // Locale.ROOT keeps the result the same on every device locale, so "BANNER" gives
                // "banner" even under a Turkish locale.
                String lowerCase = adConfig.adType.toLowerCase(Locale.ROOT);
                util.Checks.checkNotNull(lowerCase);
                return lowerCase;
            case 2:
                // Throws NullPointerException here if the provider was built with a null config.
                adConfig.getClass();
                HashSet types = new HashSet();
                types.add(adConfig.adType.toLowerCase(Locale.ROOT));
                return types;
            case 3:
                return adConfig.adId;
            // Any mode other than 0 to 3 returns the settings object.
            default:
                return adConfig.adSettings;
        }
    }
}
