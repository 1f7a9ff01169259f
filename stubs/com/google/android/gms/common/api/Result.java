// Stand-in for com.google.android.gms:play-services-base (Result): what a PendingResult delivers.
package com.google.android.gms.common.api;

public interface Result {
}
