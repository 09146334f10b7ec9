/**
 * Stand-in for Huawei's HMF tasks (not served): the result of an asynchronous HMS call. The stand-in's
 * tasks are already complete; listeners are called on the main thread.
 */
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final Exception exception;

    private Task(Exception exception) {
        this.exception = exception;
    }

    /** A completed task: successful when error is null. */
    public static <T> Task<T> completed(Exception error) {
        return new Task<>(error);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(Task.this));
        return this;
    }
}
