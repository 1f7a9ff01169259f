// Stand-in for androidx.appcompat:appcompat (AppCompatDelegate): the switch for vector drawables
// from resources. Drawables here load through the framework, which reads vectors itself, so the
// switch changes nothing.
package androidx.appcompat.app;

public class AppCompatDelegate {

    AppCompatDelegate() {
    }

    /**
     * This stub drops the flag, while appcompat stores it.
     */
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
