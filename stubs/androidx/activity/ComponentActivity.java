// Stand-in for androidx.activity:activity (ComponentActivity): the base of the AndroidX activities.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {

    public ComponentActivity() {
    }
}
