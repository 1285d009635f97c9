/*
 * Answers one Crashlytics query into a task completion source, with the query selected by
 * taskIndex. Index 0 reports the flag read from ka.c_2.a().a.g, and any other index reports
 * whether unsent reports exist. Each result is wrapped in x_2 with a second argument of 1 or 0.
 * Any exception is delivered through completion.a instead of being thrown.
 */
package messaging;

import android.util.Log;

import h8.i_2;
import h8.r_2;

import id.x_2;

import oa.m_2;

import u7.f_2;

public final class CrashlyticsStateTask implements Runnable {

    public final int taskIndex;
    public final i_2 taskCompletionSource;
    public final CrashlyticsHelper crashlyticsHelper;

    public CrashlyticsStateTask(CrashlyticsHelper crashlyticsHelper, i_2 taskCompletionSource, int taskIndex) {
        this.taskIndex = taskIndex;
        this.crashlyticsHelper = crashlyticsHelper;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        i_2 completion = this.taskCompletionSource;
        switch (this.taskIndex) {
            case 0:
                try {
                    boolean stateFlag = ka.c_2.a().a.g;
                    completion.b(new x_2(stateFlag, 1));
                } catch (Exception e) {
                    completion.a(e);
                }
                return;
            default:
                try {
                    m_2 controller = ka.c_2.a().a.h;
                    r_2 unsentReportsTask;
                    // compareAndSet lets only the first call use the controller's pending task;
                    // later calls log a warning and report false.
                    if (!controller.s_2.compareAndSet(false, true)) {
                        Log.w("FirebaseCrashlytics",
                                "checkForUnsentReports should only be called once per execution.", null);
                        unsentReportsTask = f_2.A(Boolean.FALSE);
                    } else {
                        unsentReportsTask = controller.p.a;
                    }
                    boolean unsentReports = (Boolean) f_2.f(unsentReportsTask);
                    completion.b(new x_2(unsentReports, 0));
                } catch (Exception e2) {
                    completion.a(e2);
                }
                return;
        }
    }
}
