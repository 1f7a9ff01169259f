/*
 * Abstract binding base for a home ad item. It holds the ad and click-handler variables as plain
 * fields along with positive and negative buttons. HomeAdItemBinding sets these fields through its
 * setters and reads them when binding and on clicks.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.OnItemClickListener;
import com.ks.wallz.data.data.HomeAd;

public abstract class HomeAdButtonsBinding extends ViewDataBinding {

    public OnItemClickListener handler;

    public HomeAd ad;

    public final AppCompatButton positiveButton;

    public final AppCompatButton negativeButton;

    public HomeAdButtonsBinding(Object bindingComponent, View root, int localFieldCount,
                                AppCompatButton positiveButton, AppCompatButton negativeButton) {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

}
