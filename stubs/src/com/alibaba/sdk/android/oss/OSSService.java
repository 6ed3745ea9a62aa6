// Stand-in for the Alibaba Cloud OSS Android SDK (old API, com.alibaba.sdk.android.oss), which Maven
// Central does not serve (it serves only the later OSSClient API):
// a storage service kept in this process: uploaded files are copied into memory, by bucket and key.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OSSService {
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName);
    }

    public OSSFile getOssFile(OSSBucket bucket, String key) {
        return new OSSFile(this, bucket, key);
    }

    public void putObject(OSSBucket bucket, String key, byte[] data) {
        objects.put(bucket.getBucketName() + "/" + key, data);
    }
}
