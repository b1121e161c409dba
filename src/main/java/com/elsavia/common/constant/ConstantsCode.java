package com.elsavia.common.constant;

/**
 * Meeting roles are bit flags: 1 creator, 2 presenter (host), 4 co-presenter, 8 attendee.
 * The creator bit is combined with one of the others (3 = creator and presenter, 9 = creator and attendee).
 */
public class ConstantsCode {
    public static final int ROLE_CREATOR = 1;
    public static final int ROLE_PRESENTER = 2;
    public static final int ROLE_CO_PRESENTER = 4;
    public static final int ROLE_ATTENDEE = 8;

    public static boolean isCreator(int role) {
        return (role & ROLE_CREATOR) != 0;
    }

    public static boolean isPresenter(int role) {
        return (role & ROLE_PRESENTER) != 0;
    }

    public static boolean isCoPresenter(int role) {
        return (role & ROLE_CO_PRESENTER) != 0;
    }

    public static boolean isAttendee(int role) {
        return (role & ROLE_ATTENDEE) != 0;
    }

    public static boolean isPresenterOrCoPresenter(int role) {
        return isPresenter(role) || isCoPresenter(role);
    }

    /**
     * Role text shown beside a name; attendees have none.
     */
    public static String getRole(int role) {
        if (isPresenter(role)) {
            return "主持人";
        } else if (isCoPresenter(role)) {
            return "联席主持人";
        }
        return "";
    }
}
