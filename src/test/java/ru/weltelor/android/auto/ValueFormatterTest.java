/*
 * Robolectric tests of ValueFormatter, built on a RubricDictionary adapted from the same info file
 * the local server sends, with no network call. They check relative dates against the current
 * time, titles made from a rubric and extra parts, phrases for ranges, lists, names and sort,
 * match highlighting, number grouping and reading flags.
 */
package ru.weltelor.android.auto;

import static org.junit.Assert.*;

import android.text.Spannable;

import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.weltelor.android.auto.api.auto.info.AutoInfoAdapter;
import ru.weltelor.android.auto.api.auto.param.RubricParams;
import ru.weltelor.android.auto.app.RubricDictionary;
import ru.weltelor.android.auto.app.format.ValueFormatter;
import ru.weltelor.android.auto.r61.R;
import ru.weltelor.android.utils.library.LocaleUtils;

@RunWith(RobolectricTestRunner.class)
public class ValueFormatterTest {
    private final ValueFormatter formatter;

    public ValueFormatterTest() throws Exception {
        // Decoded as UTF-8 so the Cyrillic titles come through intact.
        JSONObject info = new JSONObject(new String(InfoServer.document(), "UTF-8"));
        this.formatter = new ValueFormatter(App.getContext(), (RubricDictionary) new AutoInfoAdapter().adapt(info));
    }

    private String relative(int days) {
        GregorianCalendar calendar = LocaleUtils.now();
        // add() rolls over month and year ends, so -1 on the first of a month gives the last day
        // of the previous month.
        calendar.add(GregorianCalendar.DAY_OF_MONTH, days);
        return this.formatter.formatRelativeDate(calendar);
    }

    @Test
    public void relativeDates() {
        String time = this.formatter.formatDate(R.string.format_date_simple, LocaleUtils.now());
        assertEquals("Сегодня, " + time, relative(0));
        assertEquals("Завтра, " + time, relative(1));
        assertEquals("Вчера, " + time, relative(-1));
        // Months are zero-based, so 2 is March. A date away from today prints in full with a
        // zero-padded time.
        assertEquals("8 марта 2020, 09:05", this.formatter.formatRelativeDate(new GregorianCalendar(2020, 2, 8, 9, 5)));
    }

    @Test
    public void titles() {
        assertEquals("Автозапчасти Bosch", this.formatter.formatTitle(new RubricParams("gears", null), "Bosch", null));
        // Both extra parts present: the title is them joined, without the rubric title.
        assertEquals("Toyota Camry", this.formatter.formatTitle(new RubricParams("car", null), "Toyota", "Camry"));
        // A subrubric's title replaces the rubric's; an empty second part adds nothing.
        assertEquals("Автомобили с пробегом", this.formatter.formatTitle(new RubricParams("car", "used"), null, ""));
    }

    @Test
    public void rangesListsAndSort() throws Exception {
        JSONObject query = new JSONObject("{\"price\":{\"min\":100,\"max\":500},\"year\":{\"max\":2015}}");
        // Resource 0 adds no suffix. year has only max, so the phrase gives an upper bound alone.
        assertEquals("по цене от 100 до 500", this.formatter.formatRange(R.string.t_query_sort_by_price, 0, "price", query));
        assertEquals("по году выпуска до 2015 Поиск", this.formatter.formatRange(R.string.t_query_sort_by_year, R.string.search, "year", query));
        // coupe has no title in the dictionary, so getValueTitle keeps the value itself.
        assertEquals("Седан, coupe", this.formatter.formatValues(new JSONArray("[\"sedan\",\"coupe\"]"), "car", "body"));
        // Ids 1 and 2 are looked up as titles by id.
        assertEquals("Toyota, Lada", this.formatter.formatNames(new JSONArray("[1,2]")));
        assertEquals("Сортировка по цене, по возрастанию", this.formatter.formatSort("Price", true));
        // A sort field with no title leaves the name empty but keeps the direction.
        assertEquals("Сортировка , по убыванию", this.formatter.formatSort("Mileage", false));
    }

    @Test
    public void matchNumberAndFlags() throws Exception {
        // Matching ignores case: CAMRY is found at characters 7 to 12 of "Toyota Camry".
        Spannable text = ValueFormatter.highlightMatch("Toyota Camry", "CAMRY", 0xFFFFFF00);
        Object span = text.getSpans(0, 12, Object.class)[0];
        assertEquals(7, text.getSpanStart(span));
        assertEquals(12, text.getSpanEnd(span));
        // An empty query adds no span.
        assertEquals(0, ValueFormatter.highlightMatch("Toyota", "", 0).getSpans(0, 6, Object.class).length);
        // Thousands are grouped by non-breaking spaces.
        assertEquals("1\u00a0234\u00a0567", this.formatter.formatNumber(1234567));
        JSONObject flags = new JSONObject("{\"a\":true,\"b\":1,\"c\":0}");
        // true and the non-zero number 1 count as set; 0 does not.
        assertTrue(ValueFormatter.isFlagSet(flags, "a"));
        assertTrue(ValueFormatter.isFlagSet(flags, "b"));
        assertFalse(ValueFormatter.isFlagSet(flags, "c"));
    }
}
