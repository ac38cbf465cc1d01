/*
 * Reads one contact from a content URI into a ContactInfo, cleaning up the phone number on the
 * way. The method needs READ_CONTACTS and returns null when the URI is null, the permission is
 * missing, the query gives no cursor, or the cursor is empty.
 */
package com.qualerel.utils.contact;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.qualerel.utils.SystemUtils;

/**
 * 联系人
 */

public class ContactQuery {
    public static ContactInfo queryContact(Context context, Uri contactUri) {
        if (contactUri == null || !SystemUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            return null;
        }

        Cursor cursor = context.getContentResolver().query(contactUri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read; any further rows are ignored.
            if (cursor != null && cursor.moveToFirst()) {
                ContactInfo contactInfo = new ContactInfo();
                // The HAS_PHONE_NUMBER column is compared with 1, so any other value counts as no
                // number.
                boolean hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) == 1;
                contactInfo.setHasPhoneNumber(hasPhoneNumber);

                if (hasPhoneNumber) {
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        // Removes the "+86" prefix, all whitespace and all hyphens. For example,
                        // "+86 123-4567" becomes "1234567".
                        phoneNumber = phoneNumber.replace("+86", "").replaceAll("\\s*", "").replaceAll("-", "");
                    }
                    contactInfo.setPhoneNumber(phoneNumber);
                }

                String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                contactInfo.setDisplayName(displayName);
                return contactInfo;
            }
        } finally {
            // Runs on every path out of the try block, including the early return with the built
            // ContactInfo.
            cursor.close();
        }

        return null;
    }
}
