// Stand-in for Huawei HMS core tasks (OnFailureListener), which is not served here.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
