/*
 * Package-private observer of ApiModel that adds nothing to DefaultObserver.
 */
package com.ning.meng.shipin.common;

import com.ning.meng.shipin.circle.model.ApiModel;

import io.reactivex.rxjava3.observers.DefaultObserver;

abstract class ApiCallback extends DefaultObserver<ApiModel> {
    ApiCallback() {
    }
}
