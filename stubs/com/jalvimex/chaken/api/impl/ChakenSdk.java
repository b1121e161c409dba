// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): identities come from the SDK's own small SQLite table (identity_ticket, keyed by phone number; nothing here fills it); SMS login is kept in memory: getLoginCode issues a six-digit code per number and logs it (tag ChakenSdk) in place of the SMS, login accepts only that code; logout and log upload need the vendor server, which is absent, so they fail.
package com.jalvimex.chaken.api.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalvimex.chaken.ChakenConfig;
import com.jalvimex.chaken.bean.IdentityTicket;
import com.jalvimex.chaken.db.User;
import com.jalvimex.chaken.listener.ChakenListener;
import com.jalvimex.chaken.utils.PhoneUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Identity lookups and SMS login share one singleton. getIdentityToken reads a row through a
 * lazily created SQLite helper. getLoginCode stores a random code per phone string, and login must
 * match that code once.
 */
public class ChakenSdk {
    private static final int CODE_SUCCESS = 1;
    private static final int CODE_FAIL = 0;
    private static final String SERVER_NOT_AVAILABLE = "server not available";
    private static final String TAG = "ChakenSdk";
    private static final String CODE_WRONG = "验证码错误";

    private static final ChakenSdk INSTANCE = new ChakenSdk();

    private IdentityDb identityDb;
    /** SMS codes issued and not yet used, by "country code-number". */
    private final Map<String, String> issuedCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Handler main = new Handler(Looper.getMainLooper());

    private ChakenSdk() {
    }

    public static ChakenSdk getInstance() {
        return INSTANCE;
    }

    public void getIdentityToken(String caller, String called, ChakenListener<IdentityTicket> listener) {
        IdentityTicket ticket = null;
        Context app = ChakenConfig.getApp();
        if (app != null && caller != null) {
            // The lookup key is the caller after PhoneUtils.phoneSplit86, so table rows must hold
            // numbers in that form.
            ticket = findTicket(app, PhoneUtils.phoneSplit86(caller));
        }
        if (listener == null) {
            return;
        }
        // These answers arrive synchronously on the calling thread, and the query runs there too,
        // unlike login and getLoginCode, which post to the main thread.
        if (app == null) {
            listener.onChakenResult(CODE_FAIL, "sdk not initialised", null);
        } else if (ticket == null) {
            listener.onChakenResult(CODE_FAIL, "no identity for this number", null);
        } else {
            listener.onChakenResult(CODE_SUCCESS, "success", ticket);
        }
    }

    public void getLoginCode(String phone, ChakenListener<Void> listener) {
        // nextInt(1000000) gives 0 to 999999 and %06d pads it, so 42 becomes "000042".
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (issuedCodes) {
            issuedCodes.put(phone, code);
        }
        Log.i(TAG, "SMS code for " + phone + ": " + code);
        answer(listener, CODE_SUCCESS, "success", null);
    }

    public void login(String phone, String code, ChakenListener<User> listener) {
        boolean accepted;
        synchronized (issuedCodes) {
            // Codes are keyed by the exact phone string, and a later getLoginCode replaces the
            // earlier code. Only a match removes the code, so a wrong guess leaves it valid for a
            // retry.
            accepted = code != null && code.equals(issuedCodes.get(phone));
            if (accepted) {
                issuedCodes.remove(phone);
            }
        }
        if (accepted) {
            answer(listener, CODE_SUCCESS, "success", new User(phone));
        } else {
            answer(listener, CODE_FAIL, CODE_WRONG, null);
        }
    }

    /** Answers on the main thread, as the SDK's server replies arrive. */
    private <T> void answer(ChakenListener<T> listener, int code, String message, T data) {
        if (listener != null) {
            main.post(() -> listener.onChakenResult(code, message, data));
        }
    }

    public void logout(String phone, ChakenListener<Void> listener) {
        fail(listener);
    }

    public void reportLog(String phone, ChakenListener<Void> listener) {
        fail(listener);
    }

    private static <T> void fail(ChakenListener<T> listener) {
        if (listener != null) {
            listener.onChakenResult(CODE_FAIL, SERVER_NOT_AVAILABLE, null);
        }
    }

    private synchronized IdentityTicket findTicket(Context app, String phoneNumber) {
        if (identityDb == null) {
            identityDb = new IdentityDb(app.getApplicationContext());
        }
        SQLiteDatabase db = identityDb.getReadableDatabase();
        try (Cursor c = db.query(IdentityDb.TABLE, null, "phone_number = ?", new String[]{phoneNumber},
                null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            return new IdentityTicket(
                    c.getString(c.getColumnIndexOrThrow("phone_number")),
                    c.getInt(c.getColumnIndexOrThrow("ticket_type")),
                    c.getString(c.getColumnIndexOrThrow("name")),
                    c.getString(c.getColumnIndexOrThrow("position")),
                    c.getString(c.getColumnIndexOrThrow("dept")),
                    c.getString(c.getColumnIndexOrThrow("subject_organization")),
                    c.getString(c.getColumnIndexOrThrow("issuer_organization")),
                    c.getString(c.getColumnIndexOrThrow("serial_number")),
                    c.getLong(c.getColumnIndexOrThrow("cert_validity_start")),
                    c.getString(c.getColumnIndexOrThrow("identity_url")),
                    c.getString(c.getColumnIndexOrThrow("url")));
        }
    }

    private static class IdentityDb extends SQLiteOpenHelper {
        static final String TABLE = "identity_ticket";

        IdentityDb(Context context) {
            super(context, "chaken.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "phone_number TEXT PRIMARY KEY, "
                    + "ticket_type INTEGER NOT NULL DEFAULT 0, "
                    + "name TEXT NOT NULL DEFAULT '', "
                    + "position TEXT NOT NULL DEFAULT '', "
                    + "dept TEXT NOT NULL DEFAULT '', "
                    + "subject_organization TEXT NOT NULL DEFAULT '', "
                    + "issuer_organization TEXT NOT NULL DEFAULT '', "
                    + "serial_number TEXT NOT NULL DEFAULT '', "
                    + "cert_validity_start INTEGER NOT NULL DEFAULT 0, "
                    + "identity_url TEXT, "
                    + "url TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
