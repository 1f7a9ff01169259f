// Stand-in for androidx.appcompat:appcompat (AlertDialog): a framework alert dialog built from a
// Builder (title, single-choice list, positive and negative buttons).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * This stub's dialog is a framework android.app.AlertDialog, whereas appcompat's AlertDialog
 * extends AppCompatDialog. Code here that expects the framework type therefore accepts it.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence[] mItems;
        private int mCheckedItem;
        private DialogInterface.OnClickListener mItemListener;
        private CharSequence mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                            DialogInterface.OnClickListener listener) {
            mItems = items;
            mCheckedItem = checkedItem;
            mItemListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public AlertDialog show() {
            final AlertDialog dialog = new AlertDialog(mContext);
            dialog.setTitle(mTitle);
            dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
            ListView list = new ListView(mContext);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(mContext,
                    android.R.layout.simple_list_item_single_choice, mItems));
            if (mCheckedItem >= 0) {
                list.setItemChecked(mCheckedItem, true);
            }
            list.setOnItemClickListener((parent, view, position, id) -> mItemListener.onClick(dialog, position));
            dialog.setView(list);
            dialog.show();
            return dialog;
        }
    }
}
