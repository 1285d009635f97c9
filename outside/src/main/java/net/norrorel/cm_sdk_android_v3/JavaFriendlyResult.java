/*
 * Wraps a Kotlin result value for Java callers. A stored ResultFailure counts as failure and
 * anything else, null included, counts as success; exceptionOrNull hands the stored value to
 * ResultKt to get the failure's throwable.
 */
package net.norrorel.cm_sdk_android_v3;

import androidx.annotation.Keep;

import core.ResultFailure;
import core.ResultKt;

@Keep
public final class JavaFriendlyResult<T> {
    private final Object kotlinResult;
    public JavaFriendlyResult(Object kotlinResult) {
        this.kotlinResult = kotlinResult;
    }
    public final Throwable exceptionOrNull() {
        return ResultKt.exceptionOrNull(this.kotlinResult);
    }
    public final boolean isSuccess() {
        Object kotlinResult = this.kotlinResult;
        int marker = ResultKt.MARKER;
        return !(kotlinResult instanceof ResultFailure);
    }
}
