package app.ui.fragment;

import com.ks.wallz.App;

public class TrackedFragment extends ActivityAwareFragment {

    @Override
    public void B0() {
        // Sets F directly and doesn't call super.B0(), then passes this fragment to App.f.a.
        F = true;
        App.f.a(this);
    }

}
