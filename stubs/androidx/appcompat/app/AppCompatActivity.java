// Stand-in for androidx.appcompat:appcompat (AppCompatActivity): a FragmentActivity whose support
// action bar is the framework action bar (a Toolbar given to setSupportActionBar becomes it; the
// framework then handles its home-as-up button).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Unlike appcompat, which keeps one action bar object, this stub wraps the framework bar in a
     * new ActionBar on every call.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar != null ? new ActionBar(actionBar) : null;
    }
}
