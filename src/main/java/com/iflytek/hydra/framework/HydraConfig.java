package com.iflytek.hydra.framework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * HydraEngine Configuration.
 */
public class HydraConfig implements Parcelable {

    /**
     * Fields must be read in the order writeToParcel writes them: sonic, js inject, X5, then the
     * scheme list.
     */
    public static final Creator<HydraConfig> CREATOR = new Creator<HydraConfig>() {
        @Override
        public HydraConfig createFromParcel(Parcel source) {
            Builder builder = new Builder()
                    .enableSonic(source.readByte() != 0)
                    .enableJsInject(source.readByte() != 0)
                    .enableX5(source.readByte() != 0);

            ArrayList<String> deepLinkSchemes = new ArrayList<>();
            source.readStringList(deepLinkSchemes);
            // The parcelled list replaces the builder's default list, so "iflyapp" is not
            // duplicated.
            builder.deepLinkSchemes = deepLinkSchemes;

            return builder.build();
        }

        @Override
        public HydraConfig[] newArray(int size) {
            return new HydraConfig[size];
        }
    };
    private boolean sonicEnabled;
    private boolean jsInjectEnabled;
    private boolean x5Enabled;
    private List<String> deepLinkSchemes;

    /**
     * The scheme list is shared with the builder by reference. Adding schemes to the same builder
     * later also changes configs it already built.
     */
    private HydraConfig(Builder builder) {
        this.sonicEnabled = builder.sonicEnabled;
        this.jsInjectEnabled = builder.jsInjectEnabled;
        this.x5Enabled = builder.x5Enabled;
        this.deepLinkSchemes = builder.deepLinkSchemes;
    }

    /**
     * Generate default HydraEngine configuration.
     *
     * @return default Hydra config.
     */
    public static HydraConfig getDefaultConfig() {
        return new Builder().build();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get deep link schemes.
     *
     * @return deep link schemes.
     */
    public List<String> getDeepLinkSchemes() {
        return deepLinkSchemes;
    }

    /**
     * Is inject the js bridge events?
     *
     * @return if js inject enabled.
     */
    public boolean isEnableJsInject() {
        return jsInjectEnabled;
    }

    /**
     * whetheris enabled sonic module.
     *
     * @return if enable sonic.
     */
    public boolean isEnableSonic() {
        return sonicEnabled;
    }

    /**
     * whether is enable X5.
     *
     * @return if X5 enabled.
     */
    public boolean isEnableX5() {
        return x5Enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (sonicEnabled ? 1 : 0));
        dest.writeByte((byte) (jsInjectEnabled ? 1 : 0));
        dest.writeByte((byte) (x5Enabled ? 1 : 0));
        dest.writeStringList(deepLinkSchemes);
    }

    /**
     * build a HydraConfig Object.
     */
    public static class Builder {
        private boolean sonicEnabled;
        /**
         * By default js inject is on, and sonic and X5 are off.
         */
        private boolean jsInjectEnabled = true;
        private boolean x5Enabled;
        private List<String> deepLinkSchemes;

        public Builder() {
            this.deepLinkSchemes = new ArrayList<>();
            // Every builder starts with the "iflyapp" scheme.
            deepLinkSchemes.add("iflyapp");
        }

        /**
         * Add deep link schemes.
         *
         * @param deepLinkScheme Whole schemes.
         * @return Builder object.
         */
        public Builder addDeepLinkScheme(String deepLinkScheme) {
            // Duplicates are skipped, using equals comparison.
            if (!deepLinkSchemes.contains(deepLinkScheme)) {
                deepLinkSchemes.add(deepLinkScheme);
            }
            return this;
        }

        /**
         * Build Hydra Config.
         *
         * @return HydraConfig Object.
         */
        public HydraConfig build() {
            return new HydraConfig(this);
        }

        /**
         * Enable js inject events.
         *
         * @param enable When use the js inject events.
         * @return Return Builder self object.
         */
        public Builder enableJsInject(boolean enable) {
            jsInjectEnabled = enable;
            return this;
        }

        /**
         * Enable sonic.
         *
         * @param enable Whether enable sonic.
         * @return build self.
         */
        public Builder enableSonic(boolean enable) {
            sonicEnabled = enable;
            return this;
        }

        public Builder enableX5(boolean enable) {
            x5Enabled = enable;
            return this;
        }
    }
}
