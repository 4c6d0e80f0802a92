/*
 * Wraps one OSS client in a lazily created singleton. uploadFiles sends local files to the
 * circleimg bucket on an AsyncTask background thread, naming each object through generateFileName.
 * It then hands the list of object keys, or null, to the callback on the main thread. presignUrl
 * signs a read URL for a key in the same bucket.
 */
package com.ning.meng.shipin.circle.oss;

import android.os.AsyncTask;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.ning.meng.shipin.App;
import com.ning.meng.shipin.common.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OssUploader {

    private static String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private static String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";

    private static String endpoint2 = "http://oss-cn-shanghai.aliyuncs.com";

    private OSS ossClient;

    /**
     * Every request made through the client uses this configuration: up to 3 retries, 15-second
     * connection and socket timeouts, HTTP DNS off and CRC64 checking on.
     */
    private OssUploader() {
        OSSPlainTextAKSKCredentialProvider credentialProvider =
                new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setMaxErrorRetry(3);
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setHttpDnsEnable(false);
        conf.setCheckCRC64(true);
        new OSSClient(App.getContext(), endpoint2, credentialProvider, conf);

        // presignUrl and the upload task both go through this client.
        ossClient = new OSSClient(App.getContext(), endpoint, credentialProvider, conf);
    }

    public static OssUploader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes that construction happen once.
     */
    private static class SingletonHolder {
        private static OssUploader INSTANCE = new OssUploader();
    }

    /**
     * Returns the current milliseconds followed by the username when logged in. For example, 1234
     * and "alice" give "1234alice", or just "1234" when logged out. Two calls in the same
     * millisecond for the same user return the same name.
     */
    public String generateFileName() {
        return System.currentTimeMillis() + (UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getUsername() : "");
    }

    /**
     * Signs the key for 60*60*24 = 86400 seconds, one day. A ClientException is printed and the
     * method returns null.
     */
    public String presignUrl(String objectKey) {
        String url = null;
        try {
            url = ossClient.presignConstrainedObjectURL("circleimg", objectKey, 60 * 60 * 24);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * @param files    文件路径列表
     * @param callback 上传文件成功两后的文件名称列表
     */
    public void uploadFiles(List<String> files, UploadCallback callback) {
        // A new task is needed per call because an AsyncTask instance can run only once.
        UploadTask uploadTask = new UploadTask(callback);
        uploadTask.execute(files);
    }

    private class UploadTask extends AsyncTask<List, Integer, List> {

        private UploadCallback callback;

        public UploadTask(UploadCallback callback) {
            this.callback = callback;
        }

        @Override
        protected List doInBackground(List... params) {
            // 构造上传请求
            List<String> filePaths = (List) params[0];
            List<String> objectKeys = new ArrayList<>();
            for (String filePath : filePaths) {
                File file = new File(filePath);
                if (file.exists()) {
                    String objectKey = generateFileName();
                    objectKeys.add(objectKey);
                    PutObjectRequest put = new PutObjectRequest("circleimg", objectKey, filePath);
                    put.setCRC64(OSSRequest.CRC64Config.YES);
                    try {
                        ossClient.putObject(put);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                } else {
                    return null;
                }
            }
            return objectKeys;
        }

        @Override
        protected void onPostExecute(List result) {
            super.onPostExecute(result);
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }
}
