/*
 * Implements the OSS completion callback for list-objects requests with both handlers empty, so a
 * listing that finishes or fails triggers nothing here.
 */
package com.ning.meng.shipin.circle.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;

class ListObjectsCallback implements OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> {

    /**
     * Ignores the listing result.
     */
    @Override
    public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
    }

    /**
     * Ignores both client-side and service-side errors.
     */
    @Override
    public void onFailure(ListObjectsRequest request, ClientException clientException, ServiceException serviceException) {
    }
}
