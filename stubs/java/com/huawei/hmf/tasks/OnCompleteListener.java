// Stand-in for Huawei HMS Core SDK (com.huawei.hmf:tasks), which no registry serves: OnCompleteListener.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
