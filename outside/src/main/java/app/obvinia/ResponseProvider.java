/*
 * Builds one of two results, and the constructor used decides which. The three-argument
 * constructor sets mode 1, which builds a SignalResult from a collector, an int and a string. The
 * four-argument constructor sets mode 0, which reads a SignalInfo, a SignalResult and an int
 * selector. It then wraps whichever of the two is selected, together with the shared uu.a
 * instance, in an l70.
 */
package app.obvinia;

import com.google.android.gms.internal.ads.l70;
import com.google.android.gms.internal.ads.tu;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.internal.ads.vm1;
import com.google.android.gms.internal.ads.zm1;

public final class ResponseProvider implements vm1 {
    public final int mode;
    public final zm1 firstSource;
    public final zm1 secondSource;
    public final zm1 thirdSource;

    public ResponseProvider(zm1 firstSource, zm1 secondSource, zm1 thirdSource) {
        this.mode = 1;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
    }

    /**
     * The trailing int is never stored; it only selects this overload and thus mode 0.
     */
    public ResponseProvider(zm1 firstSource, zm1 secondSource, zm1 thirdSource, int i) {
        this.mode = 0;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
    }

    @Override
    public final Object j() {
        int i = this.mode;
        zm1 first = this.firstSource;
        zm1 second = this.secondSource;
        zm1 third = this.thirdSource;
        switch (i) {
            case 0:
                // Both candidate sources are read before the selector, so both run even though
                // only one value is kept.
                Object signalInfo = (SignalInfo) first.j();
                SignalResult signalResult = (SignalResult) second.j();
                tu sharedInstance = uu.a;
                util.Checks.checkNotNull(sharedInstance);
                // Mode 2 selects the signal result, anything else the signal info.
                Object selected = ((Integer) third.j()).intValue() == 2 ? signalResult : signalInfo;
                return new l70(selected, sharedInstance);
            default:
                // Sources are read in order first, second, third. A non-Integer value from the
                // second source throws ClassCastException.
                return new SignalResult((SignalCollector) first.j(), ((Integer) second.j()).intValue(), (String) third.j());
        }
    }
}
