package cn.gov.velsatia.gt4.bundle.tpass.depend.util;

public final class StringUtil {

    /**
     * True for null or a string of length 0; blanks count as content.
     */
    public static boolean isEmpty(String str) {
        return null == str || str.length() == 0;
    }
}
