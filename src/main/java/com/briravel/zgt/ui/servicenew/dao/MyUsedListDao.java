/*
 * Caches one row per user id in the table for MyUsedList, through the application's shared
 * DbHelper. The constructor makes sure that table exists, so every later call can assume it.
 * saveOrUpdateCounty is an upsert keyed by userId, and deleteCountry empties ZGT_USE_LIST for all
 * users at once.
 */
package com.briravel.zgt.ui.servicenew.dao;

import android.content.Context;
import android.database.SQLException;

import com.iflytek.scmpframebase.db.DbHelper;
import com.briravel.zgt.application.MyApplication;

/**
 * 我常用数据缓存管理
 */
public class MyUsedListDao {
    private MyApplication ap;
    private DbHelper db;

    public MyUsedListDao(Context context) {
        ap = (MyApplication) context.getApplicationContext();
        db = ap.db;
        db.checkOrCreateTable(MyUsedList.class);
    }

    public MyUsedList getMyUsedListById(String userId) {
        return db.queryFrist(MyUsedList.class, ":userId = ?", userId);
    }

    public void saveOrUpdateCounty(MyUsedList country) {
        if (country == null) {
            return;
        }
        // An existing row's id is copied onto the incoming object so that update overwrites that
        // row instead of adding a second one for the same user.
        MyUsedList dbinfo = getMyUsedListById(country.getUserId());
        if (dbinfo != null) {
            country.setId(dbinfo.getId());
            db.update(country);
        } else {
            // The id is cleared so the save does not reuse an id the caller left on the object,
            // and the generated id is then read back onto it.
            country.setId(null);
            db.save(country);
            country.setId(db.getLastInsertId("ZGT_USE_LIST"));
        }
    }

    /**
     * 删除所有
     */
    public boolean deleteCountry() {
        String sql = "delete from ZGT_USE_LIST";
        try {
            db.getDb().execSQL(sql);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
