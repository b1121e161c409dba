/*
 * Records service permission entries in a table of the DbHelper taken from
 * MyApplication.myApplication, and creates the table when constructed. Reads can match on
 * serviceId and userId together or on userId alone. saveOrUpdateServiceInfo matches on userId
 * only, so a second save for the same userId overwrites the row it finds. deleteServiceAuthority
 * empties the table and reports whether the SQL ran without an SQLException.
 */
package com.briravel.zgt.dao;

import android.database.SQLException;

import com.iflytek.scmpframebase.db.DbHelper;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.ServiceAuthorityList;

/**
 * @fileName ServiceAuthorityDao
 * 用于记录用户的服务权限
 */
public class ServiceAuthorityDao {
    private DbHelper db;
    private MyApplication application;

    /**
     * MyApplication.myApplication must already be set before this runs, or reading db fails.
     */
    public ServiceAuthorityDao() {
        application = MyApplication.myApplication;
        this.db = application.db;
        db.checkOrCreateTable(ServiceAuthorityList.class);
    }

    /**
     * 根据serviceId和userId获取信息
     */
    public ServiceAuthorityList getServiceInfoById(String serviceId, String userId) {
        return db.queryFrist(ServiceAuthorityList.class, ":serviceId = ? and userId = ?", serviceId, userId);
    }

    /**
     * 根据userId获取信息
     */
    public ServiceAuthorityList getUserInfoById(String userId) {
        return db.queryFrist(ServiceAuthorityList.class, ":userId = ?", userId);
    }


    /**
     * 保存或更新服务权限信息，以userId为准
     *
     * @param serviceAuthority
     */
    public void saveOrUpdateServiceInfo(ServiceAuthorityList serviceAuthority) {
        if (serviceAuthority == null)
            return;

        // The lookup ignores serviceId, so records for different services under one userId replace
        // each other.
        ServiceAuthorityList stored = this.getUserInfoById(serviceAuthority.getUserId());
        if (stored != null) {
            serviceAuthority.setId(stored.getId());
            db.update(serviceAuthority);
        } else {
            serviceAuthority.setId(null);
            db.save(serviceAuthority);
            // Reading back the inserted id leaves the caller's object holding its row id.
            serviceAuthority.setId(db.getLastInsertId("OSHALL_SERVICE_AUTHORITY_LIST"));
        }
    }

    public boolean deleteServiceAuthority() {
        boolean deleted = false;
        try {
            db.getDb().execSQL("delete from OSHALL_SERVICE_AUTHORITY_LIST");
            deleted = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return deleted;
    }
}
