// Stand-in for com.google.android.gms:play-services-base (PendingResult): a result that arrives
// later, handed to a callback.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
