/*
 * Formats a Date as two-digit day, short month name and four-digit year.
 */
package app.ui.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    public static DateFormatter instance;

    public static DateFormatter getInstance() {
        if(instance != null) {
            return instance;
        }
        instance = new DateFormatter();
        return instance;
    }

    public String format(Date date) {
        // A new formatter is built per call, so none is shared between callers; Locale.US keeps
        // month names in English on any device.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        return simpleDateFormat.format(date.getTime());
    }
}
