/*
 * Keeps one ServiceList record per login name in a table of the application's shared DbHelper, and
 * creates the table when constructed. saveOrUpdateCounty looks the name up to choose between
 * update and insert, and deleteCountry clears all rows and reports whether the SQL ran without an
 * SQLException.
 */
package com.briravel.zgt.dao;

import android.content.Context;
import android.database.SQLException;

import com.iflytek.scmpframebase.db.DbHelper;
import com.briravel.zgt.application.MyApplication;

public class ServiceListDao {
    private DbHelper db;
    private MyApplication ap;

    /**
     * The cast fails unless the context's application object is MyApplication.
     */
    public ServiceListDao(Context context) {
        ap = (MyApplication) context.getApplicationContext();
        db = ap.db;
        db.checkOrCreateTable(ServiceList.class);
    }


    /**
     * 根据登录名获取服务列表记录
     */
    public ServiceList getServiceByName(String loginName) {
        return db.queryFrist(ServiceList.class, ":loginName = ?", loginName);
    }


    /**
     * 保存或更新服务列表记录，以登录名为准
     *
     * @param serviceList
     */
    public void saveOrUpdateCounty(ServiceList serviceList) {
        if (serviceList == null)
            return;

        ServiceList stored = this.getServiceByName(serviceList.getLoginName());
        if (stored != null) {
            // Taking the stored id makes the update overwrite that row instead of inserting a
            // duplicate.
            serviceList.setId(stored.getId());
            db.update(serviceList);
        } else {
            serviceList.setId(null);
            db.save(serviceList);
            serviceList.setId(db.getLastInsertId("OSHALL_SERVICE_LIST"));
        }
    }

    public boolean deleteCountry() {
        boolean deleted = false;
        try {
            db.getDb().execSQL("delete from OSHALL_SERVICE_LIST");
            deleted = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return deleted;
    }

}
