/*
 * Counts and schedules retries with exponential backoff for a WebViewManager. If the count has
 * reached the limit, retry reports false at once. Otherwise it raises the count and launches a
 * coroutine in the given scope with the computed delay, this manager and the completion callback.
 * reset sets the count back to zero, so a later run of failures starts again from the base delay.
 */
package net.norrorel.cm_sdk_android_v3;

import androidx.annotation.Keep;

import builders.CoroutineScopes;

import callbacks.BooleanCallback;

import coroutines.CoroutineScope;
import coroutines.Dispatchers;

import intrinsics.Intrinsics;

import jvm.DefaultConstructorMarker;

import app.consent.serial.RetryCoroutine;

@Keep
public final class RetryManager {
    private final CoroutineScope coroutineScope;
    private final long baseDelay;
    private final int maxRetryCount;
    /**
     * Attempts made since the last reset; it drives both the limit check and the doubling of the
     * delay.
     */
    private int retryCount;
    public final WebViewManager retryable;

    public RetryManager(int maxRetryCount, long baseDelay, WebViewManager webViewManager, CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(webViewManager, "retryable");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.maxRetryCount = maxRetryCount;
        this.baseDelay = baseDelay;
        this.retryable = webViewManager;
        this.coroutineScope = coroutineScope;
    }

    public RetryManager(int maxRetryCount, long baseDelay, WebViewManager webViewManager, CoroutineScope coroutineScope, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 1 sets the limit to 3, bit 2 sets the base delay to 2000, and bit 8 sets the
        // scope to a new one on Dispatchers.Default. The manager itself must always be given.
        this((mask & 1) != 0 ? 3 : maxRetryCount,(mask & 2) != 0 ? 2000L : baseDelay, webViewManager, (mask & 8) != 0 ? CoroutineScopes.createScope(Dispatchers.Default) : coroutineScope);
    }

    private final boolean canRetry() {
        return this.retryCount < this.maxRetryCount;
    }


    public final void reset() {
        this.retryCount = 0;
    }

     public final void retry(BooleanCallback booleanCallback) {
        Intrinsics.checkNotNullParameter(booleanCallback, "completion");
        if (!canRetry()) {
            System.out.println((Object)"Max retry count reached.");
            booleanCallback.invoke(Boolean.FALSE);
            return;
        }
        // exponential backoff: baseDelay doubled for every earlier attempt
        long delay = (1 << retryCount) * baseDelay;
        retryCount++;
        CoroutineScopes.launch(coroutineScope, null, new RetryCoroutine(delay, this, booleanCallback, null), 3);
    }
}
