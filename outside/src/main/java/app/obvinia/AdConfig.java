/*
 * Unpacks a three-value holder into typed fields: the first value becomes the ad type string, the
 * second the ad id, and the third the settings object.
 */
package app.obvinia;

import com.google.android.gms.internal.ads.hu;

public final class AdConfig {
    public final String adType;
    public final String adId;
    public final hu adSettings;

    public AdConfig(data.ValueTriple values) {
        this.adType = (String) values.first;
        this.adId = (String) values.second;
        this.adSettings = (hu) values.third;
    }
}
