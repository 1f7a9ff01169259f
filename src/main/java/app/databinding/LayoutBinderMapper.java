/*
 * Turns a layout resource id and its inflated root view into the matching ViewDataBinding
 * subclass, and turns a root view's tag string back into a layout resource id. Two static tables
 * hold the shared state: LAYOUT_IDS maps each of 39 layout ids to a local index from 1 to 39, and
 * LayoutIdLookup.TAG_TO_LAYOUT_ID maps each tag of the form "layout/<name>_0" to the same layout
 * ids. The single-view getDataBinder converts the layout id to its local index, switches on it,
 * and builds a binding only when the view's tag equals the expected string. A caller holding only
 * a tag can get the layout id from getLayoutId and then pass it with the view to getDataBinder.
 * Both tables are filled by static initializers, so they are complete before any method can run.
 */
package app.databinding;

import app.ui.binding.AboutBinding;
import app.ui.binding.CategoryItemBinding;
import app.ui.binding.CategoryChipBinding;
import app.ui.binding.FavCategoryCardBinding;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.EditProfileBinding;
import app.ui.binding.EditLanguageBinding;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.FilePhotoItemBinding;
import app.ui.binding.FragmentTabsBinding;
import app.ui.binding.FrameRecyclerBinding;
import app.ui.binding.HomeAdEditBinding;
import app.ui.binding.HomeAdItemBinding;
import app.ui.binding.HomeCollectionBinding;
import app.ui.binding.ImageDetailBinding;
import app.ui.binding.AuthorSheetBinding;
import app.ui.binding.WallDetailBinding;
import app.ui.binding.ImageDetailAuthorBinding;
import app.ui.binding.LanguageButtonBinding;
import app.ui.binding.LanguageDetailBinding;
import app.ui.binding.LanguageRadioBinding;
import app.ui.binding.LinearRecyclerBinding;
import app.ui.binding.ModelBucketItemBinding;
import app.ui.binding.RecyclerFrameBinding;
import app.ui.binding.RecyclerIncludeBinding;
import app.ui.binding.RecyclerLayoutBinding;
import app.ui.binding.RecyclerViewBinding;
import app.ui.binding.ReportItemBinding;
import app.ui.binding.FavCategoryBinding;
import app.ui.binding.SwipeListFragmentBinding;
import app.ui.binding.ToolbarLayoutBinding;
import app.ui.binding.UpdateDialogBinding;
import app.ui.binding.CategoriesAdminBinding;
import app.ui.binding.HomeAdsAdminBinding;
import app.ui.binding.UserProfileBinding;
import app.ui.binding.CategoryCardItemBinding;
import app.ui.binding.ActivityPostImageBinding;
import app.ui.binding.BaseModelItemBinding;
import app.ui.binding.CategoryEditBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ks.loveimage.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Supporting one more layout takes four matching edits: a new index constant, its LAYOUT_IDS
 * entry, a switch case in the single-view getDataBinder, and a TAG_TO_LAYOUT_ID entry. Without the
 * table entry or the case, getDataBinder returns null for that layout, and without the lookup
 * entry getLayoutId returns 0 for its tag.
 */
public class LayoutBinderMapper extends DataBinderMapper {

	/**
	 * The indexes run from 1 to 39 with no gaps, and none may be 0, because SparseIntArray.get
	 * returns 0 for a missing key and getDataBinder treats any value that is not above 0 as an
	 * unknown layout. A new layout would take 40.
	 */
	final static int LAYOUT_ACTIVITYABOUT = 1;
	final static int LAYOUT_ACTIVITYASKLANGUAGE = 2;
	final static int LAYOUT_ACTIVITYEDITPROFILE = 3;
	final static int LAYOUT_ACTIVITYFAVCATEGORY = 4;
	final static int LAYOUT_ACTIVITYHOMEADSADMIN = 5;
	final static int LAYOUT_ACTIVITYIMAGEDETAIL = 6;
	final static int LAYOUT_ACTIVITYPOSTAD = 7;
	final static int LAYOUT_ACTIVITYPOSTCATEGORY = 8;
	final static int LAYOUT_ACTIVITYPOSTIMAGE = 9;
	final static int LAYOUT_ACTIVITYPOSTLANGUAGE = 10;
	final static int LAYOUT_ACTIVITYREPORT = 11;
	final static int LAYOUT_ACTIVITYUSER = 12;
	final static int LAYOUT_ACTIVITYWALLDETAIL = 13;
	final static int LAYOUT_DIALOGASKLOGIN = 14;
	final static int LAYOUT_DIALOGASKUPDATE = 15;
	final static int LAYOUT_FRAGMENTAPPS = 16;
	final static int LAYOUT_FRAGMENTCATEGORIES = 17;
	final static int LAYOUT_FRAGMENTCATEGORIESADMIN = 18;
	final static int LAYOUT_FRAGMENTFAVORITE = 19;
	final static int LAYOUT_FRAGMENTGENERAL = 20;
	final static int LAYOUT_FRAGMENTHOMECOLLECTION = 21;
	final static int LAYOUT_FRAGMENTHOMEPHOTOSPARENT = 22;
	final static int LAYOUT_FRAGMENTLANGUAGE = 23;
	final static int LAYOUT_LAYOUTBOTTOMSHEETAUTHOR = 24;
	final static int LAYOUT_LAYOUTBOTTOMSHEETAUTHORIMAGEDETAIL = 25;
	final static int LAYOUT_LAYOUTNOTHINGTODISPLAY = 26;
	final static int LAYOUT_LAYOUTRECYCLERVIEWDEFAULT = 27;
	final static int LAYOUT_LAYOUTTOOLBARDEFAULT = 28;
	final static int LAYOUT_ROWAPPS = 29;
	final static int LAYOUT_ROWASKLANGUAGE = 30;
	final static int LAYOUT_ROWCATEGORY = 31;
	final static int LAYOUT_ROWCATEGORYHOME = 32;
	final static int LAYOUT_ROWCATEGORYPOST = 33;
	final static int LAYOUT_ROWDUMMY = 34;
	final static int LAYOUT_ROWFAVCATEGORY = 35;
	final static int LAYOUT_ROWIMAGEPOST = 36;
	final static int LAYOUT_ROWLANGUAGE = 37;
	final static int LAYOUT_ROWLANGUAGEADMIN = 38;
	final static int LAYOUT_ROWREPORT = 39;

	// Maps a layout resource id to its local index used by the switch below
	public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(39);

	static {
		// Runs once when the class is initialized, and the initial capacity of 39 equals the
		// number of entries put here. Each layout needs its own constant: if two layouts shared
		// one, they would reach the same switch case, and only the tag tested in that case would
		// pass.
		LAYOUT_IDS.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
		LAYOUT_IDS.put(R.layout.activity_ask_language, LAYOUT_ACTIVITYASKLANGUAGE);
		LAYOUT_IDS.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
		LAYOUT_IDS.put(R.layout.activity_fav_category, LAYOUT_ACTIVITYFAVCATEGORY);
		LAYOUT_IDS.put(R.layout.activity_home_ads_admin, LAYOUT_ACTIVITYHOMEADSADMIN);
		LAYOUT_IDS.put(R.layout.activity_image_detail, LAYOUT_ACTIVITYIMAGEDETAIL);
		LAYOUT_IDS.put(R.layout.activity_post_ad, LAYOUT_ACTIVITYPOSTAD);
		LAYOUT_IDS.put(R.layout.activity_post_category, LAYOUT_ACTIVITYPOSTCATEGORY);
		LAYOUT_IDS.put(R.layout.activity_post_image, LAYOUT_ACTIVITYPOSTIMAGE);
		LAYOUT_IDS.put(R.layout.activity_post_language, LAYOUT_ACTIVITYPOSTLANGUAGE);
		LAYOUT_IDS.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
		LAYOUT_IDS.put(R.layout.activity_user, LAYOUT_ACTIVITYUSER);
		LAYOUT_IDS.put(R.layout.activity_wall_detail, LAYOUT_ACTIVITYWALLDETAIL);
		LAYOUT_IDS.put(R.layout.dialog_ask_login, LAYOUT_DIALOGASKLOGIN);
		LAYOUT_IDS.put(R.layout.dialog_ask_update, LAYOUT_DIALOGASKUPDATE);
		LAYOUT_IDS.put(R.layout.fragment_apps, LAYOUT_FRAGMENTAPPS);
		LAYOUT_IDS.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
		LAYOUT_IDS.put(R.layout.fragment_categories_admin, LAYOUT_FRAGMENTCATEGORIESADMIN);
		LAYOUT_IDS.put(R.layout.fragment_favorite, LAYOUT_FRAGMENTFAVORITE);
		LAYOUT_IDS.put(R.layout.fragment_general, LAYOUT_FRAGMENTGENERAL);
		LAYOUT_IDS.put(R.layout.fragment_home_collection, LAYOUT_FRAGMENTHOMECOLLECTION);
		LAYOUT_IDS.put(R.layout.fragment_home_photos_parent, LAYOUT_FRAGMENTHOMEPHOTOSPARENT);
		LAYOUT_IDS.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
		LAYOUT_IDS.put(R.layout.layout_bottom_sheet_author, LAYOUT_LAYOUTBOTTOMSHEETAUTHOR);
		LAYOUT_IDS.put(R.layout.layout_bottom_sheet_author_image_detail, LAYOUT_LAYOUTBOTTOMSHEETAUTHORIMAGEDETAIL);
		LAYOUT_IDS.put(R.layout.layout_nothing_to_display, LAYOUT_LAYOUTNOTHINGTODISPLAY);
		LAYOUT_IDS.put(R.layout.layout_recycler_view_default, LAYOUT_LAYOUTRECYCLERVIEWDEFAULT);
		LAYOUT_IDS.put(R.layout.layout_toolbar_default, LAYOUT_LAYOUTTOOLBARDEFAULT);
		LAYOUT_IDS.put(R.layout.row_apps, LAYOUT_ROWAPPS);
		LAYOUT_IDS.put(R.layout.row_ask_language, LAYOUT_ROWASKLANGUAGE);
		LAYOUT_IDS.put(R.layout.row_category, LAYOUT_ROWCATEGORY);
		LAYOUT_IDS.put(R.layout.row_category_home, LAYOUT_ROWCATEGORYHOME);
		LAYOUT_IDS.put(R.layout.row_category_post, LAYOUT_ROWCATEGORYPOST);
		LAYOUT_IDS.put(R.layout.row_dummy, LAYOUT_ROWDUMMY);
		LAYOUT_IDS.put(R.layout.row_fav_category, LAYOUT_ROWFAVCATEGORY);
		LAYOUT_IDS.put(R.layout.row_image_post, LAYOUT_ROWIMAGEPOST);
		LAYOUT_IDS.put(R.layout.row_language, LAYOUT_ROWLANGUAGE);
		LAYOUT_IDS.put(R.layout.row_language_admin, LAYOUT_ROWLANGUAGEADMIN);
		LAYOUT_IDS.put(R.layout.row_report, LAYOUT_ROWREPORT);
	}

	/**
	 * Returns null when the layout id is not in LAYOUT_IDS. It throws when the layout is known but
	 * the view's tag is null or differs from the expected string, and otherwise returns a new
	 * binding built from the component and the view.
	 */
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		// Worked example: for R.layout.row_report this yields 39, and a view tagged
		// "layout/row_report_0" then gets a ReportItemBinding. A layout id with no entry yields 0,
		// which skips the whole block and returns null.
		int localizedLayoutId = LAYOUT_IDS.get(layoutId);
		if(localizedLayoutId > 0) {
			// The root view's tag carries the "layout/<name>_0" string that each case compares
			// against. It is read only after the layout is known to be in the table, so unknown
			// layouts never need a tag.
			final Object tag = view.getTag();
			if(tag == null) {
				// A missing tag raises a plain RuntimeException, while a wrong tag raises
				// IllegalArgumentException in the cases below. A caller that catches only
				// IllegalArgumentException will not catch this failure.
				throw new RuntimeException("view must have a tag");
			}
			// Each case compares the tag to the exact string "layout/<layout name>_0". This is
			// equality, not a prefix test: a view tagged "layout/activity_about_1" with layout id
			// R.layout.activity_about reaches the throw. The binding class created in a case is
			// the only link between a layout and its binding type, and class names do not follow
			// layout names (activity_report yields RecyclerLayoutBinding). When changing a layout,
			// check its case rather than guessing from names.
			switch(localizedLayoutId) {
				// Each case constructs its binding directly from the view, so any change to a
				// binding class's constructor signature must be matched in its case here.
				case  LAYOUT_ACTIVITYABOUT: {
					if ("layout/activity_about_0".equals(tag)) {
						return new AboutBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
				}
				// The binding types here and in LAYOUT_ACTIVITYREPORT (RecyclerIncludeBinding and
				// RecyclerLayoutBinding) have similar names. Check which layout each case serves
				// before changing either class.
				case  LAYOUT_ACTIVITYASKLANGUAGE: {
					if ("layout/activity_ask_language_0".equals(tag)) {
						return new RecyclerIncludeBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_ask_language is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYEDITPROFILE: {
					if ("layout/activity_edit_profile_0".equals(tag)) {
						return new EditProfileBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYFAVCATEGORY: {
					if ("layout/activity_fav_category_0".equals(tag)) {
						return new FavCategoryBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_fav_category is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYHOMEADSADMIN: {
					if ("layout/activity_home_ads_admin_0".equals(tag)) {
						return new HomeAdsAdminBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_home_ads_admin is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYIMAGEDETAIL: {
					if ("layout/activity_image_detail_0".equals(tag)) {
						return new ImageDetailBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_image_detail is invalid. Received: " + tag);
				}
				// The activity_post_ad layout is served by HomeAdEditBinding, while row_apps
				// further down is served by HomeAdItemBinding. The two names differ only in their
				// middle word.
				case  LAYOUT_ACTIVITYPOSTAD: {
					if ("layout/activity_post_ad_0".equals(tag)) {
						return new HomeAdEditBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_post_ad is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYPOSTCATEGORY: {
					if ("layout/activity_post_category_0".equals(tag)) {
						return new CategoryEditBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_post_category is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYPOSTIMAGE: {
					if ("layout/activity_post_image_0".equals(tag)) {
						return new ActivityPostImageBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_post_image is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYPOSTLANGUAGE: {
					if ("layout/activity_post_language_0".equals(tag)) {
						return new EditLanguageBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_post_language is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYREPORT: {
					if ("layout/activity_report_0".equals(tag)) {
						return new RecyclerLayoutBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYUSER: {
					if ("layout/activity_user_0".equals(tag)) {
						return new UserProfileBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTIVITYWALLDETAIL: {
					if ("layout/activity_wall_detail_0".equals(tag)) {
						return new WallDetailBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_wall_detail is invalid. Received: " + tag);
				}
				case  LAYOUT_DIALOGASKLOGIN: {
					if ("layout/dialog_ask_login_0".equals(tag)) {
						return new DialogButtonsBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for dialog_ask_login is invalid. Received: " + tag);
				}
				case  LAYOUT_DIALOGASKUPDATE: {
					if ("layout/dialog_ask_update_0".equals(tag)) {
						return new UpdateDialogBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for dialog_ask_update is invalid. Received: " + tag);
				}
				// fragment_apps uses RecyclerFrameBinding, and fragment_categories just below uses
				// FrameRecyclerBinding. The names differ only in word order, and swapping them
				// would build the wrong binding type for the view.
				case  LAYOUT_FRAGMENTAPPS: {
					if ("layout/fragment_apps_0".equals(tag)) {
						return new RecyclerFrameBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_apps is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTCATEGORIES: {
					if ("layout/fragment_categories_0".equals(tag)) {
						return new FrameRecyclerBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTCATEGORIESADMIN: {
					if ("layout/fragment_categories_admin_0".equals(tag)) {
						return new CategoriesAdminBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_categories_admin is invalid. Received: " + tag);
				}
				// fragment_favorite, layout_recycler_view_default and activity_report each have
				// their own recycler-named binding class (LinearRecyclerBinding,
				// RecyclerViewBinding, RecyclerLayoutBinding). None of them shares a binding with
				// another layout.
				case  LAYOUT_FRAGMENTFAVORITE: {
					if ("layout/fragment_favorite_0".equals(tag)) {
						return new LinearRecyclerBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTGENERAL: {
					if ("layout/fragment_general_0".equals(tag)) {
						return new BaseModelItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_general is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTHOMECOLLECTION: {
					if ("layout/fragment_home_collection_0".equals(tag)) {
						return new HomeCollectionBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_home_collection is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTHOMEPHOTOSPARENT: {
					if ("layout/fragment_home_photos_parent_0".equals(tag)) {
						return new FragmentTabsBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_home_photos_parent is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTLANGUAGE: {
					if ("layout/fragment_language_0".equals(tag)) {
						return new SwipeListFragmentBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTBOTTOMSHEETAUTHOR: {
					if ("layout/layout_bottom_sheet_author_0".equals(tag)) {
						return new AuthorSheetBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_bottom_sheet_author is invalid. Received: " + tag);
				}
				// This layout's name starts with the name of the previous case's layout, but tag
				// matching is exact equality, so "layout/layout_bottom_sheet_author_0" cannot
				// satisfy this case.
				case  LAYOUT_LAYOUTBOTTOMSHEETAUTHORIMAGEDETAIL: {
					if ("layout/layout_bottom_sheet_author_image_detail_0".equals(tag)) {
						return new ImageDetailAuthorBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_bottom_sheet_author_image_detail is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTNOTHINGTODISPLAY: {
					if ("layout/layout_nothing_to_display_0".equals(tag)) {
						return new EmptyStateBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_nothing_to_display is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTRECYCLERVIEWDEFAULT: {
					if ("layout/layout_recycler_view_default_0".equals(tag)) {
						return new RecyclerViewBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_recycler_view_default is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTTOOLBARDEFAULT: {
					if ("layout/layout_toolbar_default_0".equals(tag)) {
						return new ToolbarLayoutBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_toolbar_default is invalid. Received: " + tag);
				}
				case  LAYOUT_ROWAPPS: {
					if ("layout/row_apps_0".equals(tag)) {
						return new HomeAdItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for row_apps is invalid. Received: " + tag);
				}
				case  LAYOUT_ROWASKLANGUAGE: {
					if ("layout/row_ask_language_0".equals(tag)) {
						return new LanguageRadioBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for row_ask_language is invalid. Received: " + tag);
				}
				case  LAYOUT_ROWCATEGORY: {
					if ("layout/row_category_0".equals(tag)) {
						return new CategoryItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for row_category is invalid. Received: " + tag);
				}
				case  LAYOUT_ROWCATEGORYHOME: {
					if ("layout/row_category_home_0".equals(tag)) {
						return new CategoryCardItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for row_category_home is invalid. Received: " + tag);
				}
				case  LAYOUT_ROWCATEGORYPOST: {
					if ("layout/row_category_post_0".equals(tag)) {
						return new CategoryChipBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for row_category_post is invalid. Received: " + tag);
				}
				// row_dummy is bound to ModelBucketItemBinding. Treat it like any other entry:
				// removing it from one table but not the others leaves that layout returning null
				// or mapping to 0.
				case  LAYOUT_ROWDUMMY: {
					if ("layout/row_dummy_0".equals(tag)) {
						return new ModelBucketItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for row_dummy is invalid. Received: " + tag);
				}
				case  LAYOUT_ROWFAVCATEGORY: {
					if ("layout/row_fav_category_0".equals(tag)) {
						return new FavCategoryCardBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for row_fav_category is invalid. Received: " + tag);
				}
				case  LAYOUT_ROWIMAGEPOST: {
					if ("layout/row_image_post_0".equals(tag)) {
						return new FilePhotoItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for row_image_post is invalid. Received: " + tag);
				}
				case  LAYOUT_ROWLANGUAGE: {
					if ("layout/row_language_0".equals(tag)) {
						return new LanguageButtonBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for row_language is invalid. Received: " + tag);
				}
				case  LAYOUT_ROWLANGUAGEADMIN: {
					if ("layout/row_language_admin_0".equals(tag)) {
						return new LanguageDetailBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for row_language_admin is invalid. Received: " + tag);
				}
				// This is the highest index, 39. A new layout's case would follow it with index
				// 40.
				case  LAYOUT_ROWREPORT: {
					if ("layout/row_report_0".equals(tag)) {
						return new ReportItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for row_report is invalid. Received: " + tag);
				}
			}
		}
		// Every value stored in LAYOUT_IDS has a case above, and each case either returns or
		// throws. Null therefore means that the layout id was not in the table.
		return null;
	}

	/**
	 * Handles a layout whose content is split across several root views. No layout in this table
	 * is matched for that form: a known layout whose first view has a null tag throws, and every
	 * other path returns null.
	 */
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
		// A null or empty array returns null before any lookup, which also protects the views[0]
		// access below.
		if(views == null || views.length == 0) {
			return null;
		}
		int localizedLayoutId = LAYOUT_IDS.get(layoutId);
		if(localizedLayoutId > 0) {
			// Only the first view's tag is checked, even when the array holds several views.
			final Object tag = views[0].getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		// Also reached for known layouts whose first view does have a tag, because no binding is
		// constructed in this method.
		return null;
	}

	/**
	 * Returns the layout resource id registered for an exact tag string, or 0 when the tag is null
	 * or not registered. For example, "layout/row_dummy_0" gives R.layout.row_dummy, and
	 * "layout/row_dummy_1" gives 0.
	 */
	@Override
	public int getLayoutId(String tag) {
		// Checking for null first keeps the lookup from passing a null key and makes the null
		// result 0, the same as an unknown tag.
		if (tag == null) {
			return 0;
		}
		Integer tmpVal = LayoutIdLookup.TAG_TO_LAYOUT_ID.get(tag);
		// The ternary guards the unboxing, since converting a null Integer to int would throw a
		// NullPointerException.
		return tmpVal == null ? 0 : tmpVal;
	}

	/**
	 * Lists the other mappers this one depends on. The list holds exactly one entry, a new
	 * instance of the data binding library's base-adapter mapper, on every call.
	 */
	@Override
	public List<DataBinderMapper> collectDependencies() {
		// The capacity of 1 matches the single mapper added below.
		List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
		// A new instance is created on every call, so callers do not share a mapper object through
		// this list.
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	// Maps a view tag to its layout resource id
	public static class LayoutIdLookup {
		/**
		 * Each key must equal, character for character, the string tested in the matching switch
		 * case. If the two drift apart, getLayoutId can return a layout id whose getDataBinder
		 * call then throws for the same tag. With the default load factor, a requested capacity of
		 * 39 rounds up to 64 buckets with a resize threshold of 48, so all 39 entries fit without
		 * rehashing.
		 */
		public static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(39);

		static {
			// The "_0" suffix appears on every key, the same suffix each switch case expects. A
			// tag ending in any other number is absent from this map and maps to 0.
			TAG_TO_LAYOUT_ID.put("layout/activity_about_0", R.layout.activity_about);
			TAG_TO_LAYOUT_ID.put("layout/activity_ask_language_0", R.layout.activity_ask_language);
			TAG_TO_LAYOUT_ID.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
			TAG_TO_LAYOUT_ID.put("layout/activity_fav_category_0", R.layout.activity_fav_category);
			TAG_TO_LAYOUT_ID.put("layout/activity_home_ads_admin_0", R.layout.activity_home_ads_admin);
			TAG_TO_LAYOUT_ID.put("layout/activity_image_detail_0", R.layout.activity_image_detail);
			TAG_TO_LAYOUT_ID.put("layout/activity_post_ad_0", R.layout.activity_post_ad);
			TAG_TO_LAYOUT_ID.put("layout/activity_post_category_0", R.layout.activity_post_category);
			TAG_TO_LAYOUT_ID.put("layout/activity_post_image_0", R.layout.activity_post_image);
			TAG_TO_LAYOUT_ID.put("layout/activity_post_language_0", R.layout.activity_post_language);
			TAG_TO_LAYOUT_ID.put("layout/activity_report_0", R.layout.activity_report);
			TAG_TO_LAYOUT_ID.put("layout/activity_user_0", R.layout.activity_user);
			TAG_TO_LAYOUT_ID.put("layout/activity_wall_detail_0", R.layout.activity_wall_detail);
			TAG_TO_LAYOUT_ID.put("layout/dialog_ask_login_0", R.layout.dialog_ask_login);
			TAG_TO_LAYOUT_ID.put("layout/dialog_ask_update_0", R.layout.dialog_ask_update);
			TAG_TO_LAYOUT_ID.put("layout/fragment_apps_0", R.layout.fragment_apps);
			TAG_TO_LAYOUT_ID.put("layout/fragment_categories_0", R.layout.fragment_categories);
			TAG_TO_LAYOUT_ID.put("layout/fragment_categories_admin_0", R.layout.fragment_categories_admin);
			TAG_TO_LAYOUT_ID.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
			TAG_TO_LAYOUT_ID.put("layout/fragment_general_0", R.layout.fragment_general);
			TAG_TO_LAYOUT_ID.put("layout/fragment_home_collection_0", R.layout.fragment_home_collection);
			TAG_TO_LAYOUT_ID.put("layout/fragment_home_photos_parent_0", R.layout.fragment_home_photos_parent);
			TAG_TO_LAYOUT_ID.put("layout/fragment_language_0", R.layout.fragment_language);
			TAG_TO_LAYOUT_ID.put("layout/layout_bottom_sheet_author_0", R.layout.layout_bottom_sheet_author);
			TAG_TO_LAYOUT_ID.put("layout/layout_bottom_sheet_author_image_detail_0", R.layout.layout_bottom_sheet_author_image_detail);
			TAG_TO_LAYOUT_ID.put("layout/layout_nothing_to_display_0", R.layout.layout_nothing_to_display);
			TAG_TO_LAYOUT_ID.put("layout/layout_recycler_view_default_0", R.layout.layout_recycler_view_default);
			TAG_TO_LAYOUT_ID.put("layout/layout_toolbar_default_0", R.layout.layout_toolbar_default);
			TAG_TO_LAYOUT_ID.put("layout/row_apps_0", R.layout.row_apps);
			TAG_TO_LAYOUT_ID.put("layout/row_ask_language_0", R.layout.row_ask_language);
			TAG_TO_LAYOUT_ID.put("layout/row_category_0", R.layout.row_category);
			TAG_TO_LAYOUT_ID.put("layout/row_category_home_0", R.layout.row_category_home);
			TAG_TO_LAYOUT_ID.put("layout/row_category_post_0", R.layout.row_category_post);
			TAG_TO_LAYOUT_ID.put("layout/row_dummy_0", R.layout.row_dummy);
			TAG_TO_LAYOUT_ID.put("layout/row_fav_category_0", R.layout.row_fav_category);
			TAG_TO_LAYOUT_ID.put("layout/row_image_post_0", R.layout.row_image_post);
			TAG_TO_LAYOUT_ID.put("layout/row_language_0", R.layout.row_language);
			TAG_TO_LAYOUT_ID.put("layout/row_language_admin_0", R.layout.row_language_admin);
			// This last entry pairs with LAYOUT_ROWREPORT. Any new layout needs its tag added here
			// as well as in LAYOUT_IDS and the switch.
			TAG_TO_LAYOUT_ID.put("layout/row_report_0", R.layout.row_report);
		}
	}
}
