/*
 * Loads a JSON array from an asset file: getJson reads the file into a string, and getJSONArray
 * parses it, returning null when parsing fails.
 */
package com.jalvimex.chaken.incall.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;

public class ReadAssetsJsonUtil {

    public static JSONArray getJSONArray(String path, Context context) {
        try {
            String jsons = getJson(path, context);
            return new JSONArray(jsons);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing or unreadable asset yields an empty string, which the JSONArray constructor
        // rejects, so that case also ends here with null.
        return null;
    }

    /**
     * IO errors are caught here, so the method returns whatever was read, possibly nothing,
     * instead of throwing.
     */
    private static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {

            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine())!=null){
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }



}
