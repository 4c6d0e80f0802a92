package com.ning.meng.shipin.entity;

import java.util.Map;

/**
 * Reply of the config call (and of delAccount): a code, 200 on success, and the config values.
 */
public class AdConfigModel {
    private int code;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }
}
