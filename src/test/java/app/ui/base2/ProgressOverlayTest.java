/*
 * Checks BaseActivity's progress overlay: while it shows it holds the given label and swallows the
 * back press, and once dismissed it is removed from the view tree and back finishes the activity
 * again. PlainActivity gives the base activity a concrete subclass whose only content is an empty
 * FrameLayout.
 */
package app.ui.base2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ks.loveimage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressOverlayTest {

    /**
     * The app's base activity with an empty screen.
     */
    public static class PlainActivity extends app.ui.base.BaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
        }
    }

    @Test
    public void progressOverlayBlocksBackUntilDismissed() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();

        activity.showProgressOnUiThread("Posting");
        // Runs the work posted to the main thread before the overlay is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.ll_progressBar));
        assertTrue(((TextView) activity.findViewById(R.id.tvDefaultProgress)).getText().toString().contains("Posting"));

        activity.onBackPressed();
        // Back is swallowed while the overlay shows, so the activity keeps running.
        assertFalse(activity.isFinishing());

        activity.dismissProgress();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing removes the overlay's view rather than only hiding it.
        assertNull(activity.findViewById(R.id.ll_progressBar));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
