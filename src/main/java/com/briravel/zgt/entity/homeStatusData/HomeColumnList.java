/*
 * Exposes one public non-final static string, initially empty, for callers to reassign.
 */
package com.briravel.zgt.entity.homeStatusData;

public class HomeColumnList {
    public static String homeColumnListStr = "";
}
