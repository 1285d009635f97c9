/*
 * Callback whose kind selects its behaviour: kind 0 logs a failed configuration fetch under the
 * highfivve tag, and each kind returns Unit.INSTANCE.
 */
package ads.highfivve;

import android.util.Log;

import webview.Defaults;
import lang.Outcome;
import lang.Unit;
import runtime.Checks;
import functions.BooleanCallback;

public final class ConfigFailureLogger implements BooleanCallback {

    public final int kind;

    public ConfigFailureLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // For kind 0, obj must be the Throwable from the failed fetch; its string form
                // goes into the error log.
                Throwable error = (Throwable) obj;
                Checks.checkNotNullParameter(error, "error");
                Log.e("highfivve", "Failed to fetch config: " + error);
                break;
            case 1:
            case 2: {
                Outcome outcome = (Outcome) obj;
                break;
            }
            default: {
                Outcome outcome = (Outcome) obj;
                int defaultValue = Defaults.value;
                break;
            }
        }
        return unit;
    }
}
