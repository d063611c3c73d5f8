/*
 * Keeps the user's session data in one private SharedPreferences file named SIGNAL_PREF_NAME.
 * Every value is stored as a string produced by JsonHelper and is read back by parsing it into the
 * requested class. put writes under any key, but the getters read fixed keys: "user_token",
 * "user_profile_info", "fcm_token" and "in_app_review". Callers must therefore put under exactly
 * those keys for the getters to find anything. isUserLoggedIn builds on getUserToken.
 */
package com.telrerix.app.domain.session;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.telrerix.app.data.model.response.auth.Auth;
import com.telrerix.app.data.model.response.profile.Profile;

import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class AppSession {
    public SharedPreferences preferences;
    public final String SIGNAL_PREF;
    public final Application application;

    public AppSession(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        SIGNAL_PREF = "SIGNAL_PREF_NAME";

        int n = Context.MODE_PRIVATE;
        preferences = application.getSharedPreferences(SIGNAL_PREF, n );

        Intrinsics.checkNotNullExpressionValue(preferences, "application.getSharedPre…EF, Context.MODE_PRIVATE)");
    }


    /**
     * Any type is accepted. The stored string is whatever GsonBuilder().create().toJson returns for the
     * value, so the getter for that key must ask for the matching class.
     */
    public final <T> void put(String key, T value) {
        Intrinsics.checkNotNullParameter(key, "key");
        String jsonValues = new GsonBuilder().create().toJson(value);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, jsonValues).apply();
    }


    public final Auth getUserToken() {
        // A missing key yields null, which is passed straight to the parser. What comes back in
        // that case is decided by Gson.
        String jsonValues = preferences.getString("user_token", null) ;
        Auth fromJson = new GsonBuilder().create().fromJson(jsonValues, Auth.class);

        return fromJson;
    }


    public final Profile getUserProfile() {
        String jsonValues = preferences.getString("user_profile_info", null) ;
        Profile fromJson = new GsonBuilder().create().fromJson(jsonValues, Profile.class);

        return fromJson;
    }


    public final String getUserFCMToken() {
        String jsonValues = preferences.getString("fcm_token", null) ;
        String fromJson = new GsonBuilder().create().fromJson(jsonValues, String.class);

        return fromJson;
    }


    public final boolean isUserHasGiveReview() {
        String jsonValues = preferences.getString("in_app_review", null) ;
        Boolean fromJson = (Boolean) new GsonBuilder().create().fromJson(jsonValues, Boolean.class);

        return Intrinsics.areEqual(fromJson, Boolean.TRUE );
    }


    /**
     * Only the token and profile keys are removed; the "fcm_token" and "in_app_review" entries
     * stay in the file.
     */
    public final void clear() {
        Intrinsics.checkNotNullParameter("user_token", "key");
        preferences.edit().remove("user_token").apply();
        Intrinsics.checkNotNullParameter("user_profile_info", "key");
        preferences.edit().remove("user_profile_info").apply();
        preferences.edit().clear();
    }


    /**
     * Returns true only when a stored Auth exists and its token is non-null and non-empty. The
     * starting value of true is always overwritten.
     */
    public final boolean isUserLoggedIn() {
        boolean res = true;
        Auth userToken = this.getUserToken();
        if (userToken != null) {
            String token = userToken.getToken();
            if (token != null && token.length() > 0) {
                res = true;
            } else {
                res = false;
            }
        } else{
            res = false;
        }

        return res;
    }
}
