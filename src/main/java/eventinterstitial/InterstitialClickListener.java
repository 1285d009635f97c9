package eventinterstitial;

import android.view.View;

/** Click listener of a promotion interstitial's clickable area. */
public interface InterstitialClickListener extends View.OnClickListener {
}
