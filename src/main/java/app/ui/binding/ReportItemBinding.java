/*
 * Binds one report card to a ReportModel and an OnItemClickListener. setReport and setCallback
 * store their value, mark a dirty bit and request a rebind; executeBindings then snapshots the
 * bits, derives texts, images and visibility from the report and pushes them to the views. The
 * report is observed as local field 0, so a whole-object change on it marks the card dirty again.
 * Four ClickListener instances forward clicks to onItemClick, which reads the current listener and
 * report at click time and passes the clicked part on.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.adapter.ImageBindingAdapter;

import com.ks.loveimage.R;
import com.ks.wallz.CircleImageView;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.ProfileImage;
import com.ks.wallz.data.data.ReportModel;
import com.ks.wallz.data.data.Urls;
import com.ks.wallz.data.data.User;

import app.ui.listener.OnItemClickListener;
import app.ui.listeners.ClickListener;

public class ReportItemBinding extends ReportBaseBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Null, so no view is mapped by id alone.
     */
    public static final SparseIntArray VIEW_IDS = null;

    /**
     * Starting at -1 sets every bit until invalidateAll narrows it to the full-rebind bit.
     */
    public long mDirtyFlags = -1L;
    public final CardView mboundView0;
    public final LinearLayout mboundView1;
    public final CircleImageView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView resolvedText;
    public final View.OnClickListener resolvedClickListener;
    public final View.OnClickListener photoClickListener;
    public final View.OnClickListener actionClickListener;
    public final View.OnClickListener cardClickListener;

    public ReportItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the card root, 1 to 5 its inner views, 6 the photo, 7 the action button
        // and 8 the resolved-by text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private ReportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which setReport uses for the report.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[7]
                , (AppCompatImageView) bindings[6]
                );
        // Clearing each tag removes the layout tag mapBindings used to find that view.
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.resolvedText = (TextView) bindings[8];
        this.resolvedText.setTag(null);
        // Storing the binding on the root lets it be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The second argument is the sourceId handed to onItemClick.
        resolvedClickListener = new ClickListener(this, 4);
        photoClickListener = new ClickListener(this, 2);
        actionClickListener = new ClickListener(this, 3);
        cardClickListener = new ClickListener(this, 1);
        // Sets only the full-rebind bit, so the first executeBindings both attaches listeners and
        // binds the report.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (2 == variableId) {
            setReport((ReportModel) variable);
        }
        else if (11 == variableId) {
            setCallback((OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered report, is observed.
        switch (localFieldId) {
            case 0 :
                ReportModel reportModel = (ReportModel) object;
                return setFieldDirty(fieldId);
        }
        return false;
    }

    public final boolean setFieldDirty(int fieldId) {
        // Field id 0 stands for a change to the whole object; a change to one named property
        // returns false and leaves the flags alone, so the card is not rebound for it.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setReport(ReportModel report) {
        // Registering under local field 0 starts observing the new report and drops the old one,
        // so its change events reach onFieldChange.
        updateRegistration(0, report);
        this.report = report;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // requestRebind schedules executeBindings instead of updating views at once.
        super.requestRebind();
    }

    public void setCallback(OnItemClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            // executeBindings never reads 0x2. The listener is read only at click time in
            // onItemClick, so replacing it needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a change made while binding sets new bits
        // and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportModel report = this.report;
        // bit 0: report changed, bit 2: full rebind
        long reportDirtyFlags = 0x5L & dirtyFlags;
        boolean reportNotSolved = false;
        String reasonString;
        String userFullName;
        String photoUrlsRegular;
        String avatarUrl;
        boolean isSolved;
        String resolvedByString;
        String createdAtText;

        if (reportDirtyFlags != 0) {
            String solvedAtText;
            Photo photo;
            User user;
            String reason;
            User solvedBy;
            // A null report leaves all texts null and isSolved false, which makes
            // reportNotSolved true.
            if (report != null) {
                isSolved = report.isSolved();
                solvedAtText = report.getSolved_atText();
                photo = report.getPhoto();
                user = report.getUser();
                reason = report.getReason();
                solvedBy = report.getSolved_by();
                createdAtText = report.getCreated_atText();
            } else {
                createdAtText = null;
                isSolved = false;
                solvedAtText = null;
                photo = null;
                user = null;
                reason = null;
                solvedBy = null;
            }
            reportNotSolved = !isSolved;
            // The reason and resolved-by lines are format strings filled with the report values,
            // null ones included.
            reasonString = this.mboundView5.getResources().getString(R.string.reason, reason);
            Urls photoUrls;
            if (photo != null) {
                photoUrls = photo.getUrls();
            } else {
                photoUrls = null;
            }
            ProfileImage profileImage;
            if (user != null) {
                userFullName = user.getFullName();
                profileImage = user.getProfile_image();
            } else {
                userFullName = null;
                profileImage = null;
            }
            // Each nested value is null when its parent is null, so a report without photo, user
            // or solver still binds.
            String solvedByFullName = solvedBy != null ? solvedBy.getFullName() : null;
            photoUrlsRegular = photoUrls != null ? photoUrls.getRegular() : null;
            avatarUrl = profileImage != null ? profileImage.getSmall() : null;
            resolvedByString = this.resolvedText.getResources().getString(R.string.resolved_by, solvedByFullName, solvedAtText);
        } else {
            photoUrlsRegular = null;
            userFullName = null;
            createdAtText = null;
            reasonString = null;
            resolvedByString = null;
            isSolved = false;
            avatarUrl = null;
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(actionClickListener);
            this.iconView.setOnClickListener(photoClickListener);
            this.mboundView1.setOnClickListener(cardClickListener);
            this.resolvedText.setOnClickListener(resolvedClickListener);
        }
        if (reportDirtyFlags != 0) {
            // The action button and the resolved-by text get opposite visibility flags, so an
            // unsolved report offers the action and a solved one shows who resolved it.
            ImageBindingAdapter.setVisible(this.actionButton, reportNotSolved);
            ImageBindingAdapter.loadImage(this.iconView, photoUrlsRegular, null, null, null);
            ImageBindingAdapter.loadImage(this.mboundView2, avatarUrl, null, null, null);
            TextViewBindingAdapter.setText(this.mboundView3, userFullName);
            TextViewBindingAdapter.setText(this.mboundView4, createdAtText);
            TextViewBindingAdapter.setText(this.mboundView5, reasonString);
            TextViewBindingAdapter.setText(this.resolvedText, resolvedByString);
            ImageBindingAdapter.setVisible(this.resolvedText, isSolved);
        }
    }

    // sourceId: 1 = card, 2 = photo, 3 = action button, 4 = resolved-by text
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // Listener and report are read at click time, so a click uses the latest values;
                // nothing is sent unless both are set.
                OnItemClickListener listener = this.listener;
                ReportModel report = this.report;
                if (listener != null && report != null) {
                    listener.onItemClicked(view, report.getUser());
                }
                break;
            }
            case 2: {
                OnItemClickListener listener = this.listener;
                ReportModel report = this.report;
                if (listener != null && report != null) {
                    listener.onItemClicked(view, report.getPhoto());
                }
                break;
            }
            case 3: {
                OnItemClickListener listener = this.listener;
                ReportModel report = this.report;
                // Unlike the other cases only the listener is checked, so it can receive a null
                // report.
                if (listener != null) {
                    listener.onItemClicked(view, report);
                }
                break;
            }
            case 4: {
                OnItemClickListener listener = this.listener;
                ReportModel report = this.report;
                if (listener != null && report != null) {
                    listener.onItemClicked(view, report.getSolved_by());
                }
                break;
            }
        }
    }
}
