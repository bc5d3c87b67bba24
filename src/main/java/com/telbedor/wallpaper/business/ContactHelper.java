/*
 * Looks up contacts through the platform ContentResolver. getContacts turns a picked contact URI
 * into a phone number, and getContactName turns a phone number into a display name. One shared
 * instance is reached through getInstance.
 */
package com.telbedor.wallpaper.business;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.telbedor.wallpaper.R;

public class ContactHelper {

    private ContactHelper() {}

    public static ContactHelper getInstance() {
        return SingleTon.sInstance;
    }

    private static final String TAG = "LLL";

    /**
     * Returns an empty string when an argument is null, a query yields no cursor, or no rows
     * match. Otherwise it reads the _id of the first row and takes the first phone row whose
     * contact id equals it.
     */
    public String getContacts(Context context, Uri contactData) {
        String number = "";
        if (context == null || contactData == null) {
            return number;
        }
        Cursor cursor = context.getContentResolver().query(contactData, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                Cursor phoneCursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null,
                        null);
                if (phoneCursor != null) {
                    // Only the first phone row is read, so a contact with several numbers yields
                    // just one of them.
                    if (phoneCursor.moveToNext()) {
                        number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    phoneCursor.close();
                }
            }
            cursor.close();
        }
        Log.d(TAG, "number = " + number);
        return number;
    }

    /**
     * Returns null only for a null context or an empty number. Every other path ends with a name
     * or with the unknown_contract string.
     */
    public String getContactName(Context ctx, String number) {
        if (ctx == null || TextUtils.isEmpty(number)) {
            return null;
        }
        ContentResolver cr = ctx.getContentResolver();
        Cursor cursor = null;
        String[] projection = {
                ContactsContract.Contacts._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        };

        try {
            // API 5+
            cursor = cr.query(Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(number)), projection, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();

            // If the lookup query throws, the older Contacts.Phones filter is tried. If that also
            // throws, cursor stays null and the default name is returned.
            try {
                // fall back to the deprecated Contacts API
                cursor = cr.query(Uri.withAppendedPath(
                        Contacts.Phones.CONTENT_FILTER_URL,
                        Uri.encode(number)), projection, null, null, null);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        String ret = ctx.getResources().getString(R.string.unknown_contract);
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                // Index 1 is DISPLAY_NAME in the projection above.
                ret = cursor.getString(1);
            }
            cursor.close();
        }
        // Covers a row whose display name is null or empty.
        if (TextUtils.isEmpty(ret)) {
            ret = ctx.getResources().getString(R.string.unknown_contract);
        }
        Log.d("CallCore", this + " ret = " + ret + ", number = " + number);
        return ret;
    }

    /**
     * Holder class: the JVM creates sInstance the first time getInstance touches this class, and
     * class initialization runs only once even under concurrent calls.
     */
    private static class SingleTon {

        private static ContactHelper sInstance = new ContactHelper();
    }
}
