// Stand-in for tr.xip.errorview:library (ErrorView): a column with a title, a subtitle and a retry button.
package tr.xip.errorview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorView extends LinearLayout {

    public interface RetryListener {
        void onRetry();
    }

    private final TextView title;
    private final TextView subtitle;
    private final Button retry;
    private RetryListener retryListener;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        // No image is shown and custom XML attributes are not read, unlike the library's view,
        // which styles its texts and image from them.
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        subtitle = new TextView(context);
        retry = new Button(context);
        retry.setText("Retry");
        retry.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetry();
            }
        });
        addView(title);
        addView(subtitle);
        addView(retry);
    }

    public ErrorView setTitle(int res) {
        title.setText(res);
        return this;
    }

    public ErrorView setSubtitle(int res) {
        subtitle.setText(res);
        return this;
    }

    public ErrorView setRetryVisible(boolean visible) {
        retry.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ErrorView setRetryListener(RetryListener listener) {
        retryListener = listener;
        return this;
    }
}
