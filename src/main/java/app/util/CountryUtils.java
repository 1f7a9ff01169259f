package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.ui.util.AppPreferences;

import com.ks.wallz.App;

import java.util.Locale;

public class CountryUtils {

    /**
     * Gets the user's country code.
     * A stored admin country or a previously saved
     * country is returned first. Otherwise the code is
     * read from the SIM card or telecom provider via
     * {@link TelephonyManager#getSimCountryIso()}
     * or {@link TelephonyManager#getNetworkCountryIso()}
     * and saved.
     *
     * @return the lower-case country code or null.
     */
    public static String getCountryCode() {
        // Order of precedence: the admin country, then the saved country, then the SIM, then the
        // network.
        SharedPreferences appSettings = AppPreferences.getInstance().prefs;
        String country = appSettings.getString("ADMIN_COUNTRY", "");
        if (!TextUtils.isEmpty(country)) {
            // The stored values are lower-cased on each read. Only the telephony result is saved.
            return country.toLowerCase();
        }

        String countryCode = appSettings.getString("COUNTRY", "");
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode.toLowerCase();
        }

        String code = null;
        Context context = App.instance;

        try {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            String value = telephonyManager.getSimCountryIso();
            // Only a two-letter value is accepted. Anything else falls through to the network
            // check.
            if (value != null && value.length() == 2) {
                // SIM country code is available
                code = value.toLowerCase(Locale.US);
            } else if (telephonyManager.getPhoneType()
                    != TelephonyManager.PHONE_TYPE_CDMA) {
                value = telephonyManager.getNetworkCountryIso();
                if (value != null && value.length() == 2) {
                    // network country code is available
                    code = value.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
            // Covers devices whose telephony service throws. Such failures end in a null result.
            App.instance.logException(e, CountryUtils.class, true);
        }

        // save the country code to be used later on
        if (code != null && !TextUtils.isEmpty(code)) {
            appSettings.edit().putString("COUNTRY", code).apply();
            return code.toLowerCase();
        }

        // Nothing is saved, so the next call queries telephony again.
        return null;
    }

}
