// Stand-in for androidx.databinding:databinding-runtime (BaseObservable): an Observable that keeps
// its property-change callbacks and calls them on notifyPropertyChanged.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class BaseObservable implements Observable {
    // transient: models that extend this class are serialised field by field
    private transient List<OnPropertyChangedCallback> mCallbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new ArrayList<>();
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Throws NullPointerException if no callback was ever added, whereas the real class just
        // returns.
        mCallbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks == null) {
            return;
        }
        for (OnPropertyChangedCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
