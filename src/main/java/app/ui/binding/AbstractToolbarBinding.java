/*
 * Base for a toolbar binding. It holds four views, the nav icon, toolbar, title and subtitle, each
 * set once in the constructor. It also holds three plain values a subclass can read when it binds.
 * The only abstract member is setSummary, so each subclass decides how a new summary reaches the
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatImageView navIcon;

	@NonNull
	public final TextView subtitleView;

	@NonNull
	public final Toolbar toolbar;
	/**
	 * mLabel, mVisibilityFlag and mSummary are plain public fields. Writing them directly does not
	 * schedule a rebind.
	 */
	public String mLabel;
	public int mVisibilityFlag;

	@NonNull
	public final TextView titleView;
	public String mSummary;

	public AbstractToolbarBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView navIcon, LinearLayout rootView, Toolbar toolbar, TextView titleView, TextView subtitleView) {
		super(bindingComponent, root, localFieldCount);
		this.navIcon = navIcon;
		this.subtitleView = subtitleView;
		this.toolbar = toolbar;
		this.titleView = titleView;
	}

	public abstract void setSummary(String summary);
}
