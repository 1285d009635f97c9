/*
 * Serves as a callback in two modes picked by type. Type 0 takes a reported ad size and logs it.
 * When the plugin event listener is set, it also sends a banner-size message with the size and
 * position over a Flutter message channel named with the API's suffix. Other types take a string
 * and return it prefixed with the stored position.
 */
package ads;

import android.util.Log;

import unnamed.StringBuilderHelper;

import channel.MessageChannel;

import checks.NullChecks;

import com.google.android.gms.ads.h_2;

import events.AdEventListener;

import functions.BooleanCallback;

import lang.VoidResult;

import messaging.Codec;
import messaging.Messenger;

import plugin.PluginState;

import unnamed.AdvertisingFlutterApi;
import unnamed.BannerSizeMessage;
import unnamed.ReplyHandler;
import unnamed.TextUtil;

import util.CoroutineScopes;

public final class BannerSizeListener implements BooleanCallback {
    public final String position;
    public final int type;

    @Override
    public final Object onBannerSize(Object obj) {
        switch (this.type) {
            case 0:
                h_2 adSize = (h_2) obj;
                NullChecks.checkParameter(adSize, "adSize");
                Log.i("bannerkit", "Loaded ad size available: " + adSize);
                AdEventListener eventListener = PluginState.eventListener;
                if (eventListener != null) {
                    String pos = this.position;
                    // A null position is sent as an empty string, so the message always carries a
                    // string.
                    pos = pos == null ? "" : pos;
                    AdvertisingFlutterApi flutterApi = eventListener.flutterApi;
                    // An uninitialized Flutter API throws instead of sending.
                    if (flutterApi == null) {
                        NullChecks.throwUninitialized("flutterApi");
                        throw null;
                    }
                    long width = adSize.a;
                    long height = adSize.b;
                    BannerSizeMessage sizeMessage = new BannerSizeMessage(width, height, pos);
                    StringBuilderHelper sizeCallback = new StringBuilderHelper(4, (Object) adSize);

                    String suffix = flutterApi.messageChannelSuffix;
                    // A suffix "main" gives the channel name ending in "onBannerSizeChanged.main";
                    // an empty suffix leaves the base name unchanged.
                    String channelName = TextUtil.concat("dev.flutter.pigeon.advertising.AdvertisingFlutterApi.onBannerSizeChanged",
                            suffix.length() > 0 ? ".".concat(suffix) : "");
                    Codec codec = (Codec) AdvertisingFlutterApi.codec.getValue();
                    Messenger messenger = flutterApi.binaryMessenger;
                    new MessageChannel(messenger, channelName, codec, null).send(CoroutineScopes.listOf(sizeMessage), new ReplyHandler(sizeCallback, channelName, 1));
                }
                // Returned whether or not a message was sent.
                return VoidResult.INSTANCE;
        }

        // A null position concatenates as "null", so a null position with line "x" returns
        // "nullx".
        String line = (String) obj;
        NullChecks.checkParameter(line, "line");
        return this.position + line;
    }

    public BannerSizeListener(String position, int type) {
        this.type = type;
        this.position = position;
    }
}
