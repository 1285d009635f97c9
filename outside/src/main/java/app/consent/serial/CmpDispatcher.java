/*
 * Sends one result to one of four CMPManager static methods, passing along the stored manager and
 * callback; the selector fixed at construction picks which method.
 */
package app.consent.serial;

import net.norrorel.cm_sdk_android_v3.CMPManager;

public final class CmpDispatcher implements ve.l_2 {
    public final int valueFalse;
    public final ve.l_2 callback;
    public final CMPManager manager;

    @Override
    public final Object b(Object result) {
        switch (this.valueFalse) {
            case 0:
                return CMPManager.e(this.manager, this.callback, (je.i_2) result);
            case 1:
                return CMPManager.g(this.manager, this.callback, (je.i_2) result);
            case 2:
                return CMPManager.i(this.manager, this.callback, (je.i_2) result);
            // Any selector other than 0, 1 or 2, negatives included, lands here; in every branch,
            // a result that is not a je.i_2 fails the cast.
            default:
                return CMPManager.o(this.manager, this.callback, (je.i_2) result);
        }
    }

    public CmpDispatcher(CMPManager cmpManager, ve.l_2 callback, int selector) {
        this.valueFalse = selector;
        this.manager = cmpManager;
        this.callback = callback;
    }
}
