/*
 * Keeps the meeting's member list and invited-user list in one shared instance and gives each
 * entry an avatar drawable and color. addAttendee appends a member, assigns its header, then
 * rebuilds orderedMemberList from the non-sub members sorted by join time, so that list changes
 * only through addAttendee and clear. Invited users get headers by list position instead of by
 * rotation. clear empties the member, ordered and invited lists and restores both header lists to
 * enum order, so header assignment starts again at ONE.
 */
package com.elsavia.meetingsdk.manager;

import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.InvitedUserEntity;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.entity.MemberEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AttendeeManager {
    private volatile static AttendeeManager instance;
    private ArrayList<MemberEntity> mMemberEntityList = new ArrayList<>();
    /**
     * 主会场与会人员列表（按加入时间排序）
     */
    private ArrayList<MemberEntity> orderedMemberList = new ArrayList<>();

    private ArrayList<InvitedUserEntity> mInvitedUserList = new ArrayList<>();


    /**
     * Rotating queue: addAttendee hands out the head and moves it to the tail, so non-account
     * members get ONE through SEVEN in turn and the eighth gets ONE again.
     */
    private ArrayList<Header> mHeaderList = new ArrayList<>(Arrays.asList(Header.values()));
    /**
     * 邀请列表头像列表
     */
    private ArrayList<Header> mInviteHeaderList = new ArrayList<>(Arrays.asList(Header.values()));

    public static synchronized AttendeeManager getInstance() {
        if (instance == null) {
            synchronized (AttendeeManager.class) {
                if (instance == null) {
                    instance = new AttendeeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加与会人员
     */
    public void addAttendee(MemberEntity memberEntity) {
        Header remove;
        // The member whose id equals ACCOUNT_ID gets the fixed header_0 drawable and color and
        // does not advance the rotation, so the next other member still receives the current head.
        if (MeetingOperationStatus.ACCOUNT_ID.equals(memberEntity.getUserId())) {
            memberEntity.setResId(R.drawable.ifly_shape_bg_header_0);
            memberEntity.setUserAvatar("#3959E2");
        } else {
            // Example: after clear, the first two other members get ONE and TWO, and the list
            // becomes THREE..SEVEN, ONE, TWO.
            remove = mHeaderList.get(0);
            mHeaderList.remove(0);
            mHeaderList.add(remove);
            memberEntity.setResId(remove.getDrawableId());
            memberEntity.setUserAvatar(remove.getColor());
        }

        // The member is appended before sortMember runs, so it is included in the rebuilt ordered
        // list.
        mMemberEntityList.add(memberEntity);
        //将主会场与会人员的列表重新排序
        sortMember(orderedMemberList, mMemberEntityList);
    }

    /**
     * 获取与会人员列表
     */
    public ArrayList<MemberEntity> getAttendeeList() {
        // Returns the internal list itself; additions or removals made through it skip sortMember,
        // so orderedMemberList reflects them only after the next addAttendee.
        return mMemberEntityList;
    }

    /**
     * 获取主会场与会人员的列表
     */
    public ArrayList<MemberEntity> getOrderedMemberList() {
        return orderedMemberList;
    }


    /**
     * 清除当前单例类中数据
     */
    public void clear() {
        orderedMemberList.clear();
        mMemberEntityList.clear();
        mHeaderList = new ArrayList<>(Arrays.asList(Header.values()));
        mInviteHeaderList = new ArrayList<>(Arrays.asList(Header.values()));
        mInvitedUserList.clear();
    }

    public ArrayList<InvitedUserEntity> getInvitedUserList() {
        return mInvitedUserList;
    }

    /**
     * 将邀请的列表添加到单例类中
     */
    public void addInvitedUserList(List<InvitedUserEntity> invitedUserList) {
        // A null list throws NullPointerException here; the header ids are written into the
        // caller's own entity objects.
        if (!invitedUserList.isEmpty() && invitedUserList.size() > 0) {
            for (int i = 0; i < invitedUserList.size(); i++) {
                // Index i takes Header i % 7, so with nine invitees the eighth and ninth get ONE
                // and TWO again.
                invitedUserList.get(i).setResId(mInviteHeaderList.get(i % 7).getDrawableId());
            }
        }
        // Replaces the previous invited list instead of merging with it.
        mInvitedUserList.clear();
        mInvitedUserList.addAll(invitedUserList);
    }


    /**
     * 将主会场与会人员的列表重新排序
     *
     * @param orderedMemberList 排序后的表
     * @param mMemberEntityList 原始的列表
     */
    private void sortMember(List<MemberEntity> orderedMemberList, List<MemberEntity> mMemberEntityList) {
        // Cleared first because the ordered list is rebuilt from scratch on every call, not
        // updated incrementally.
        orderedMemberList.clear();
        List<MemberEntity> mainList = new ArrayList<>();
        for (MemberEntity memberEntity : mMemberEntityList) {
            // Sub entries are left out of the main-venue ordering but stay in mMemberEntityList.
            if (memberEntity.isSub()) {
                continue;
            }
            mainList.add(memberEntity);
        }
        if (mainList.isEmpty()) {
            return;
        }

        if (mainList.size() > 1) {
            // Collections.sort is stable, so members with equal join times keep their insertion
            // order; join times 30, 10, 30 sort to 10, then the two 30s in the order they were
            // added.
            Collections.sort(mainList, new Comparator<MemberEntity>() {
                @Override
                public int compare(MemberEntity o1, MemberEntity o2) {
                    if (o1.getJoinTime() > o2.getJoinTime()) {
                        return 1;
                    } else if (o1.getJoinTime() < o2.getJoinTime()) {
                        return -1;
                    }
                    return 0;
                }
            });
        }

        orderedMemberList.addAll(mainList);
    }

    /**
     * 头像背景资源
     */
    public enum Header {
        /**
         * Exactly seven values; the i % 7 in addInvitedUserList matches this count.
         */
        ONE(R.drawable.ifly_shape_bg_header_1, "#DA6363"),
        TWO(R.drawable.ifly_shape_bg_header_2, "#E28256"),
        THREE(R.drawable.ifly_shape_bg_header_3, "#17A164"),
        FOUR(R.drawable.ifly_shape_bg_header_4, "#435C72"),
        FIVE(R.drawable.ifly_shape_bg_header_5, "#2F95C4"),
        SIX(R.drawable.ifly_shape_bg_header_6, "#454A99"),
        SEVEN(R.drawable.ifly_shape_bg_header_7, "#CA72B5");


        private final int mResId;
        private final String mColor;


        Header(int resId, String color) {
            this.mResId = resId;
            this.mColor = color;
        }


        public int getDrawableId() {
            return mResId;
        }

        public String getColor() {
            return mColor;
        }
    }
}
