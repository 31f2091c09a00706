package com.google.samples.quickstart.signin;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

/**
 * Signs in asking for the contacts scope, which Google's People REST API (not rebuilt here) needs,
 * and shows whether it was granted.
 */
public class RestApiActivity extends SignInActivity {

    private static final Scope CONTACTS_READONLY = new Scope("https://www.googleapis.com/auth/contacts.readonly");

    @Override
    protected GoogleSignInOptions signInOptions() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(CONTACTS_READONLY)
                .build();
    }

    @Override
    protected String describe(GoogleSignInAccount account) {
        return super.describe(account) + "\n" + (GoogleSignIn.hasPermissions(account, CONTACTS_READONLY)
                ? "Contacts scope granted: " : "Contacts scope not granted: ") + CONTACTS_READONLY.getScopeUri();
    }
}
