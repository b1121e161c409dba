/*
 * Holds localPmi, password, user name, host flag and meeting id gathered for an abnormal app exit,
 * and flattens them into an Android Parcel. The Parcel constructor and writeToParcel must handle
 * the same five values in the same order. CREATOR is the hook the platform uses to rebuild
 * instances, including typed arrays, from a Parcel.
 */
package com.elsavia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsavia.common.utils.DebugLog;

/**
 * 应用异常退出参数整理实体类
 */
public class AbnormalExitBean implements Parcelable {
    private static final String TAG = "AbnormalExitBean";
    private String localPmi;
    private String password;
    private String userName;
    private boolean isHost;
    private String meetingId;

    /**
     * Reads the values in exactly the order writeToParcel writes them: localPmi, password,
     * userName, meetingId, then the host byte. Reordering either side shifts every later value
     * into the wrong field.
     */
    protected AbnormalExitBean(Parcel in) {
       localPmi= in.readString();
       password=in.readString();
       userName=in.readString();
        meetingId=in.readString();
        // Any non-zero byte counts as host, matching the 1 or 0 written by writeToParcel.
        isHost = in.readByte() != 0;
    }


    public static final Creator<AbnormalExitBean> CREATOR = new Creator<AbnormalExitBean>() {
        @Override
        public AbnormalExitBean createFromParcel(Parcel in) {
            return new AbnormalExitBean(in);
        }

        @Override
        public AbnormalExitBean[] newArray(int size) {
            return new AbnormalExitBean[size];
        }
    };

    /**
     * Leaves meetingId null, so a caller that needs it must call setMeetingId afterwards.
     */
    public AbnormalExitBean(String localPmi, String password, String userName, boolean isHost) {
        this.localPmi = localPmi;
        this.password = password;
        this.userName = userName;
        this.isHost = isHost;
    }

    public AbnormalExitBean() {

    }

    public String getLocalPmi() {
        return localPmi;
    }

    public void setLocalPmi(String localPmi) {
        this.localPmi = localPmi;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public String getMeetingId() {
        // Every read of meetingId, and every write in setMeetingId below, is logged through
        // DebugLog.e under TAG.
        DebugLog.e(TAG,"getMeetingId "+meetingId);
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        DebugLog.e(TAG,"setMeetingId "+meetingId);
        this.meetingId = meetingId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the contract the Parcel constructor depends on.
        parcel.writeString(localPmi);
        parcel.writeString(password);
        parcel.writeString(userName);
        parcel.writeString(meetingId);
        // The boolean is stored as one byte, 1 for host and 0 otherwise, and the Parcel
        // constructor decodes it.
        parcel.writeByte((byte) (isHost ? 1 : 0));
    }

    @Override
    public String toString() {
        return "AbnormalExitBean{" +
                "localPmi='" + localPmi + '\'' +
                ", password='" + password + '\'' +
                ", userName='" + userName + '\'' +
                ", isHost=" + isHost +
                ", meetingId='" + meetingId + '\'' +
                '}';
    }
}
