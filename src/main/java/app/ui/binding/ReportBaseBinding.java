/*
 * Abstract data-binding base for a report row. It keeps the action button and icon view handed
 * over by a concrete binding, plus the ReportModel and click listener that subclasses set and read
 * when binding and handling clicks.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.OnItemClickListener;
import com.ks.wallz.data.data.ReportModel;

public abstract class ReportBaseBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final AppCompatImageView iconView;
    public OnItemClickListener listener;
    public ReportModel report;

    public ReportBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton, AppCompatImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
    }
}
