/** Stand-in for Huawei's HMF tasks (not served): called when a Task completes. */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
