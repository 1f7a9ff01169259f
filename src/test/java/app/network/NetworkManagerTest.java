/*
 * Checks NetworkManager's token request against the local API server. The request's callback
 * stores the token, marks AuthManager authorized with the same token and notifies each registered
 * listener once; a collections request made afterwards through PhotoApi is then accepted. The
 * listener is removed in finally because the manager is a singleton and would otherwise keep it
 * for later tests.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import retrofit2.Response;

import app.common.core.network.api.PhotoApi;
import com.ks.wallz.data.data.Collection;

/** The token request the main screen makes on start, and the Bearer header it leads to. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void tokenIsKeptAndListenersHearOfIt() throws Exception {
        NetworkManager manager = NetworkManager.getInstance();
        // An array so the lambda can change the count.
        int[] restored = {0};
        NetworkManager.Listener listener = () -> restored[0]++;
        manager.listeners.add(listener);
        try {
            // The manager is passed as the request's callback; await runs its answer on the main
            // looper.
            manager.service.request(manager);
            ApiServerRule.await(() -> restored[0] == 1);
        } finally {
            manager.listeners.remove(listener);
        }

        assertNotNull(manager.token);
        assertTrue(AuthManager.getInstance().authorized);
        assertEquals(manager.token, AuthManager.getInstance().accessToken);
        // The next request carries the token as Bearer, which the server accepts.
        Response<List<Collection>> answer = PhotoApi.create().collections(1, 5).execute();
        assertEquals(200, answer.code());
        assertEquals(5, answer.body().size());
    }
}
