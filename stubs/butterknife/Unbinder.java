// Stand-in for com.jakewharton:butterknife-runtime (Unbinder): what ButterKnife.bind returns.
package butterknife;

public interface Unbinder {
    // A default body: several of the app's _ViewBinding classes declare no unbind() of their own.
    default void unbind() {
    }

    Unbinder EMPTY = new Unbinder() {
    };
}
