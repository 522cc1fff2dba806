/*
 * Formats a date as the English short month, a two-digit day, a comma and a four-digit year.
 */
package noval.reader.lfive.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ThisUtils {

    public static String changePerfiYMDtoEn(Date date) {
        return new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(date);
    }
}
