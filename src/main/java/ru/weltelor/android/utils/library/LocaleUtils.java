/*
 * Fixed Russian locale and a calendar of the current moment in it.
 */
package ru.weltelor.android.utils.library;

import java.util.GregorianCalendar;
import java.util.Locale;

public final class LocaleUtils {
    public static final Locale LOCALE = new Locale("ru", "RU");

    public static GregorianCalendar now() {
        return new GregorianCalendar(LOCALE);
    }
}
