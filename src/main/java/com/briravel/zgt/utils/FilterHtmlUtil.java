/*
 * Strips HTML from text in three passes: script blocks with their contents, style blocks with
 * their contents, then every remaining tag. The result is trimmed, and null gives "".
 */
package com.briravel.zgt.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 去掉文本中的 HTML 标签（如搜索高亮的 span）
 */
public class FilterHtmlUtil {

    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    private static final String REGEX_HTML = "<[^>]+>";

    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        // Script and style are removed with their bodies first; the generic tag pass alone would
        // leave their contents as text. For example, "<b>a</b><style>p{}</style>" becomes "a".
        Matcher mScript = Pattern.compile(REGEX_SCRIPT, Pattern.CASE_INSENSITIVE).matcher(htmlStr);
        htmlStr = mScript.replaceAll("");
        Matcher mStyle = Pattern.compile(REGEX_STYLE, Pattern.CASE_INSENSITIVE).matcher(htmlStr);
        htmlStr = mStyle.replaceAll("");
        Matcher mHtml = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE).matcher(htmlStr);
        htmlStr = mHtml.replaceAll("");
        return htmlStr.trim();
    }
}
