/*
 * Holds an ad view for Flutter to embed as a platform view; the attach, detach and
 * input-connection callbacks do nothing.
 */
package ads;

import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.flutter.plugin.platform.PlatformView;

public final class AdManagerPlatformView implements PlatformView {
    public View view;

    @Override
    public final void dispose() {
        // Dropping the reference makes any later getView call return null.
        this.view = null;
    }

    @Override
    public final View getView() {
        return this.view;
    }

    @Override
    public final void onFlutterViewAttached(View view) {
    }

    @Override
    public final void onFlutterViewDetached() {
    }

    @Override
    public final void onInputConnectionLocked() {
    }

    @Override
    public final void onInputConnectionUnlocked() {
    }

    public AdManagerPlatformView(AdManagerAdView view) {
        this.view = view;
    }
}
