// Stand-in for Huawei HMS core tasks (OnSuccessListener), which is not served here.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
