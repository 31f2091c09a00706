/*
 * A plain stand-in for Google's GoogleSignIn (Google Sign-In, Play services), which is not served
 * or rebuilt here. The last signed-in account is kept in the app's SharedPreferences
 * "google_sign_in" until GoogleSignInClient.signOut.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    /** The account signed in before, or null if none is (or it was signed out). */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences preferences = preferences(context);
        if (!preferences.contains(GoogleSignInAccount.ACCOUNT)) {
            return null;
        }
        Bundle fields = new Bundle();
        for (Map.Entry<String, ?> field : preferences.getAll().entrySet()) {
            fields.putString(field.getKey(), (String) field.getValue());
        }
        return new GoogleSignInAccount(fields);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** Reads the result of the sign-in intent: the account, or an ApiException with its status code. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data.hasExtra(GoogleSignInActivity.STATUS_CODE)) {
            return Tasks.forException(new ApiException(data.getIntExtra(GoogleSignInActivity.STATUS_CODE, 0)));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getExtras()));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        for (Scope scope : scopes) {
            if (!account.isGranted(scope.getScopeUri())) {
                return false;
            }
        }
        return true;
    }
}
