/*
 * Holds three colour ints (banner background, permission switch and granted-state text), built
 * through the nested Builder and read by SettingsFragment. Each Builder value starts at one shared
 * default colour, so only the setters called before build() change it, and the built config
 * exposes getters only.
 */
package com.jalvimex.chaken.incall;

import android.graphics.Color;

public class ThemeColorConfig {
    private int bannerColor;//顶部banner背景
    private int permissionSwitchColor;//永久权限开关颜色
    private int permissionTxColor;//权限授权状态字体颜色

    private ThemeColorConfig(Builder builder) {
        this.bannerColor = builder.bannerColor;
        this.permissionSwitchColor = builder.permissionSwitchColor;
        this.permissionTxColor = builder.permissionTxColor;
    }

    public int getBannerColor() {
        return bannerColor;
    }

    public int getPermissionSwitchColor() {
        return permissionSwitchColor;
    }

    public int getPermissionTxColor() {
        return permissionTxColor;
    }

    public static class Builder {
        /**
         * parseColor runs once, when the Builder class is initialised.
         */
        private static final int defaultColor = Color.parseColor("#2A82E4");
        private int bannerColor;
        private int permissionSwitchColor;
        private int permissionTxColor;

        public Builder() {
            this.bannerColor = defaultColor;
            this.permissionSwitchColor = defaultColor;
            this.permissionTxColor = defaultColor;
        }

        /**
         * Setters return the builder for chaining. Passing 0 makes SettingsFragment skip restyling
         * the banner or switch, but a 0 text colour is applied as it is.
         */
        public Builder setBannerColor(int bannerColor) {
            this.bannerColor = bannerColor;
            return this;
        }

        public Builder setPermissionSwitchColor(int permissionSwitchColor) {
            this.permissionSwitchColor = permissionSwitchColor;
            return this;
        }

        public Builder setPermissionTxColor(int permissionTxColor) {
            this.permissionTxColor = permissionTxColor;
            return this;
        }

        /**
         * Copies the builder's current values, so later setter calls on the same builder do not
         * affect configs already built.
         */
        public ThemeColorConfig build() {
            return new ThemeColorConfig(this);
        }
    }


}
