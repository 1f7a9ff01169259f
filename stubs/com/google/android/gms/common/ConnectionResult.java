// Stand-in for com.google.android.gms:play-services-basement (ConnectionResult): why a
// GoogleApiClient could not connect (the local client always connects).
package com.google.android.gms.common;

public final class ConnectionResult {
}
