// Stand-in for com.google.android.gms:play-services-base (GoogleApiClient): a client of the local
// Play services stand-ins; an auto-managed client is connected from the start (nothing to reach).
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    private final boolean connected;

    private GoogleApiClient(boolean connected) {
        this.connected = connected;
    }

    /**
     * Fixed when the client is built: it is true only for an auto-managed client, and at once,
     * whereas Play services connects such a client later, once the activity starts.
     */
    public boolean isConnected() {
        return connected;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private boolean autoManaged;

        public Builder(Context context) {
        }

        public Builder enableAutoManage(FragmentActivity activity, int clientId,
                                        OnConnectionFailedListener unresolvedConnectionFailedListener) {
            autoManaged = true;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(autoManaged);
        }
    }
}
