/*
 * String keys under which values are saved in the SpUtils store: abnormal-exit entries, the
 * meeting nickname and the source language.
 */
package com.elsavia.common.constant;

/**
 * SpUtils keys.
 */
public class Keys {
    public static final String ABNORMAL_EXIT = "abnormal_exit";
    public static final String ABNORMAL_EXIT_BEAN = "abnormal_exit_bean";
    public static final String MEETING_NICKNAME = "meeting_nickname";
    public static final String SRC_LANG = "src_lang";
}
