// Stand-in for androidx.databinding.DataBindingComponent, the interface the data-binding compiler
// generates into the app: it would carry getters for instance binding adapters; the app has none.
package androidx.databinding;

public interface DataBindingComponent {
}
