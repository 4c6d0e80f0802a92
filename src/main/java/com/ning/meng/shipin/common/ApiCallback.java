package com.ning.meng.shipin.common;

import com.ning.meng.shipin.circle.model.ApiModel;

/**
 * Fixes ApiModel as the response type and adds no behaviour of its own.
 */
class ApiCallback extends h.a.a.g.a<ApiModel> {
    ApiCallback() {
    }
}
