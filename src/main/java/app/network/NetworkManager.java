/*
 * Receives the answer to a token request made through its TokenService. On a 200 response with a
 * body, it stores the token both here and in AuthManager, then notifies every registered Listener.
 * It is a lazily created singleton, and listeners are added and removed directly through the
 * public list. Failures are logged unless the call was cancelled.
 */
package app.network;

import com.ks.wallz.App;
import com.ks.wallz.data.data.AccessToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the REST photo API's access token. The main screen asks for one on start while it has
 * none; when the API answers, the token goes to AuthManager and the listeners hear that the
 * network is back.
 */
public class NetworkManager implements Callback<AccessToken> {

    public interface Listener {
        void onNetworkRestored();
    }

    private static NetworkManager instance;

    public final List<Listener> listeners = new ArrayList<>();
    public final TokenService service = new TokenService();
    public boolean enabled = true;
    public String token;

    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    @Override
    public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
        AccessToken accessToken = response.body();
        // Any other status or an empty body is dropped without logging; the stored token stays as
        // it was and no listener is told.
        if (response.code() != 200 || accessToken == null) {
            return;
        }
        token = accessToken.access_token;
        AuthManager.getInstance().accessToken = token;
        AuthManager.getInstance().authorized = true;
        // The loop runs over a copy, so a listener may remove itself from listeners inside
        // onNetworkRestored without a ConcurrentModificationException.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onNetworkRestored();
        }
    }

    @Override
    public void onFailure(Call<AccessToken> call, Throwable t) {
        // A call cancelled through TokenService.cancel also ends here and is not reported.
        if (!call.isCanceled()) {
            App.instance.logException(t, NetworkManager.class, false);
        }
    }
}
