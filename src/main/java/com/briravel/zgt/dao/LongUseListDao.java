/*
 * Keeps one LongUseList record per login name in a table of the application's shared DbHelper, and
 * creates the table when constructed. saveOrUpdateCounty looks the name up to choose between
 * update and insert, and deleteCountry empties the whole table.
 */
package com.briravel.zgt.dao;

import android.content.Context;
import android.database.SQLException;

import com.iflytek.scmpframebase.db.DbHelper;
import com.briravel.zgt.application.MyApplication;

public class LongUseListDao {
    private DbHelper db;
    private MyApplication ap;

    /**
     * The context's application object must be MyApplication, otherwise this cast throws.
     */
    public LongUseListDao(Context context) {
        ap = (MyApplication) context.getApplicationContext();
        db = ap.db;
        db.checkOrCreateTable(LongUseList.class);
    }


    /**
     * 根据登录名获取常用列表记录
     */
    public LongUseList getLongUseListByName(String loginName) {
        return db.queryFrist(LongUseList.class, ":loginName = ?", loginName);
    }


    /**
     * 保存或更新常用列表记录，以登录名为准
     *
     * @param longUseList
     */
    public void saveOrUpdateCounty(LongUseList longUseList) {
        if (longUseList == null)
            return;

        LongUseList stored = this.getLongUseListByName(longUseList.getLoginName());
        if (stored != null) {
            // Copying the stored id makes the update overwrite that row instead of adding a second
            // one for the same login name.
            longUseList.setId(stored.getId());
            db.update(longUseList);
        } else {
            longUseList.setId(null);
            db.save(longUseList);
            longUseList.setId(db.getLastInsertId("OSHALL_LONG_USE_LIST"));
        }
    }

    public boolean deleteCountry() {
        boolean deleted = false;
        try {
            db.getDb().execSQL("delete from OSHALL_LONG_USE_LIST");
            deleted = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return deleted;
    }
}
