/*
 * A plain stand-in for Google's com.google.android.gms.common.api.Scope (Play services), which is
 * not served or rebuilt here: the URI of an OAuth 2.0 scope that a sign-in asks for.
 */
package com.google.android.gms.common.api;

public final class Scope {
    private final String mScopeUri;

    public Scope(String scopeUri) {
        mScopeUri = scopeUri;
    }

    public String getScopeUri() {
        return mScopeUri;
    }
}
