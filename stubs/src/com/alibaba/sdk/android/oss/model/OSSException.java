// Stand-in for the Alibaba Cloud OSS Android SDK (old API, com.alibaba.sdk.android.oss), which Maven
// Central does not serve (it serves only the later OSSClient API):
// an upload failure.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {
    public OSSException(Throwable cause) {
        super(cause);
    }
}
