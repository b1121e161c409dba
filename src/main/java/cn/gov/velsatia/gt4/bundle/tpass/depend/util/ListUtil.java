/*
 * Null-safe emptiness check for any collection: null counts as empty.
 */
package cn.gov.velsatia.gt4.bundle.tpass.depend.util;

import java.util.Collection;

public final class ListUtil {

    public static boolean isNullOrEmpty(Collection c) {
        return null == c || c.isEmpty();
    }
}
