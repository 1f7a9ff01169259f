// Stand-in for com.jakewharton:butterknife-runtime (Unbinder): what ButterKnife.bind returns.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
