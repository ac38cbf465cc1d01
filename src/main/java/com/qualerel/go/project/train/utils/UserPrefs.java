/*
 * Stores train account data in a shared preferences cache and commits after every write. A user's
 * encrypted account is stored under the user name itself, and the profile under the name plus
 * "Info". The known names sit in one string where each name ends with '#'. Other keys hold the
 * current user, the last member, the query phone and the pre-sale days.
 */
package com.qualerel.go.project.train.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.go.project.train.entity.obj.Account12306;
import com.qualerel.go.project.train.entity.obj.User12306;
import com.qualerel.utils.storage.PrefsStore;

public class UserPrefs {
    public static void addUserToList(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            PrefsStore trainCache = TrainCacheProvider.getTrainCache(CustomApplication.getApplication().getApplicationContext());
            String userList = trainCache.getString("train12306UserList", "");
            // Names are appended without a duplicate check, so saving the same user twice lists it
            // twice. For example, "a#" plus "b" becomes "a#b#".
            trainCache.putString("train12306UserList", userList.concat(userName + "#"));
            trainCache.commit();
        }
    }

    public static void clearAccount(String userName) {
        PrefsStore trainCache = TrainCacheProvider.getTrainCache(CustomApplication.getApplication().getApplicationContext());
        // Storing an empty string makes getAccount return null for this user.
        trainCache.putString(userName, "");
        trainCache.commit();
    }

    public static Account12306 getAccount(String userName) {
        Account12306 lAccount12306 = null;
        if (!TextUtils.isEmpty(userName)) {
            String json = TrainCacheProvider.getTrainCache(CustomApplication.getApplication().getApplicationContext()).getString(userName, null);
            if (!TextUtils.isEmpty(json)) {
                // Parsed only when the stored text is not empty, so an absent or cleared entry
                // gives null.
                lAccount12306 = new Gson().fromJson(json, Account12306.class);
            }
        }
        return lAccount12306;
    }

    public static String getCurrentUserName() {
        // Null until setCurrentUser has stored a name.
        return TrainCacheProvider.getTrainCache(CustomApplication.getApplication().getApplicationContext()).getString("train12306CurrentUser", null);
    }

    public static String getLastMember() {
        return TrainCacheProvider.getTrainCache(CustomApplication.getApplication().getApplicationContext()).getString("laseMember", null);
    }

    public static int getPreSaleDays() {
        String preSale = TrainCacheProvider.getTrainCache(CustomApplication.getApplication().getApplicationContext()).getString("preSaleDays", null);
        // 60 is used when nothing is stored. A stored value that is not a number makes parseInt
        // throw NumberFormatException.
        return TextUtils.isEmpty(preSale) ? 60 : Integer.parseInt(preSale);
    }

    public static void saveAccount(String userName, String password) {
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            Account12306 account = new Account12306();
            account.userName = userName;
            // Only the encrypted form is stored; if encryption fails, the password is null.
            account.password = PasswordCipher.encrypt(password);
            PrefsStore trainCache = TrainCacheProvider.getTrainCache(CustomApplication.getApplication().getApplicationContext());
            trainCache.putString(userName, account.toJson());
            trainCache.commit();
        }
    }

    public static void saveUserInfo(String userName, User12306 user) {
        String json = null;
        if (user != null) {
            json = user.toJson();
        }
        // The name joins the user list only when both the name and the profile JSON are present.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(json)) {
            addUserToList(userName);
            PrefsStore trainCache = TrainCacheProvider.getTrainCache(CustomApplication.getApplication().getApplicationContext());
            trainCache.putString(userName + "Info", json);
            trainCache.commit();
        }
    }

    public static void setCurrentUser(String currentUser) {
        PrefsStore trainCache = TrainCacheProvider.getTrainCache(CustomApplication.getApplication().getApplicationContext());
        trainCache.putString("train12306CurrentUser", currentUser);
        trainCache.commit();
    }

    public static void setLastMember(String lastMember) {
        PrefsStore trainCache = TrainCacheProvider.getTrainCache(CustomApplication.getApplication().getApplicationContext());
        // The key is spelled "laseMember" and must match the one getLastMember reads.
        trainCache.putString("laseMember", lastMember);
        trainCache.commit();
    }

    public static void setPassengerQueryPhone(String phone) {
        PrefsStore trainCache = TrainCacheProvider.getTrainCache(CustomApplication.getApplication().getApplicationContext());
        trainCache.putString("passenger_query_phone", phone);
        trainCache.commit();
    }

    public static void setPreSaleDays(String preSaleDays) {
        PrefsStore trainCache = TrainCacheProvider.getTrainCache(CustomApplication.getApplication().getApplicationContext());
        trainCache.putString("preSaleDays", preSaleDays);
        trainCache.commit();
    }
}
