/*
 * Turns speech-recognition JSON into text, either the best word of each slot for dictation or
 * every candidate with its confidence for grammar results, and flattens an object's values into a
 * list of attachment names. Each method catches parsing errors and returns what it had built up to
 * that point.
 */
package com.briravel.zgt.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 语音听写JSON解析工具
 */
public class JsonParserUtil {

    /**
     * json 语音识别 结果解析
     * @param json
     * @return
     */
    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        // Each entry of "ws" is one word; the first candidate in its "cw" list is used.
        try {
            // Example: ws [{cw:[{w:你}]},{cw:[{w:好}]}] gives 你好. A slot with an empty cw list
            // throws, and the caught exception ends the text at the previous word.
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * json 语音识别 结果解析
     * @param json
     * @return
     */
    public static String parseGrammarResult(String json) {
        StringBuffer ret = new StringBuffer();
        // Every candidate is listed with its confidence ("sc"); a "nomatch" word ends the result.
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject obj = items.getJSONObject(j);
                    // The check runs per candidate, so candidates already appended stay in front
                    // of the no-match text.
                    if (obj.getString("w").contains("nomatch")) {
                        ret.append("没有匹配结果.");
                        return ret.toString();
                    }
                    ret.append("【结果】" + obj.getString("w"));
                    ret.append("【置信度】" + obj.getInt("sc"));
                    ret.append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse error the no-match text goes after whatever was built, so the result can
            // mix partial lines with that text.
            ret.append("没有匹配结果.");
        }
        return ret.toString();
    }

    /**
     *
     * method desc：解析附件名
     *
     * @param attachnames
     * @return
     */
    public static List<String> getAttachName(String attachnames) {

        // 获取json数据
        List<String> listattachname = new ArrayList<String>();
        try {
            JSONObject levelJson;
            levelJson = new JSONObject(attachnames);
            for (Iterator<?> iterator = levelJson.keys(); iterator.hasNext(); ) {
                // getString also returns non-string values as text, so numbers are included too;
                // invalid JSON gives an empty list, and each value is printed to standard output.
                String valueString = levelJson.getString(iterator.next().toString());
                System.out.println("value=" + valueString);
                listattachname.add(valueString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listattachname;
    }

}
