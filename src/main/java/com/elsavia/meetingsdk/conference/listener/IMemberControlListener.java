/*
 * Callbacks that a member-control UI raises to its host. They cover meeting-wide actions (unlock,
 * mute all, take presenter rights) and per-member actions that receive the affected MemberEntity.
 * The two View-taking methods receive the view that triggered them, so the host can anchor or
 * dismiss UI.
 */
package com.elsavia.meetingsdk.conference.listener;

import android.view.View;

import com.elsavia.meetingsdk.entity.MemberEntity;

public interface IMemberControlListener {

        /**
         * 解锁
         */
        void unlockMeeting();
        /**
         * 静音
         * @param isFlag true 全员静音
         * false 全员取消静音
         */
        void onMuteAllAudio(boolean isFlag);

        /**
         * 获取主讲权限
         */
        void onGetPresenterPermission();
        /**
         * Receives the triggering view, like onCloseMemberControl.
         */
        void showSettingDialog(View view);

        /**
         * 关闭下弹框
         */
        void onCloseMemberControl(View view);

        /**
         * 私聊
         */
        void onPrivateChat(MemberEntity memberEntity);

        /**
         * 更多箭头处理
         */
        void onMoreArrow(MemberEntity memberEntity);

}
