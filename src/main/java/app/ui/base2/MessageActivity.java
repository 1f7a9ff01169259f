/*
 * Toast helpers that use the application context. The String versions post through runOnUiThread,
 * so any thread may call them. The int version takes a string resource id and shows the toast on
 * the calling thread.
 */
package app.ui.base2;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MessageActivity extends AppCompatActivity {

    public void showToast(String p_message) {
        this.runOnUiThread(() -> Toast.makeText(MessageActivity.this.getApplicationContext(), p_message, Toast.LENGTH_SHORT).show());
    }

    public void showToast(int p_message) {
        Toast.makeText(MessageActivity.this.getApplicationContext(), p_message, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String p_message) {
        this.runOnUiThread(() -> Toast.makeText(MessageActivity.this.getApplicationContext(), p_message, Toast.LENGTH_LONG).show());
    }

}
