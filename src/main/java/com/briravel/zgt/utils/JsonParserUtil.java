package com.briravel.zgt.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音听写JSON解析工具
 */
public class JsonParserUtil {

    /**
     * json 语音识别 结果解析
     * @param json
     * @return
     */
    public static native String parseIatResult(String json);

    /**
     * json 语音识别 结果解析
     * @param json
     * @return
     */
    public static native String parseGrammarResult(String json);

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
        // Collects every value of a flat JSON object as a string and drops the keys. Malformed
        // input is only printed and yields an empty list.
        try {
            JSONObject levelJson;
            levelJson = new JSONObject(attachnames);
            for (Iterator<?> iterator = levelJson.keys(); iterator.hasNext(); ) {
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
