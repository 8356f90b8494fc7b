/*
 * Turns listing and search-query data into display text: dates relative to now, titles from mark
 * and model, min and max ranges, joined lists, sort labels and highlighted matches. Rubric, value
 * and id titles come from the RubricDictionary, and lists are joined with one separator string
 * read from resources. A single SimpleDateFormat serves every date call, and formatDate re-applies
 * its pattern each time, so the pattern left by one call does not carry into the next.
 */
package ru.weltelor.android.auto.app.format;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.BackgroundColorSpan;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.weltelor.android.auto.api.auto.param.RubricParams;
import ru.weltelor.android.auto.app.RubricDictionary;
import ru.weltelor.android.auto.r61.R;
import ru.weltelor.android.utils.library.LocaleUtils;

public final class ValueFormatter {
    public Context context;
    public RubricDictionary appInfo;
    private SimpleDateFormat dateFormat;
    private NumberFormat numberFormat;
    private String separator;

    public ValueFormatter(Context context, RubricDictionary appInfo) {
        this.context = context;
        this.appInfo = appInfo;
        // Month names come from a resource array instead of the locale's own, so every date
        // printed here uses those names.
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(LocaleUtils.LOCALE);
        dateFormatSymbols.setMonths(context.getResources().getStringArray(R.array.russian_months));
        this.dateFormat = new SimpleDateFormat(context.getString(R.string.format_date_default), LocaleUtils.LOCALE);
        this.dateFormat.setDateFormatSymbols(dateFormatSymbols);
        this.numberFormat = DecimalFormat.getInstance(LocaleUtils.LOCALE);
        this.separator = context.getString(R.string.t_query_separator);
    }

    public final String formatDate(int patternId, GregorianCalendar calendar) {
        this.dateFormat.applyPattern(this.context.getString(patternId));
        return this.dateFormat.format(calendar.getTime());
    }

    public final String formatRelativeDate(GregorianCalendar calendar) {
        GregorianCalendar now = LocaleUtils.now();
        // These midnight copies compare calendar days only.
        GregorianCalendar today = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        GregorianCalendar day = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Signed seconds from now to the date, where positive means the future. Example: at 10:00,
        // a date at 18:00 the same day gives 28800, which leads to the today string.
        int seconds = Math.round((float) ((calendar.getTimeInMillis() - now.getTimeInMillis()) / 1000L));
        if (seconds > 0) {
            // A future date gets the today or tomorrow wording only within 30 days (2592000
            // seconds). Anything else falls through to the full date and time.
            if (seconds <= 2592000) {
                if (day.equals(today)) {
                    return this.context.getResources().getString(R.string.sd_today, formatDate(R.string.format_date_simple, calendar));
                }
                // Tomorrow means a day start exactly one day after today's start.
                if (day.getTimeInMillis() == DateUtils.DAY_IN_MILLIS + today.getTimeInMillis()) {
                    return this.context.getResources().getString(R.string.sd_tomorrow, formatDate(R.string.format_date_simple, calendar));
                }
            }
        } else {
            // Zero seconds and past dates land here. The same day reads as today and the previous
            // day as yesterday, so 23:00 yesterday seen at 10:00 gives the yesterday string.
            if (day.equals(today)) {
                return this.context.getResources().getString(R.string.sd_today, formatDate(R.string.format_date_simple, calendar));
            }
            if (day.getTimeInMillis() == today.getTimeInMillis() - DateUtils.DAY_IN_MILLIS) {
                return this.context.getResources().getString(R.string.sd_yesterday, formatDate(R.string.format_date_simple, calendar));
            }
        }
        return formatDate(R.string.format_date_with_time, calendar);
    }

    public final String formatTitle(RubricParams rubricParams, String mark, String model) {
        StringBuilder builder = new StringBuilder();
        // Example: rubric gears with mark M and model N gives the parts prefix, then M, a space
        // and N. For gears the prefix alone keeps the builder non-empty, so the dictionary
        // fallback is reached only for other rubrics with neither mark nor model.
        if (rubricParams.rubric.equals("gears")) {
            builder.append("Автозапчасти ");
        }
        if (!TextUtils.isEmpty(mark)) {
            builder.append(mark);
        }
        if (!TextUtils.isEmpty(model)) {
            builder.append(" ").append(model);
        }
        if (builder.length() != 0) {
            return builder.toString();
        }
        return this.appInfo.getRubricTitle(rubricParams.rubric, rubricParams.subrubric);
    }

    /**
     * Lets a caller building a query summary put the separator only between parts: an empty
     * builder gets an empty string.
     */
    public final String separatorIfNotEmpty(StringBuilder builder) {
        if (builder.length() > 0) {
            return this.separator;
        }
        return "";
    }

    /**
     * True for a JSON true or for a value that reads as the number 1, so both true and 1 count as
     * set.
     */
    public static boolean isFlagSet(JSONObject object, String key) {
        return object.optBoolean(key) || object.optLong(key) == 1L;
    }

    /**
     * A unitId of 0 means no unit. Example: a year title with min 2005, max 2010 and no unit gives
     * the title, then от 2005, then до 2010. A bound missing from the range object is left out.
     */
    public final String formatRange(int titleId, int unitId, String key, JSONObject object) {
        StringBuilder builder = new StringBuilder();
        String title = this.context.getString(titleId);
        String unit;
        if (unitId == 0) {
            unit = "";
        } else {
            unit = this.context.getString(unitId);
        }
        builder.append(title);

        // The value under key is read as an object that holds optional min and max bounds.
        JSONObject range = object.optJSONObject(key);
        if (range.has("min")) {
            builder.append(" ").append("от ").append(range.optString("min"));
        }

        if (range.has("max")) {
            builder.append(" ").append("до ").append(range.optString("max"));
        }

        if (unit.length() > 0) {
            builder.append(" ").append(unit);
        }
        return builder.toString();
    }

    /**
     * Each raw value is replaced by its dictionary title for this rubric and field. An empty array
     * yields an empty string.
     */
    public final String formatValues(JSONArray values, String rubric, String field) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length(); i++) {
            if (i > 0) {
                builder.append(this.separator);
            }
            builder.append(this.appInfo.getValueTitle(values.optString(i), rubric, field));
        }
        return builder.toString();
    }

    /**
     * Joins the same way as formatValues, but each entry is a numeric id resolved through the
     * dictionary.
     */
    public final String formatNames(JSONArray ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.length(); i++) {
            if (i > 0) {
                builder.append(this.separator);
            }
            builder.append(this.appInfo.getTitleById(ids.optLong(i)));
        }
        return builder.toString();
    }

    /**
     * Only Price, DateUpdate and Year have a field title, and any other field leaves it empty. The
     * order title is always filled, and both are inserted into the sort title resource.
     */
    public final String formatSort(String sortField, boolean ascending) {
        String fieldTitle = "";
        String orderTitle = "";

        if (sortField.equals("Price")) {
            fieldTitle = this.context.getString(R.string.t_query_sort_by_price);
        } else if (sortField.equals("DateUpdate")) {
            fieldTitle = this.context.getString(R.string.t_query_sort_by_date);
        } else if (sortField.equals("Year")) {
            fieldTitle = this.context.getString(R.string.t_query_sort_by_year);
        }

        if (ascending) {
            orderTitle = this.context.getString(R.string.t_query_sort_asc);
        } else {
            orderTitle = this.context.getString(R.string.t_query_sort_desc);
        }
        return this.context.getString(R.string.t_query_sort_title, fieldTitle, orderTitle);
    }

    /**
     * Highlights only the first case-insensitive match. Example: text Red Car with query car gives
     * a background span from 4 to 7. An empty query or no match returns the text unstyled.
     */
    public static Spannable highlightMatch(String text, String query, int color) {
        SpannableString spannableString = new SpannableString(text);
        if (!TextUtils.isEmpty(query)) {
            int start = text.toLowerCase().indexOf(query.toLowerCase());
            if (start != -1) {
                int end = start + query.length();
                spannableString.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public final String formatNumber(long value) {
        return this.numberFormat.format(value);
    }

}
