// Stand-in for the Alibaba Cloud OSS Android SDK (old API, com.alibaba.sdk.android.oss), which Maven
// Central does not serve (it serves only the later OSSClient API):
// one object to upload. The upload reads the file on a worker thread, stores its bytes in the
// service and reports to the callback on that thread, as the SDK does.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class OSSFile {
    private final OSSService service;
    private final OSSBucket bucket;
    private final String key;
    private File uploadFile;

    public OSSFile(OSSService service, OSSBucket bucket, String key) {
        this.service = service;
        this.bucket = bucket;
        this.key = key;
    }

    public void setUploadFilePath(String path, String contentType) throws FileNotFoundException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        uploadFile = file;
    }

    public void ResumableUploadInBackground(final SaveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new FileInputStream(uploadFile);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    try {
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    service.putObject(bucket, key, out.toByteArray());
                    callback.onProgress(key, out.size(), out.size());
                    callback.onSuccess(key);
                } catch (IOException e) {
                    callback.onFailure(key, new OSSException(e));
                }
            }
        }).start();
    }
}
