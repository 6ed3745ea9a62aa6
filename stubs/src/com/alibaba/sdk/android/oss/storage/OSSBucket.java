// Stand-in for the Alibaba Cloud OSS Android SDK (old API, com.alibaba.sdk.android.oss), which Maven
// Central does not serve (it serves only the later OSSClient API):
// a named bucket.
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {
    private final String bucketName;

    public OSSBucket(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }
}
