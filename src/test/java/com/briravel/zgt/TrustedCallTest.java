/*
 * Two Robolectric tests of the trusted call feature. The first stores a login token, user id,
 * phone and the consent flag, then opens Settings, taps the trusted communication entry and
 * expects NewSplashActivity to start. The second sets the local card numbers and SIM states and
 * stores an identity row for the caller. It then binds ChakenCallScreeningService and screens a
 * ringing incoming call through its AIDL binder, checking that exactly one window shows the
 * caller's name and organization. addIdentity must trigger the SDK's first lookup before
 * inserting, because that lookup creates the table it writes to.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.ParcelableCall;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.android.internal.telecom.ICallScreeningAdapter;
import com.android.internal.telecom.ICallScreeningService;
import com.briravel.zgt.ui.handle.Constants;
import com.briravel.zgt.utils.SysCode;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.jalvimex.chaken.api.impl.ChakenSdk;
import com.jalvimex.chaken.incall.ChakenCallScreeningService;
import com.jalvimex.chaken.incall.ChakenIncallSdk;
import com.jalvimex.chaken.incall.NewSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** Trusted call (meeting map J9–J11): the setup screens from Settings and the caller's identity on an incoming call. */
@RunWith(RobolectricTestRunner.class)
public class TrustedCallTest {

    @Test
    public void settingsTrustedCommunicationStartsTheSetupScreens() throws Exception {
        // The consent key two lines below is built from the user id and phone stored here: "u1"
        // and "13900000002" give "u1_13900000002_" followed by TRUSTED_AGREE.
        SpUtil.getInstance().encode(ScCode.LOGIN_TOKEN, "trusted-user-token");
        SpUtil.getInstance().encode(SysCode.USER_userId, "u1");
        SpUtil.getInstance().encode(SysCode.USER_phone, "13900000002");
        // Consent given earlier (TrustedAuthActivity cannot run here: CommUtil.hideString is native).
        SpUtil.getInstance().encode("u1_13900000002_" + Constants.TRUSTED_AGREE, true);
        Activity settings = AppDriver.openSettings();
        // The only check in this test is AppDriver.follow, which is told that NewSplashActivity
        // must be the screen started from settings.
        settings.findViewById(R.id.setting_trusted_communication_auth).performClick();
        AppDriver.follow(settings, NewSplashActivity.class);
    }

    @Test
    public void incomingCallShowsTheCallersIdentity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Card 1 gets this number and card 2 none, which matches slot 0 ready and slot 1 absent
        // below; addIdentity passes the same number as the second lookup argument.
        ChakenIncallSdk.getInstance().setPhoneNums("13900000002", "");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(1, TelephonyManager.SIM_STATE_ABSENT);
        // The identity is stored under the bare number, but the call handle below carries
        // +8613800000001, so the shown text only matches if screening relates the two forms.
        addIdentity(app, "13800000001", "李四", "示例科技有限公司");

        // The service is created through Robolectric's lifecycle, and its binder is wrapped with
        // Stub.asInterface so the call goes through the AIDL interface. The Default adapter does
        // nothing with the response, so the result is seen only through the window manager.
        ChakenCallScreeningService service = Robolectric.setupService(ChakenCallScreeningService.class);
        ICallScreeningService binder = ICallScreeningService.Stub.asInterface(
                service.onBind(new Intent(CallScreeningService.SERVICE_INTERFACE)));
        binder.screenCall(new ICallScreeningAdapter.Default(), new ParcelableCall.ParcelableCallBuilder()
                .setId("call-1")
                .setHandle(Uri.fromParts("tel", "+8613800000001", null))
                .setCallDirection(Call.Details.DIRECTION_INCOMING)
                .setState(Call.STATE_RINGING)
                .setCannedSmsResponses(new ArrayList<>())
                .setChildCallIds(new ArrayList<>())
                .setConferenceableCallIds(new ArrayList<>())
                .createParcelableCall());
        // Runs queued work so the window added while screening is attached before the views are
        // counted.
        AppDriver.idle();

        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        List<View> views = windows.getViews();
        // Exactly one view must be present, so any extra window added during screening also fails
        // the test.
        assertEquals(1, views.size());
        String shown = AppDriver.text(views.get(0));
        // The shown text is the failure message, so a mismatch prints what the overlay actually
        // displayed.
        assertTrue(shown, shown.contains("李四") && shown.contains("示例科技有限公司"));
    }

    /** A row in the identity SDK stand-in's own table (created by its first lookup). */
    private static void addIdentity(Context app, String phone, String name, String org) {
        // This first lookup makes the SDK create chaken.db and identity_ticket. The database is
        // then opened with OPEN_READWRITE and without a create flag, so opening fails if the
        // lookup did not create the file.
        ChakenSdk.getInstance().getIdentityToken(phone, "13900000002", null);
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("chaken.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE)) {
            ContentValues row = new ContentValues();
            row.put("phone_number", phone);
            row.put("ticket_type", 1);
            row.put("name", name);
            row.put("position", "经理");
            row.put("dept", "市场部");
            row.put("subject_organization", org);
            row.put("issuer_organization", "可信通信认证中心");
            row.put("serial_number", "SN-0001");
            row.put("cert_validity_start", System.currentTimeMillis());
            // CONFLICT_REPLACE overwrites a row that clashes on a unique constraint instead of
            // failing. try-with-resources closes the database before the service reads it.
            db.insertWithOnConflict("identity_ticket", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
