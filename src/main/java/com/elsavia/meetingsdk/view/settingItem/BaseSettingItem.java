/*
 * Abstract base for setting rows. It holds a context, an inflater built from it, and an ItemText
 * with a title and content strings. Subclasses build their row in getView.
 */
package com.elsavia.meetingsdk.view.settingItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public abstract class BaseSettingItem {

    protected Context mContext;

    protected LayoutInflater mInflater;

    protected ItemText mItemText;


    public BaseSettingItem(Context context, ItemText itemText) {
        mContext = context;
        mItemText = itemText;
        mInflater = LayoutInflater.from(context);

    }

    public abstract View getView();

    public static class ItemText {
        public String title;
        public List<String> contentText;

        /**
         * Arrays.asList returns a fixed-size list backed by the varargs array, so adding to or
         * removing from contentText throws. With no values the list is empty.
         */
        public ItemText(String title, String... values) {
            this.title = title;
            this.contentText = Arrays.asList(values);
        }

        /**
         * Keeps the caller's list itself, so later changes to it show up here.
         */
        public ItemText(String title, List<String> list) {
            this.title = title;
            this.contentText = list;
        }
    }
}
