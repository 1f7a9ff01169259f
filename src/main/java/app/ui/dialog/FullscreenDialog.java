/*
 * Dialog in the fullscreen theme whose content is a data binding layout. onCreate fills it with
 * the given data and click listener when each is non-null, using the same variable ids as
 * BindingListAdapter. slideAnimation is read only in onCreate, so it must be set before the dialog
 * is first created.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.OnItemClickListener;

import com.ks.loveimage.R;

import java.util.Objects;

public class FullscreenDialog extends Dialog {

    public boolean slideAnimation;
    public OnItemClickListener listener;
    public ViewDataBinding binding;
    public int layoutId;
    public Object data;

    public FullscreenDialog(Context context, int layoutId, Object data, OnItemClickListener listener) {
        super(context, R.style.FullscreenTheme);
        this.listener = listener;
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public void onCreate(final Bundle p_bundle) {
        super.onCreate(p_bundle);
        if (this.getWindow() != null) {
            if (this.slideAnimation) {
                this.getWindow().getAttributes().windowAnimations = R.style.DialogSlideAnim;
            }
        }

        this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), this.layoutId, null, false);
        this.setContentView(this.binding.getRoot());
        if (this.data != null) {
            this.binding.setVariable(2, this.data);
        }
        if (this.listener != null) {
            this.binding.setVariable(11, this.listener);
        }

        // The window background is set after the content view; requireNonNull throws if the dialog
        // has no window.
        Objects.requireNonNull(this.getWindow()).setBackgroundDrawableResource(R.color.transparentGray);
    }

}
