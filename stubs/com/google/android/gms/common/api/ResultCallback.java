// Stand-in for com.google.android.gms:play-services-base (ResultCallback): receives a PendingResult.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
