package com.briravel.zgt.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.briravel.zgt.hydra.bean.ContactsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取联系人
 */

public class ContactUtil {
    private static final String[] CONTACTOR_ION = new String[]
            {
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
            };
    private static final String PHONE_BOOK_LABEL = "phonebook_label";
    private static List<ContactsBean> number = new ArrayList<>();


    /**
     * The fresh list also replaces the static cache, so the cache holds only the latest read.
     */
    public static List<ContactsBean> getAllContacts(Context context) {
        List<ContactsBean> number = getNumber(context);
        ContactUtil.number = number;
        return number;
    }

    /**
     * 获取通讯录信息
     *
     * @param context
     */
    private static List<ContactsBean> getNumber(Context context) {
        List<ContactsBean> numberList = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        // Contacts come back in SORT_KEY_PRIMARY order, and the list keeps that order.
        Cursor phoneCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, ContactsContract.Contacts.SORT_KEY_PRIMARY);
        if (phoneCursor != null) {
            try {
            while (phoneCursor.moveToNext()) {
                List<String> phoneList = new ArrayList<>();
                ContactsBean contactsBean = new ContactsBean();
                String contactId = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                String name = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String label = phoneCursor.getString(phoneCursor.getColumnIndex(PHONE_BOOK_LABEL));
                int phoneCount = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
                // The per-contact phone query runs only when HAS_PHONE_NUMBER is positive; other
                // contacts are still added, with an empty phone list.
                if (phoneCount > 0) {
                    Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            "contact_id=?",
                            new String[]{contactId}, null);
                    while (phones != null && phones.moveToNext()) {
                        String phoneNumber = phones.getString(phones.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Dashes and spaces are stripped before the duplicate check, so "138
                        // 1234-5678" and "13812345678" are kept once.
                        phoneNumber = phoneNumber.replaceAll("-", "");
                        phoneNumber = phoneNumber.replaceAll(" ", "");
                        if (!phoneList.contains(phoneNumber)) {
                            phoneList.add(phoneNumber);
                            contactsBean.setPhone(phoneList);
                        }
                    }
                    // Each per-contact cursor is closed inside the loop, so open cursors do not
                    // pile up across contacts.
                    if (phones != null) {
                        phones.close();
                    }
                }
                contactsBean.setName(name);
                // The phonebook label is lowercased before use, so "A" is stored as "a".
                contactsBean.setNamePrefix(label != null ? label.toLowerCase() : "");
                contactsBean.setPhone(phoneList);
                numberList.add(contactsBean);
            }
            } finally {
                phoneCursor.close();
            }
        }
        return numberList;
    }
}
