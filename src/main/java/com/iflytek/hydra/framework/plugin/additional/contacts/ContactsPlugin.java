/*
 * Lets page script pick one device contact and returns its name and phone number as JSON. get
 * stores the message, then either asks for READ_CONTACTS or opens the system contact picker. The
 * permission result and the picker result come back through the two overridden callbacks. The
 * picked URI is resolved by ContactFinder, and every reply goes to the stored message, so a second
 * get before the first finishes redirects the first one's answer.
 */
package com.iflytek.hydra.framework.plugin.additional.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.core.app.ActivityCompat;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.utils.JsonUtil;

/**
 * 联系人插件
 */
public class ContactsPlugin extends HydraPlugin {

    /**
     * Request code for the picker activity, separate from the permission request code below.
     */
    private static final int REQUEST_CONTACT = 1;

    private static final int REQUEST_CODE_CONTACTS = 9531;

    public ContactsPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * The pending call that each later callback answers.
     */
    private JsMessage message;

    private boolean hasReadContactsPermission() {
        return ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * query Contacts Data need permission.READ_CONTACTS
     */
    private void queryPhoneData() {
        Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Cursor phonesCursor = mContext.getContentResolver().query(phoneUri, new String[]{"_id"}, null, null, null);
        if (null == phonesCursor || phonesCursor.isClosed()) {
            return;
        }
        phonesCursor.close();
    }

    private void startContactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    public void get(JsMessage jsMessage) {
        this.message = jsMessage;
        if (!hasReadContactsPermission()) {
            requestPermissions(REQUEST_CODE_CONTACTS, new String[]{Manifest.permission.READ_CONTACTS});
            return;
        }

        queryPhoneData();

        startContactPicker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is answered with CANCEL, whatever the request code.
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_CONTACT == requestCode) {
                Uri uri = data.getData();
                ContactFinder finder = new ContactFinder();
                finder.find(mContext, uri, new ContactResponse() {
                    @Override
                    public void onReceived(Contact contact) {
                        UnicLog.i("ContactsPlugin", "contact=" + contact);
                        // A null contact, meaning nothing could be read from the picked URI, is
                        // reported as NO_CONTACTS_PERMISSION.
                        if (contact == null) {
                            sendError(message, JsResult.NO_CONTACTS_PERMISSION);
                        } else {
                            sendResult(message, JsResult.OK, JsonUtil.toJson(contact));
                        }
                    }
                });

            }
        } else {
            this.sendError(message, JsResult.CANCEL);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 有且只有一个权限申请，进行权限判断
        if (REQUEST_CODE_CONTACTS == requestCode) {
            // Only the first grant result is checked, since exactly one permission was requested.
            // On grant the picker opens directly, without the query that get runs first.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startContactPicker();
            } else {
                sendError(message, JsResult.NO_CONTACTS_PERMISSION);
            }
        }
    }
}
