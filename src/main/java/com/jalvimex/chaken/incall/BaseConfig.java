/*
 * Holds three page flags (show intro page, skip settings page, enable permission revocation) that
 * are set through a Builder and passed between components as a Parcelable. Builder defaults match
 * the field defaults: intro on, the other two off.
 */
package com.jalvimex.chaken.incall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class BaseConfig implements Parcelable {
    // 基本页面配置
    private boolean openIntroPage = true; // 是否显示介绍页
    private boolean skipSettingsEnable = false; // 是否跳过设置页
    private boolean revokePermissionEnable = false; // 是否开启权限撤销

    // 私有构造方法（通过 Builder 创建）
    private BaseConfig(Builder builder) {
        this.openIntroPage = builder.openIntroPage;
        this.skipSettingsEnable = builder.skipSettingsEnable;
        this.revokePermissionEnable = builder.revokePermissionEnable;
    }

    // 内部 Builder 类
    public static class Builder {
        private boolean openIntroPage = true;
        private boolean skipSettingsEnable = false;
        private boolean revokePermissionEnable = false;

        public Builder() {}

        public Builder setOpenIntroPage(boolean openIntroPage) {
            this.openIntroPage = openIntroPage;
            return this;
        }

        public Builder setRevokePermissionEnable(boolean revokePermissionEnable) {
            this.revokePermissionEnable = revokePermissionEnable;
            return this;
        }

        public Builder setSkipSettingsEnable(boolean skipSettingsEnable) {
            this.skipSettingsEnable = skipSettingsEnable;
            return this;
        }

        public BaseConfig build() {
            return new BaseConfig(this);
        }
    }

    /**
     * Reads one byte per flag, nonzero meaning true, in the same order writeToParcel writes them;
     * changing the order on only one side would swap flags.
     */
    protected BaseConfig(Parcel in) {
        openIntroPage = in.readByte() != 0;
        skipSettingsEnable = in.readByte() != 0;
        revokePermissionEnable = in.readByte() != 0;
    }

    /**
     * Parcelable needs this, so the system can rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<BaseConfig> CREATOR = new Creator<BaseConfig>() {
        @Override
        public BaseConfig createFromParcel(Parcel in) {
            return new BaseConfig(in);
        }

        @Override
        public BaseConfig[] newArray(int size) {
            return new BaseConfig[size];
        }
    };

    public boolean isOpenIntroPage() {
        return openIntroPage;
    }

    public boolean isSkipSettingsEnable() {
        return skipSettingsEnable;
    }

    public boolean isRevokePermissionEnable() {
        return revokePermissionEnable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each flag becomes a single byte, 1 or 0, in the order intro, skip, revoke.
        dest.writeByte((byte) (openIntroPage? 1 : 0));
        dest.writeByte((byte) (skipSettingsEnable? 1 : 0));
        dest.writeByte((byte) (revokePermissionEnable? 1 : 0));
    }
}
