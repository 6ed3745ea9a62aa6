// Stand-in for the Alibaba Cloud OSS Android SDK (old API, com.alibaba.sdk.android.oss), which Maven
// Central does not serve (it serves only the later OSSClient API):
// hands out the one storage service.
package com.alibaba.sdk.android.oss;

public class OSSServiceProvider {
    private static final OSSService SERVICE = new OSSService();

    public static OSSService getService() {
        return SERVICE;
    }
}
