/*
 * Gives the about screen's code typed, non-null references to its layout rows, so it can attach
 * handlers without looking views up by id. A subclass passes the views in the constructor's order.
 * ViewDataBinding receives the binding component, root view and local field count unchanged. The
 * fields are final, set once in the constructor and never replaced.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the about screen's binding (AboutBinding): the root and the 22 rows of activity_about,
 * in the order AboutBinding passes them.
 */
public abstract class AbstractAboutBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final LinearLayout containerAboutApp;
	@NonNull
	public final LinearLayout containerAboutAuthor;
	@NonNull
	public final LinearLayout containerAboutBug;
	@NonNull
	public final LinearLayout containerAboutDonate;
	@NonNull
	public final LinearLayout containerAboutGithub;
	@NonNull
	public final LinearLayout containerAboutInstagram;
	@NonNull
	public final LinearLayout containerAboutIntro;
	/**
	 * The library rows are in string order, so containerAboutLibrary10 comes between 1 and 2. The
	 * constructor parameters follow the same order, so a caller passing the views in numeric order
	 * would swap them.
	 */
	@NonNull
	public final LinearLayout containerAboutLibrary1;
	@NonNull
	public final LinearLayout containerAboutLibrary10;
	@NonNull
	public final LinearLayout containerAboutLibrary2;
	@NonNull
	public final LinearLayout containerAboutLibrary3;
	@NonNull
	public final LinearLayout containerAboutLibrary4;
	@NonNull
	public final LinearLayout containerAboutLibrary5;
	@NonNull
	public final LinearLayout containerAboutLibrary6;
	@NonNull
	public final LinearLayout containerAboutLibrary7;
	@NonNull
	public final LinearLayout containerAboutLibrary8;
	@NonNull
	public final LinearLayout containerAboutLibrary9;
	@NonNull
	public final LinearLayout containerAboutPrivacyPolicy;
	@NonNull
	public final LinearLayout containerAboutRate;
	@NonNull
	public final LinearLayout containerAboutUnsplash;
	@NonNull
	public final LinearLayout containerAboutWebsite;
	/**
	 * Passed last, after containerAboutWebsite, although its name does not follow the
	 * containerAbout pattern.
	 */
	@NonNull
	public final LinearLayout settings;

	/**
	 * Every view parameter is a LinearLayout, so the compiler cannot catch two swapped arguments;
	 * only position decides which view each field holds.
	 */
	public AbstractAboutBinding(Object bindingComponent, View root, int localFieldCount,
			LinearLayout rootLayout, LinearLayout containerAboutApp, LinearLayout containerAboutAuthor,
			LinearLayout containerAboutBug, LinearLayout containerAboutDonate, LinearLayout containerAboutGithub,
			LinearLayout containerAboutInstagram, LinearLayout containerAboutIntro, LinearLayout containerAboutLibrary1,
			LinearLayout containerAboutLibrary10, LinearLayout containerAboutLibrary2, LinearLayout containerAboutLibrary3,
			LinearLayout containerAboutLibrary4, LinearLayout containerAboutLibrary5, LinearLayout containerAboutLibrary6,
			LinearLayout containerAboutLibrary7, LinearLayout containerAboutLibrary8, LinearLayout containerAboutLibrary9,
			LinearLayout containerAboutPrivacyPolicy, LinearLayout containerAboutRate, LinearLayout containerAboutUnsplash,
			LinearLayout containerAboutWebsite, LinearLayout settings) {
		// The call to super must come first, so the fields are assigned only after
		// ViewDataBinding's constructor has run.
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.containerAboutApp = containerAboutApp;
		this.containerAboutAuthor = containerAboutAuthor;
		this.containerAboutBug = containerAboutBug;
		this.containerAboutDonate = containerAboutDonate;
		this.containerAboutGithub = containerAboutGithub;
		this.containerAboutInstagram = containerAboutInstagram;
		this.containerAboutIntro = containerAboutIntro;
		this.containerAboutLibrary1 = containerAboutLibrary1;
		this.containerAboutLibrary10 = containerAboutLibrary10;
		this.containerAboutLibrary2 = containerAboutLibrary2;
		this.containerAboutLibrary3 = containerAboutLibrary3;
		this.containerAboutLibrary4 = containerAboutLibrary4;
		this.containerAboutLibrary5 = containerAboutLibrary5;
		this.containerAboutLibrary6 = containerAboutLibrary6;
		this.containerAboutLibrary7 = containerAboutLibrary7;
		this.containerAboutLibrary8 = containerAboutLibrary8;
		this.containerAboutLibrary9 = containerAboutLibrary9;
		this.containerAboutPrivacyPolicy = containerAboutPrivacyPolicy;
		this.containerAboutRate = containerAboutRate;
		this.containerAboutUnsplash = containerAboutUnsplash;
		this.containerAboutWebsite = containerAboutWebsite;
		this.settings = settings;
	}
}
