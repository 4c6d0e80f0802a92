/*
 * Receives an upload result typed as Object; OssUploader passes a key list or null.
 */
package com.ning.meng.shipin.circle.oss;

public interface UploadCallback {
    void onResult(Object result);
}
