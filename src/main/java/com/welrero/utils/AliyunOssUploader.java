/*
 * Builds one uploader per set of STS credentials through create(), then starts each file with
 * upload(), which names the object, attaches progress reporting and hands the request to a shared
 * OSSClient that is made lazily. Results come back through UploadCallback tagged with the caller's
 * index, so several files can upload at once and their answers can still be matched. The client is
 * built on the first upload from the stored credentials and reused for every later upload on this
 * instance.
 */
package com.welrero.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.UUID;

/**
 * Uploads files to the OSS bucket that the server hands out (AliyunOssBean), signing with the
 * temporary STS credentials that come with it. Each file goes under the given folder with a new
 * name; its address is the bucket's domain (or a public URL of the endpoint) plus that key.
 */
public class AliyunOssUploader {
    /**
     * The connection values are fixed at construction, and the client built from them is only made
     * once, so new credentials need a new uploader.
     */
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    private final String endpoint;
    private final String bucket;
    /**
     * Optional; when empty, objectUrl falls back to a URL that the SDK builds from the endpoint.
     */
    private final String domain;
    /**
     * Optional key prefix; when empty, objects land at the bucket root.
     */
    private final String dirname;
    /**
     * Made on first use by client(Context), under this instance's lock.
     */
    private OSSClient client;

    /**
     * Progress, success and failure of each file, by its index; they arrive on the SDK's
     * threads.
     */
    public interface UploadCallback {
        void onUploadProgress(int index, long currSize, long totalSize);

        void onUploadSuccess(int index, String originObjectKey, String objectUrl);

        void onUploadFailed(int index);
    }

    private AliyunOssUploader(String accessKeyId, String accessKeySecret, String securityToken, String endpoint,
                              String bucket, String domain, String dirname) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.domain = domain;
        this.dirname = dirname;
    }

    public static AliyunOssUploader create(String accessKeyId, String accessKeySecret, String securityToken,
                                           String endpoint, String bucket, String domain, String dirname) {
        return new AliyunOssUploader(accessKeyId, accessKeySecret, securityToken, endpoint, bucket, domain, dirname);
    }

    /**
     * Synchronized so that two uploads started together from different threads do not each build a
     * client; the application context keeps the client from holding on to an Activity.
     */
    private synchronized OSSClient client(Context context) {
        if (client == null) {
            client = new OSSClient(context.getApplicationContext(), endpoint,
                    new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
        }
        return client;
    }

    /**
     * Starts the upload of one file and returns at once; the callback hears how it goes.
     */
    public void upload(Context context, int index, String filePath, UploadCallback callback) {
        // Each call makes a fresh key, so uploading the same path twice gives two objects.
        String objectKey = objectKey(filePath);
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, filePath);
        request.setProgressCallback((putRequest, currentSize, totalSize) ->
                callback.onUploadProgress(index, currentSize, totalSize));
        OSSClient oss = client(context);
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putRequest, PutObjectResult result) {
                // The key reported here is the one chosen before the upload, captured from the
                // enclosing call rather than read from the result.
                callback.onUploadSuccess(index, objectKey, objectUrl(oss, objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest putRequest, ClientException clientException, ServiceException serviceException) {
                LogUtil.log("OSS upload " + index + " failed: "
                        + (clientException != null ? clientException.getMessage() : serviceException.getRawMessage()));
                callback.onUploadFailed(index);
            }
        });
    }

    private String objectKey(String filePath) {
        int dot = filePath.lastIndexOf('.');
        // The extension is kept only when the last dot comes after the last slash: "/a/b.jpg"
        // gives ".jpg", while "/a.d/file" gives "" because that dot belongs to a folder.
        String extension = dot >= 0 && dot > filePath.lastIndexOf('/') ? filePath.substring(dot) : "";
        // Gives "<millis>_<32 hex chars><ext>"; the UUID keeps names apart even for uploads made
        // in the same millisecond.
        String name = System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "") + extension;
        if (TextUtils.isEmpty(dirname)) {
            return name;
        }
        // Adds a slash only when the folder lacks one, so "img" and "img/" both give "img/<name>".
        return dirname.endsWith("/") ? dirname + name : dirname + "/" + name;
    }

    private String objectUrl(OSSClient oss, String objectKey) {
        if (TextUtils.isEmpty(domain)) {
            return oss.presignPublicObjectURL(bucket, objectKey);
        }
        // A domain with or without a trailing slash yields exactly one slash before the key.
        return domain.endsWith("/") ? domain + objectKey : domain + "/" + objectKey;
    }
}
