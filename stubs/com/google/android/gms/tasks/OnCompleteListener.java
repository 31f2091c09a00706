/*
 * A plain stand-in for Google's com.google.android.gms.tasks.OnCompleteListener (Play services
 * tasks), which is not served or rebuilt here.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
