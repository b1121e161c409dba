/*
 * Single boolean event; left unset it reads false, the same as a failed share.
 */
package com.briravel.zgt.event;

/**
 * 通讯录分享的结果事件：flag 为 true 表示分享成功，选择页收到后关闭。
 */
public class ShareMessageFlagEvent {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
