package com.google.samples.quickstart.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/** Signs in asking for an ID token for the app's server and shows it. */
public class IdTokenActivity extends SignInActivity {

    @Override
    protected GoogleSignInOptions signInOptions() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(SERVER_CLIENT_ID)
                .build();
    }

    @Override
    protected String describe(GoogleSignInAccount account) {
        return super.describe(account) + "\nID token: " + account.getIdToken();
    }
}
