package com.special.worldtv.Libs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user: the push token and the id the backend gave this device, kept in
 * SharedPreferences so they outlive the process.
 */
public class User {
    private final SharedPreferences prefs;

    public User(Context context) {
        prefs = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
    }

    public boolean isOnline() {
        return prefs.getBoolean("online", false);
    }

    public void login(String token, String userId) {
        // commit writes synchronously, so isOnline is true as soon as login returns.
        prefs.edit().putBoolean("online", true).putString("token", token).putString("id", userId).commit();
    }

    public void logout() {
        // clear also drops the token and id, and isOnline becomes false.
        prefs.edit().clear().commit();
    }

    /**
     * The online flag and the token stay as they were.
     */
    public void setId(String userId) {
        prefs.edit().putString("id", userId).commit();
    }
}
