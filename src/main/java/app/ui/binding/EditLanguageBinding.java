/*
 * Binds an edit-language form to a Language object in both directions. executeBindings copies the
 * language's title, image and country into the inputs, image view and checkbox, and two
 * InverseBindingListeners write the image-URL and title inputs back into the same object as the
 * text changes. setLanguage registers the object as observed local field 0, so a whole-object
 * change sets bit 0x1 and schedules another pass. invalidateAll sets bit 0x2, which also installs
 * the toolbar summary and the text watchers. A null language leaves the views empty and drops
 * edits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hbb20.CountryCodePicker;
import com.ks.loveimage.R;
import com.ks.wallz.data.data.Language;

import app.ui.adapter.ImageBindingAdapter;

public class EditLanguageBinding extends EditLanguageBindingBase {

    /**
     * Slot 0, the root layout, holds the toolbar include in slot 5. The 9 slots are tagged views 0
     * to 4, the include at 5, and the id-found views 6 to 8 from SPARSE_IDS.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[] {"layout_toolbar_default"}, new int[] {5},
            new int[] {R.layout.layout_toolbar_default});
    }

    public static final SparseIntArray SPARSE_IDS;

    static {
        SPARSE_IDS = new SparseIntArray();
        SPARSE_IDS.put(R.id.tvCountry, 6);
        SPARSE_IDS.put(R.id.ccp, 7);
        SPARSE_IDS.put(R.id.btnPost, 8);
    }

    public final AbstractToolbarBinding toolbar;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    public final AppCompatEditText imageUrlInput;

    public final AppCompatEditText titleInput;

    /**
     * mapBindings returns the 9-slot array whose indexes the private constructor casts into the
     * base views and this class's fields.
     */
    public EditLanguageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 9, INCLUDES, SPARSE_IDS));
    }

    private EditLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the language at local id LANGUAGE_LOCAL_FIELD. The checkbox is in a tagged slot (4)
        // because its checked state is bound.
        super(bindingComponent, root, 1,
            (AppCompatButton)bindings[8],
            (CountryCodePicker)bindings[7],
            (AppCompatCheckBox)bindings[4],
            (TextView)bindings[6]
        );

        // Clears the tags that mapBindings read on the tagged views. Views in slots 6 to 8 were
        // found by id and are left as they are.
        this.checkBox.setTag(null);
        toolbar = (AbstractToolbarBinding)bindings[5];
        // Links the toolbar binding so its rebind requests go through this one.
        setContainedBinding(toolbar);
        this.rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        this.imageView = (AppCompatImageView)bindings[1];
        imageView.setTag(null);
        this.imageUrlInput = (AppCompatEditText)bindings[2];
        imageUrlInput.setTag(null);
        this.titleInput = (AppCompatEditText)bindings[3];
        titleInput.setTag(null);
        // Lets DataBindingUtil.getBinding on the root view return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Local id under which setLanguage registers the language and onFieldChange recognises its
     * changes.
     */
    private static final int LANGUAGE_LOCAL_FIELD = 0;
    
    /**
     * Bits: 0x1 language set or changed, 0x2 full rebind. The value is -1 until invalidateAll in
     * the constructor replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    /**
     * Variable id 2 is the language; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setLanguage((Language) variable);
            ;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case LANGUAGE_LOCAL_FIELD:
                return onChangeLanguage(fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a whole-object change, sets 0x1 and returns true so a rebind is scheduled;
     * other field ids are ignored.
     */
    public final boolean onChangeLanguage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot-and-clear under the lock, so bits set while views are being written start a new
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String languageImage = null;
        java.lang.String languageTitle = null;
        com.ks.wallz.data.data.Language language = mLanguage;
        boolean languageCountryJavaLangStringNull = false;
        java.lang.String languageCountry = null;

        // Mask 0x3 means a language change and a full rebind both refresh the language views. With
        // a null language all three reads stay null, so the null test on country yields true.
        if ((dirtyFlags & 0x3L) != 0) {

            if (language != null) {
                // read language.title
                languageTitle = language.getTitle();
                // read language.image
                languageImage = language.getImage();
                // read language.country
                languageCountry = language.getCountry();
            }

                // read language.country == null
                languageCountryJavaLangStringNull = (languageCountry) == (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The checkbox shows whether the country is absent. A language with a country gives
            // unchecked; a language without one, or no language, gives checked. setChecked runs
            // only when the state differs.
            if (this.checkBox.isChecked() != languageCountryJavaLangStringNull) {
                this.checkBox.setChecked(languageCountryJavaLangStringNull);
            }
            // The same image string feeds the image view and the URL input. Typing a URL updates
            // the language through imageUrlChanged, but the image view changes only on a later
            // pass with bit 0x1 or 0x2.
            ImageBindingAdapter.loadImage(this.imageView, languageImage, null, null, null);
            TextViewBindingAdapter.setText(this.imageUrlInput, languageImage);
            TextViewBindingAdapter.setText(this.titleInput, languageTitle);
        }
        // Runs only on a full rebind, so the summary and watchers are installed once and not on
        // every language change. The watchers call imageUrlChanged and titleChanged whenever the
        // input text changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.toolbar.setSummary(getRoot().getResources().getString(R.string.edit_language));
        	TextViewBindingAdapter.setTextWatcher(imageUrlInput, null, null, null, imageUrlChanged);
        	TextViewBindingAdapter.setTextWatcher(titleInput, null, null, null, titleChanged);
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }
        /**
         * Copies the URL input's text into the language's image on each text change. With no
         * language set, the text is not kept anywhere.
         */
        public InverseBindingListener imageUrlChanged = new InverseBindingListener() {

            @Override
            public void onChange() {
              String imageUrlInputGetText = TextViewBindingAdapter.getTextString(imageUrlInput);
              // localize variables for thread safety
              com.ks.wallz.data.data.Language language = mLanguage;
              boolean languageJavaLangObjectNull = false;

              languageJavaLangObjectNull = (language) != (null);
              if (languageJavaLangObjectNull) {

                  language.setImage(imageUrlInputGetText);
              }
            }
        };
        /**
         * Same as imageUrlChanged, for the title input and the language's title.
         */
        public InverseBindingListener titleChanged = new InverseBindingListener() {

            @Override
            public void onChange() {
              String titleInputGetText = TextViewBindingAdapter.getTextString(titleInput);
              // localize variables for thread safety
              com.ks.wallz.data.data.Language language = mLanguage;
              boolean languageJavaLangObjectNull = false;

              languageJavaLangObjectNull = (language) != (null);
              if (languageJavaLangObjectNull) {

                  language.setTitle(titleInputGetText);
              }
            }
        };
    /**
     * Pending if any own bit is set or the toolbar binding has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x2. A full pass then refreshes the language views through the 0x3
     * mask and also reinstalls the summary and watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLanguage(Language language) {
        // The new language is registered at LANGUAGE_LOCAL_FIELD before it is stored, so its changes reach
        // onChangeLanguage.
        updateRegistration(LANGUAGE_LOCAL_FIELD, language);
        this.mLanguage = language;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 matches the variable id in setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
