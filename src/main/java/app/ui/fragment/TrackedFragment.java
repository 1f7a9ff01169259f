/*
 * On each resume, runs the superclass's onResume first, then registers the fragment with the
 * application.
 */
package app.ui.fragment;

import com.ks.wallz.App;

public class TrackedFragment extends ActivityAwareFragment {

    @Override
    public void onResume() {
        // Passes this fragment to App.instance.setFragment.
        super.onResume();
        App.instance.setFragment(this);
    }

}
