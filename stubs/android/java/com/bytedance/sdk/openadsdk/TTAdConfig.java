// Stand-in for the Pangle ad SDK (an ad service, not served by any registry): the SDK settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId, appName;

    private TTAdConfig(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public static class Builder {
        private String appId, appName;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId, appName);
        }
    }
}
