/*
 * Loads one contact from a picked contact URI on a background AsyncTask and hands it to a
 * ContactResponse once the task finishes. The lookup reads the display name and id from the first
 * row of the URI, then queries the phone table for that id and keeps only the first number. A null
 * result means the URI was null or the first query gave no usable cursor.
 */
package com.iflytek.hydra.framework.plugin.additional.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

public class ContactFinder {

    /**
     * Holds only the most recent task, since each find call replaces it.
     */
    private FindContact task = null;

    public void find(Context context, Uri uri, ContactResponse response) {
        task = new FindContact(context, uri, response);
        task.execute();
    }

    private static class FindContact extends AsyncTask<Void, Void, Contact>
    {
        private Context context;
        private Uri uri;
        private ContactResponse response;

        public FindContact(Context context, Uri uri, ContactResponse response) {
            this.context = context;
            this.uri = uri;
            this.response = response;
        }

        /**
         * Returns null on a null URI or an unusable cursor. If the URI has no rows, result stays
         * null, but the cursor is still closed. A contact without any phone row is returned with a
         * null phone number.
         */
        private Contact loadContact(Context context, Uri uri) {
            if (null == uri) {
                return null;
            }
            final ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(uri, null, null, null, null);
            if (null == cursor || cursor.isClosed()) {
                return null;
            }
            Contact result = null;
            if (cursor.moveToFirst()) {
                int displayNameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                // 获取联系人姓名
                result = new Contact();
                result.setName(cursor.getString(displayNameColumn));

                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                //获取联系人电话号码
                Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                if (null != phones && !phones.isClosed()) {
                    if (phones.moveToFirst()) {
                        String number = phones.getString(phones.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                        result.setPhoneNum(number);
                    }
                    phones.close();
                }
            }
            cursor.close();
            return result;
        }

        @Override
        protected Contact doInBackground(Void... params) {
            return loadContact(context, uri);
        }

        /**
         * Runs after the background load, so the response is called on the thread AsyncTask
         * delivers results to, and it also gets a null result.
         */
        @Override
        protected void onPostExecute(Contact result) {
            response.onReceived(result);
        }
    }
}
