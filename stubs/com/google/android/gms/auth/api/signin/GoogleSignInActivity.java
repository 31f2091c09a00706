/*
 * A plain stand-in for the sign-in screen of Google Sign-In (Play services), which is not served or
 * rebuilt here. It answers GoogleSignInClient.getSignInIntent at once, showing nothing: it signs in
 * the first Google account (type "com.google") that Android's AccountManager holds, grants what the
 * request asks for and keeps the result as the last signed-in account; with no such account it
 * fails with status code 12500 (Google's SIGN_IN_FAILED). ID tokens and server auth codes made here
 * are plain text that names the client id and the account; nothing here can verify them.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class GoogleSignInActivity extends Activity {
    static final String REQUEST_EMAIL = "requestEmail";
    static final String REQUEST_SCOPES = "requestScopes";
    static final String REQUEST_ID_TOKEN = "requestIdToken";
    static final String REQUEST_SERVER_AUTH_CODE = "requestServerAuthCode";
    /** Present in the result only when the sign-in failed. */
    static final String STATUS_CODE = "statusCode";
    static final int SIGN_IN_FAILED = 12500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED, new Intent().putExtra(STATUS_CODE, SIGN_IN_FAILED));
            finish();
            return;
        }
        Intent request = getIntent();
        String name = accounts[0].name;
        String idTokenClientId = request.getStringExtra(REQUEST_ID_TOKEN);
        String serverClientId = request.getStringExtra(REQUEST_SERVER_AUTH_CODE);

        Bundle account = new Bundle();
        account.putString(GoogleSignInAccount.ACCOUNT, name);
        if (request.getBooleanExtra(REQUEST_EMAIL, false)) {
            account.putString(GoogleSignInAccount.EMAIL, name);
        }
        account.putString(GoogleSignInAccount.GRANTED_SCOPES, request.getStringExtra(REQUEST_SCOPES));
        if (idTokenClientId != null) {
            account.putString(GoogleSignInAccount.ID_TOKEN, "idtoken." + idTokenClientId + "." + name);
        }
        if (serverClientId != null) {
            account.putString(GoogleSignInAccount.SERVER_AUTH_CODE, "authcode." + serverClientId + "." + name);
        }

        SharedPreferences.Editor last = GoogleSignIn.preferences(this).edit().clear();
        for (String key : account.keySet()) {
            last.putString(key, account.getString(key));
        }
        last.apply();
        setResult(RESULT_OK, new Intent().putExtras(account));
        finish();
    }
}
