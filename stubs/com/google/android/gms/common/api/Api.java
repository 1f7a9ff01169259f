// Stand-in for com.google.android.gms:play-services-base (Api): names an API a GoogleApiClient uses.
package com.google.android.gms.common.api;

public final class Api<O> {
}
