/*
 * Process-wide holder of the API access token and a flag saying whether one is set; NetworkManager
 * writes both when a token arrives.
 */
package app.network;

/**
 * Holds the access token of the REST photo API. While authorized, AuthInterceptor sends it as a
 * Bearer token; otherwise it sends the app's Client-ID.
 */
public class AuthManager {

    private static AuthManager instance;

    public boolean authorized;
    public String accessToken;

    /**
     * Synchronized, so two threads asking at the same moment cannot create two instances.
     */
    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }
}
