/*
 * A plain stand-in for Google's com.google.android.gms.tasks.Task (Play services tasks), which is
 * not served or rebuilt here. The stand-ins finish their work at once, so every Task here is
 * complete when it is returned: with a result or with an exception (see Tasks).
 */
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult mResult;
    private final Exception mException;

    Task(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    /** Returns the result, or throws the task's exception if it is an exceptionType. */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (mException == null) {
            return mResult;
        }
        if (exceptionType.isInstance(mException)) {
            throw exceptionType.cast(mException);
        }
        throw new RuntimeException(mException);
    }

    /** The task is already complete, so the listener runs now. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
