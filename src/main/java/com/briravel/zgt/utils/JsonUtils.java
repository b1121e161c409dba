/*
 * Reads an asset file as UTF-8 text and returns it either as a string or parsed into a JSONObject;
 * the parsing variant returns null on failure, and the string variant returns an empty string.
 */
package com.briravel.zgt.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: JsonUtils
 */
public class JsonUtils {

    /**
     * 加载json文件
     *
     * @param context
     * @param file
     * @return
     */
    public static JSONObject loadJsonFromAsset(Context context, String file) {
        JSONObject json = null;
        String result = "";
        AssetManager assetManager = context.getAssets();
        try (InputStream inputStream = assetManager.open(file)) {
            // The buffer is sized from available() and filled by a single read call, so the whole
            // file is expected to fit in what the asset stream reports as available.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            result = new String(buffer, "UTF-8");
             json = new JSONObject(result);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 加载json文件内容为字符串；读取失败时为空串
     */
    public static String loadJsonFromAssetStr(Context context, String file) {
        String result = "";
        AssetManager assetManager = context.getAssets();
        try (InputStream inputStream = assetManager.open(file)) {
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

}
