/*
 * Builds an Ad Manager ad request for one slot once every bidder has answered. The bidder list
 * holds a single BidderSource, and it yields one future. If the slot has no prebid settings, that
 * future is already complete and holds an empty key-value SdkResult. Otherwise a Prebid banner
 * unit is built from the slot's sizes, and the future goes to the BidCallback given to
 * fetchDemand. The futures are combined and then mapped through a ResultMapper that wraps an
 * AdSdkTask holding the caller's callback and the request builder.
 */
package app.ads2;

import ads.highfivve.AdSdkTask;
import ads.highfivve.ResultMapper;

import async.Futures;

import bidding.BidCallback;
import bidding.BidderSource;

import callbacks.BooleanCallback;

import collections.EmptyMap;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import concurrent.FutureUtils;

import coroutines.CoroutineScopes;

import iterables.Iterables;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.concurrent.CompletableFuture;

import org.prebid.mobile.AdSize;
import org.prebid.mobile.AdUnit;
import org.prebid.mobile.BannerAdUnit;

import runtime.Helpers;

import slots.AdSlot;
import slots.SlotSdkParams;
import slots.SlotSize;

public abstract class AdRequestLoader {
    public static CompletableFuture load(AdSlot slot, BooleanCallback callback) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        Iterable iterable = (Iterable) CoroutineScopes.singletonList(new BidderSource());
        ArrayList list = new ArrayList<>(Iterables.sizeOrDefault(iterable, 10));
        for (Bidder bidder : (Iterable<Bidder>) iterable) {
            ((BidderSource) bidder).getClass();
            SlotSdkParams sdkParams = slot.sdk;
            CompletableFuture future;
            // With no prebid settings no demand fetch is made, so this bidder adds an empty
            // key-value result at once and does not hold up the combined future.
            if (sdkParams.prebid == null) {
                future = CompletableFuture.completedFuture(new SdkResult(EmptyMap.INSTANCE));
                Helpers.checkNotNullExpressionValue(future, "completedFuture(...)");
            } else {
                future = Futures.newFuture();
                // The first size creates the banner unit, the remaining ones are added to it
                ListIterator iterator = slot.sizes.listIterator();
                // The slot must have at least one size, or next() throws NoSuchElementException.
                // For example, sizes [320x50, 300x250] create the unit as 320x50 and then add
                // 300x250 to its ad sizes.
                SlotSize first = (SlotSize) iterator.next();
                AdUnit unit = new BannerAdUnit(sdkParams.prebid.configId, first.width, first.height);
                while (iterator.hasNext()) {
                    SlotSize next = (SlotSize) iterator.next();
                    int width = next.width;
                    AdSize size = new AdSize(width, next.height);
                    unit.configuration.adSizes.add(size);
                }
                // The future is left pending here and given to the callback, so the combined
                // future below cannot finish until this demand fetch reports back.
                unit.fetchDemand(new BidCallback(future));
            }
            list.add(future);
        }
        // Every bidder's future goes into one combined future; the mapping below runs only on that
        // combined result.
        CompletableFuture future = FutureUtils.combine(list);
        AdSdkTask task = new AdSdkTask(callback, 4, builder);
        CompletableFuture future1 = future.thenApply(new ResultMapper(1, task));
        Helpers.checkNotNullExpressionValue(future1, "thenApply(...)");
        return future1;
    }
}
