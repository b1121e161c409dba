// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): the app key and secret given at init.
package com.jalvimex.chaken.bean;

public class ChakenNetworkConfig {
    private final String appKey;
    private final String appSecret;

    private ChakenNetworkConfig(Builder builder) {
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public static class Builder {
        private String appKey;
        private String appSecret;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public ChakenNetworkConfig build() {
            return new ChakenNetworkConfig(this);
        }
    }
}
