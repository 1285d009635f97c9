/*
 * Serves as the loader that NoOpAdService hands out. Each request logs the out-of-date notice and
 * posts an IndexedRunnable built with this loader to the ClientUtil handler. The query methods
 * return null or false. o1 routes through T1 with a count of 1, so both request paths behave the
 * same.
 */
package app.ads.client;

import logging.AdLogger;
import tasks.IndexedRunnable;
import util.ClientUtil;

public final class OutdatedPlayServicesHandler extends BaseAdLoader {
    public final NoOpAdService service;

    public OutdatedPlayServicesHandler(NoOpAdService noOpAdService) {
        this.service = noOpAdService;
    }

    @Override
    public final void T1(AdRequestParcel adRequestParcel, int count) {
        AdLogger.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        ClientUtil.handler.post(new IndexedRunnable(15, this));
    }

    @Override
    public final String b() {
        return null;
    }

    @Override
    public final String e() {
        return null;
    }

    @Override
    public final boolean d() {
        return false;
    }

    @Override
    public final void o1(AdRequestParcel adRequestParcel) {
        T1(adRequestParcel, 1);
    }
}
