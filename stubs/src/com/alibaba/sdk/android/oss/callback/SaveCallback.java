// Stand-in for the Alibaba Cloud OSS Android SDK (old API, com.alibaba.sdk.android.oss), which Maven
// Central does not serve (it serves only the later OSSClient API):
// the upload's result callback.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public interface SaveCallback {
    void onSuccess(String objectKey);

    void onProgress(String objectKey, int byteCount, int totalSize);

    void onFailure(String objectKey, OSSException ossException);
}
