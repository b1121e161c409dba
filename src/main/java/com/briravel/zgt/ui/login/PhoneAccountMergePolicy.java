/*
 * Turns a boolean choice into one of two account-merge modes and builds a failure log line that
 * names the merge endpoint for that mode, so branching and logging agree.
 */
package com.briravel.zgt.ui.login;

/**
 * 合并账号接口的分支策略。
 */
public final class PhoneAccountMergePolicy {

    private PhoneAccountMergePolicy() {
    }

    public static MergeMode resolve(boolean usePendingLoginToken) {
        return usePendingLoginToken ? MergeMode.PENDING_LOGIN_TOKEN : MergeMode.FACE_CERTIFY_ID;
    }

    public static String buildFailureLog(MergeMode mode, String errCode, String errMsg) {
        // Any mode other than PENDING_LOGIN_TOKEN, null included, is logged as mergeAndLogOutV2,
        // and a null errCode or errMsg prints as empty text.
        String api = mode == MergeMode.PENDING_LOGIN_TOKEN ? "mergeAndLogOut" : "mergeAndLogOutV2";
        return "account merge failed: mode=" + mode
                + ", api=" + api
                + ", errCode=" + safe(errCode)
                + ", errMsg=" + safe(errMsg);
    }

    private static String safe(String value) {
        return value == null ? "" : value;
    }

    public enum MergeMode {
        /** 对应 mergeAndLogOut */
        PENDING_LOGIN_TOKEN,
        /** 对应 mergeAndLogOutV2 */
        FACE_CERTIFY_ID
    }
}
