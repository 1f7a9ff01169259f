// Stand-in for com.hbb20:ccp (CountryCodePicker): shows the selected country; a click lists every
// ISO country to pick from and tells the listener.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountryCodePicker extends TextView {

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    private static final String DEFAULT_NAME_CODE = "US";

    private String selectedNameCode;
    private OnCountryChangeListener countryChangeListener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        select(DEFAULT_NAME_CODE);
        setOnClickListener(v -> showPicker());
    }

    private void showPicker() {
        final String[] codes = Locale.getISOCountries();
        String[] names = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            names[i] = nameOf(codes[i]);
        }
        new AlertDialog.Builder(getContext())
                .setItems(names, (dialog, which) -> {
                    select(codes[which]);
                    if (countryChangeListener != null) {
                        countryChangeListener.onCountrySelected();
                    }
                })
                .show();
    }

    private static String nameOf(String nameCode) {
        return new Locale("", nameCode).getDisplayCountry();
    }

    private void select(String nameCode) {
        selectedNameCode = nameCode.toUpperCase(Locale.ROOT);
        setText(nameOf(selectedNameCode) + " (" + selectedNameCode + ")");
    }

    /** Selects the country of the device's locale; when it names none, the selection stays. */
    public void setAutoDetectedCountry(boolean loadDefaultWhenFails) {
        // loadDefaultWhenFails is ignored and only the locale is consulted, whereas the real
        // picker also tries the SIM and network and, when this flag is true, falls back to its
        // default country.
        setCountryForNameCode(Locale.getDefault().getCountry());
    }

    /** Selects the country of the given ISO name code; an unknown code changes nothing. */
    public void setCountryForNameCode(String countryNameCode) {
        for (String code : Locale.getISOCountries()) {
            if (code.equalsIgnoreCase(countryNameCode)) {
                select(code);
                return;
            }
        }
    }

    public void setOnCountryChangeListener(OnCountryChangeListener onCountryChangeListener) {
        countryChangeListener = onCountryChangeListener;
    }

    public String getSelectedCountryNameCode() {
        return selectedNameCode;
    }
}
