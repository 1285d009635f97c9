/*
 * Runs one deferred job chosen by kind, casting target to the type that job needs. Kind 0 reports
 * DISABLED_ALL to an SdkInitializer's listener, kind 1 drains a storage queue, kind 2 delivers a
 * reply, kind 3 prefetches the default font manager and kind 4 calls e(false) on its target. Kind
 * 5 releases instance identifiers whose weak references were cleared, sends each over a message
 * channel, and reposts itself until closed. Kind 6 measures a Prebid creative's exposure and
 * impression state for every checker, notifies the tracker's listener and reposts the tracker's
 * task after 200 ms. Any other kind cancels an advertising id fetch that has not finished in time.
 */
package ads.highfivve;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import common.AdErrorCode;
import listeners.AdListener;
import notifications.ErrorNotifier;
import webview.InstanceManager;
import webview.InstanceId;
import webview.MessengerHolder;
import webview.ReferenceCleaner;
import comparators.RectComparator;
import engine.DescriptorErrorHelper;
import engine.FontRegistry;
import messaging.MessageCodec;
import fonts.FontRequest;
import coroutines.CoroutineScopes;
import storage.StorageQueue;
import work.StoreTask;
import replies.ReplyHolder;
import channels.ChannelCall;
import unnamed.Callback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.prebid.mobile.LogUtil;
import org.prebid.mobile.rendering.models.CreativeVisibilityTracker;
import org.prebid.mobile.rendering.models.internal.VisibilityTrackerOption;
import org.prebid.mobile.rendering.models.internal.VisibilityTrackerResult;
import org.prebid.mobile.rendering.models.ntv.NativeEventTracker$EventType;
import org.prebid.mobile.rendering.utils.exposure.ViewExposure;
import org.prebid.mobile.rendering.utils.exposure.ViewExposureChecker;
import org.prebid.mobile.rendering.utils.helpers.AdvertisingIdManager;
import org.prebid.mobile.rendering.utils.helpers.VisibilityChecker;

public final class ViewTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ViewTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object target = this.target;
        // Used only by kind 6; set when the overlap subtraction finishes and reset after each
        // checker.
        boolean collapsed = false;
        switch (i) {
            case 0:
                // Posted to the main looper by AdSdkTask kind 0 when the configuration is
                // disabled; with no listener nothing is reported.
                SdkInitializer sdkInitializer = (SdkInitializer) target;
                AdListener adListener = sdkInitializer.listener;
                if (adListener != null) {
                    ErrorNotifier.notifyError(adListener, AdErrorCode.DISABLED_ALL);
                }
                break;
            case 1:
                StorageQueue storageQueue = (StorageQueue) target;
                // Runs queued tasks head first and stops as soon as pending is non-null, so a task
                // that sets pending halts the drain once it has been removed; removal comes after
                // run, so a task that throws stays at the head.
                while (true) {
                    ArrayList queue = storageQueue.queue;
                    if (queue.isEmpty() || storageQueue.pending != null) {
                        break;
                    }
                    ((StoreTask) queue.get(0)).runnable.run();
                    queue.remove(0);
                }
                break;
            case 2:
                ReplyHolder replyHolder = (ReplyHolder) target;
                // Completes the reply's result with the value held by its call.
                replyHolder.result.success(replyHolder.call.value());
                break;
            case 3:
                FontRequest fontRequest = (FontRequest) target;
                ((FontRegistry) fontRequest.manager).fontManager.prefetchDefaultFontManager();
                break;
            case 4:
                ((io.flutter.plugin.platform.r_2) target).e(false);
                break;
            case 5:
                ReferenceCleaner referenceCleaner = (ReferenceCleaner) target;
                // A closed cleaner returns without reposting, which ends the periodic cycle.
                if (referenceCleaner.closed) {
                    return;
                }
                while (true) {
                    WeakReference weakReference = (WeakReference) referenceCleaner.queue.poll();
                    if (weakReference == null) {
                        // Queue drained: the cleanup task is posted again after delayMillis, so
                        // this loop repeats while the cleaner stays open.
                        referenceCleaner.handler.postDelayed(referenceCleaner.cleanupTask, referenceCleaner.delayMillis);
                        return;
                    }
                    HashMap referenceIds = referenceCleaner.referenceIds;
                    DescriptorErrorHelper.checkMap(referenceIds);
                    // A reference with no recorded identifier is skipped and the loop polls the
                    // next one.
                    Long identifier = (Long) referenceIds.remove(weakReference);
                    if (identifier != null) {
                        // Both maps drop the identifier before the message is sent, so the
                        // instance can no longer be looked up here.
                        referenceCleaner.strongRefs.remove(identifier);
                        referenceCleaner.weakRefs.remove(identifier);
                        long longValue = identifier;
                        InstanceManager instanceManager = referenceCleaner.manager;
                        instanceManager.getClass();
                        InstanceId instanceId = new InstanceId(longValue);
                        MessengerHolder messengerHolder = instanceManager.holder;
                        messengerHolder.getClass();
                        // The identifier is sent as a list over the removeStrongReference channel,
                        // with a Callback tied to the same InstanceId and channel name.
                        new ChannelCall(
                            messengerHolder.messenger,
                            "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                            (MessageCodec) MessengerHolder.codec.getValue(),
                            null).send(CoroutineScopes.collect(longValue), new Callback(
                                instanceId,
                                "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                                2));
                    }
                }
            case 6:
                CreativeVisibilityTracker tracker = (CreativeVisibilityTracker) target;
                // When no view is obtained, tracker.b() runs and this pass ends without reposting;
                // when tracker.a() is true, it also ends before any checker runs.
                View view = (View) tracker.c.get();
                if (view == null) {
                    tracker.b();
                    return;
                }
                if (tracker.a()) {
                    return;
                }
                ArrayList<VisibilityChecker> checkers = (ArrayList<VisibilityChecker>) tracker.d;
                // Each checker computes its own exposure, visibility and impression state from the
                // same view and sends one result to the listener.
                for (VisibilityChecker checker : checkers) {
                    tracker.h = false;
                    ViewExposureChecker viewExposureChecker = checker.b;
                    viewExposureChecker.getClass();
                    // The checker gets a weak reference to the view and the view's drawing rect,
                    // and its overlap list is cleared so nothing from an earlier pass carries
                    // over.
                    viewExposureChecker.a = new WeakReference(view);
                    ViewExposure exposure = new ViewExposure();
                    view.getDrawingRect(viewExposureChecker.b);
                    ArrayList<Rect> overlapRects = viewExposureChecker.c;
                    overlapRects.clear();
                    // Exposure is computed only when the view is shown, has window focus and is
                    // not fully transparent; otherwise the default ViewExposure is reported.
                    if (view.isShown() && view.hasWindowFocus() && view.getAlpha() != 0.0f) {
                        boolean visitParent = viewExposureChecker.d(view, (ViewGroup) view.getParent());
                        Rect origRect = viewExposureChecker.b;
                        Rect originalRect = new Rect(origRect);
                        // An empty drawing rect skips the subtraction, leaves collapsed false and
                        // keeps the default exposure.
                        if (!originalRect.isEmpty()) {
                            ArrayList remaining = new ArrayList();
                            ArrayList pieces = new ArrayList();
                            remaining.add(viewExposureChecker.b);
                            Iterator<Rect> it = overlapRects.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    // All overlaps processed: resultRect becomes the union of the
                                    // remaining pieces, starting from the first piece itself, and
                                    // collapsed is set.
                                    Rect resultRect = new Rect();
                                    int size = remaining.size();
                                    for (int i2 = 0; i2 < size; i2++) {
                                        Rect rect = (Rect) remaining.get(i2);
                                        if (i2 == 0) {
                                            resultRect = rect;
                                        } else {
                                            resultRect.union(rect);
                                        }
                                    }
                                    // When the box shrank, overlaps are compacted against it in
                                    // place. Example with overlaps [A outside, B partly inside, C
                                    // fully inside]: A raises offset to 1, clipped B is stored at
                                    // index 0, C shifts to index 1, and the last slot is cut off.
                                    if (!originalRect.equals(resultRect)) {
                                        viewExposureChecker.b = resultRect;
                                        int size2 = overlapRects.size();
                                        int offset = 0;
                                        for (int i3 = 0; i3 < size2; i3++) {
                                            Rect rect2 = (Rect) overlapRects.get(i3);
                                            Rect intersectRect = new Rect(resultRect);
                                            if (intersectRect.intersect(rect2)) {
                                                if (!resultRect.contains(rect2)) {
                                                    overlapRects.set(i3 - offset, intersectRect);
                                                } else if (offset > 0) {
                                                    overlapRects.set(i3 - offset, rect2);
                                                }
                                            } else {
                                                offset++;
                                            }
                                        }
                                        if (offset > 0) {
                                            overlapRects.subList(size2 - offset, size2).clear();
                                        }
                                    }
                                    collapsed = true;
                                    break;
                                }
                                // Each overlap is applied with c to the remaining pieces, writing
                                // into pieces; the cleared input list is then swapped in as the
                                // next output buffer. If no piece is left, b becomes an empty Rect
                                // and the loop exits with collapsed still false.
                                ViewExposureChecker.c(it.next(), remaining, pieces, 0);
                                remaining.clear();
                                if (pieces.isEmpty()) {
                                    viewExposureChecker.b = new Rect();
                                    break;
                                } else {
                                    ArrayList swap = pieces;
                                    pieces = remaining;
                                    remaining = swap;
                                }
                            }
                        }
                        LogUtil.d(2, "ViewExposureChecker", "exposure: visitParent " + visitParent + " collapseBox " + collapsed);
                        // Only when d reported true for the parent and the subtraction completed
                        // is a measured exposure built; otherwise the default stays.
                        if (visitParent && collapsed) {
                            ArrayList nonOverlappingRects;
                            if (overlapRects.isEmpty()) {
                                nonOverlappingRects = new ArrayList();
                            } else {
                                ArrayList<Rect> overlapRectsCopy = new ArrayList(overlapRects);
                                nonOverlappingRects = new ArrayList();
                                ArrayList<Rect> tempOverlapRects = new ArrayList<>();
                                RectComparator comparator = new RectComparator(26);
                                // Repeatedly sorts the copy with RectComparator(26), keeps its
                                // first rect as non-overlapping, and lets c write the rest into
                                // the temp list, which then becomes the copy while a fresh empty
                                // list takes the temp role, until the copy is empty.
                                while (true) {
                                    if (overlapRectsCopy.size() <= 0) {
                                        break;
                                    }
                                    Collections.sort(overlapRectsCopy, comparator);
                                    Rect topMostRect = (Rect) overlapRectsCopy.get(0);
                                    nonOverlappingRects.add(topMostRect);
                                    ViewExposureChecker.c(topMostRect, overlapRectsCopy, tempOverlapRects, 1);
                                    ArrayList recycled = new ArrayList(overlapRectsCopy);
                                    recycled.clear();
                                    overlapRectsCopy = tempOverlapRects;
                                    tempOverlapRects = recycled;
                                }
                            }
                            // Exposure fraction is (clipped box area minus non-overlapping area)
                            // over full view area; for a 100 x 50 view, a 100 x 40 box and 1000 px
                            // of overlaps it is (4000 - 1000) / 5000 = 0.6.
                            int viewWidth = view.getWidth();
                            int viewHeight = view.getHeight();
                            float visibleAreaCoefficient = (viewWidth * viewHeight);
                            int width = viewExposureChecker.b.width();
                            int height = viewExposureChecker.b.height();
                            Iterator it2 = nonOverlappingRects.iterator();
                            float totalNonOverlapArea = 0.0f;
                            while (it2.hasNext()) {
                                Rect rect3 = (Rect) it2.next();
                                totalNonOverlapArea += rect3.width() * rect3.height();
                            }
                            Rect partialOverlapRect = viewExposureChecker.b;
                            float viewArea = visibleAreaCoefficient;
                            float clippedArea = width * height;
                            exposure = new ViewExposure((clippedArea - totalNonOverlapArea) / viewArea, partialOverlapRect, nonOverlappingRects);
                        }
                    }
                    LogUtil.d(2, "VisibilityChecker", exposure.toString());
                    NativeEventTracker$EventType type = NativeEventTracker$EventType.IMPRESSION;
                    VisibilityTrackerOption option = checker.a;
                    option.getClass();
                    boolean equals = type.equals(type);
                    int minimum = option.b;
                    boolean isVisible;
                    if (!equals && !type.equals(NativeEventTracker$EventType.OMID)) {
                        isVisible = exposure.a * 100.0f >= minimum;
                    } else {
                        Rect visibleRect = checker.c;
                        // Visibility here needs the view shown, focused, with a global visible
                        // rect, a parent that itself has a parent, and a positive width and
                        // height; failing any of these makes it not visible.
                        if (!view.isShown() || !view.hasWindowFocus() || !view.getGlobalVisibleRect(visibleRect)) {
                            isVisible = false;
                        } else {
                            ViewParent parent = view.getParent();
                            if (parent == null || parent.getParent() == null || view.getWidth() <= 0
                                    || view.getHeight() <= 0) {
                                isVisible = false;
                            } else {
                                // Visible area in dp compared against the configured minimum
                                int widthDp = (int) (visibleRect.width()
                                        / view.getContext().getResources().getDisplayMetrics().density + 0.5f);
                                int heightDp = (int) (visibleRect.height()
                                        / view.getContext().getResources().getDisplayMetrics().density + 0.5f);
                                // Pixels are divided by density and rounded with + 0.5; at density
                                // 3.0 a 300 x 150 visible rect gives 100 x 50 = 5000 dp², which is
                                // visible if the minimum is 5000 or less.
                                isVisible = (long) (heightDp * widthDp) >= minimum;
                            }
                        }
                    }
                    // Reported once, after the view has stayed visible for the required time
                    boolean impressionReached;
                    if (isVisible) {
                        // A d of Long.MIN_VALUE means no start time yet, so the first visible pass
                        // stores the current uptime. With a = 1000 and a start at 5000, a pass at
                        // 6000 reports the impression, c latches true, and later passes report
                        // false.
                        if (checker.a.d == Long.MIN_VALUE) {
                            option.d = SystemClock.uptimeMillis();
                        }
                        if (checker.a.d != Long.MIN_VALUE && SystemClock.uptimeMillis() - option.d >= option.a) {
                            impressionReached = !option.c;
                            option.c = true;
                        } else {
                            impressionReached = false;
                        }
                    } else {
                        impressionReached = false;
                    }
                    VisibilityTrackerResult visibilityTrackerResult =
                        new VisibilityTrackerResult(exposure, isVisible, impressionReached);
                    // The listener, when set, receives one result per checker.
                    CreativeVisibilityTracker.VisibilityTrackerListener listener = tracker.g;
                    if (listener != null) {
                        ((org.prebid.mobile.c_2) listener).a(visibilityTrackerResult);
                    }
                    // Reset so the next checker's subtraction starts from false.
                    collapsed = false;
                }
                // The tracker's task is reposted on its handler after 200 ms only while
                // tracker.a() is false and h is false; setting h true blocks a second post until a
                // checker clears it.
                if (!tracker.a() && !tracker.h) {
                    tracker.h = true;
                    tracker.f.postDelayed(tracker.e, 200L);
                }
                break;
            default:
                AdvertisingIdManager.FetchTask task =
                    (AdvertisingIdManager.FetchTask) target;
                // A fetch still running at timeout is cancelled with interruption and the static b
                // is set to null; a finished fetch is left as is.
                if (task.getStatus() != AsyncTask.Status.FINISHED) {
                    LogUtil.d(3, "AdvertisingIdManager",
                            "Canceling advertising id fetching due to timeout.");
                    task.cancel(true);
                    AdvertisingIdManager.b = null;
                }
        }
    }
}
