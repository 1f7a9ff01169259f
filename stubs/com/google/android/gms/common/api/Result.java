// Stand-in for com.google.android.gms:play-services-base (Result): a result that carries a Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
