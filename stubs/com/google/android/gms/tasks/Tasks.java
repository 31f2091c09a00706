/*
 * A plain stand-in for Google's com.google.android.gms.tasks.Tasks (Play services tasks), which is
 * not served or rebuilt here: makes the complete tasks that the other stand-ins return.
 */
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<TResult>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<TResult>(null, e);
    }
}
