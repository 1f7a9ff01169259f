/*
 * Sends the client_credentials token request and keeps its Call so it can be cancelled. Each
 * request builds a new PhotoApi client.
 */
package app.network;

import app.common.core.network.api.PhotoApi;

import com.ks.wallz.data.data.AccessToken;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Asks the REST photo API for an access token. call is the request in flight, if any.
 */
public class TokenService {

    public Call<AccessToken> call;

    public void request(Callback<AccessToken> callback) {
        call = PhotoApi.create().token("client_credentials");
        call.enqueue(callback);
    }

    public void cancel() {
        // Before the first request call is null and cancel does nothing.
        if (call != null) {
            call.cancel();
        }
    }
}
