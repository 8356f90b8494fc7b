/*
 * Robolectric tests of MainActivity. Each setUp fetches info from the local server, builds the
 * activity and fills a RoboMenu by calling onCreateOptionsMenu directly. Tests drive items through
 * click(), which runs the selection, drains the main looper and returns the next started intent,
 * or null if none. They cover orientation, the title, search text, opening sections as an app or a
 * web page, saving and renaming queries, and dialing support.
 */
package ru.weltelor.android.auto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import ru.weltelor.android.auto.r61.R;
import ru.weltelor.android.auto.ui.SaveQueryClickListener;
import ru.weltelor.android.auto.ui.SaveQueryDialog;
import ru.weltelor.android.auto.ui.ScreenLayout;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private Menu menu;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so its title comes from the fetched rubric titles.
        InfoServer.update();
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        this.menu = new RoboMenu(this.activity);
        this.activity.onCreateOptionsMenu(this.menu);
    }

    private static String saved(String name) {
        return App.getStorage().get(SaveQueryClickListener.KEY_PREFIX + name, null);
    }

    private Intent click(int id) {
        this.activity.onOptionsItemSelected(this.menu.findItem(id));
        // Runs posted main-thread work, such as showing a dialog, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(this.activity).getNextStartedActivity();
    }

    @Test
    public void portraitUnlessLargeAndWide() {
        // The default test screen is not large, so the activity locks portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, this.activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("w480dp-h800dp-large-port");
        assertFalse(new ScreenLayout(this.activity).isLarge);
        RuntimeEnvironment.setQualifiers("w1024dp-h768dp-large-land");
        MainActivity large = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, large.getRequestedOrientation());
    }

    @Test
    public void titleIsTheQueryTitle() {
        assertEquals("Легковые автомобили", this.activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void searchPutsItsTextIntoTheParams() {
        SearchView searchView = (SearchView) this.menu.findItem(MainActivity.SEARCH).getActionView();
        // SearchViewHelper leaves no left padding on the text field.
        assertEquals(0, searchView.findViewById(R.id.search_src_text).getPaddingLeft());
        // true submits, which calls onQueryTextSubmit.
        searchView.setQuery("камри", true);
        assertEquals("камри", this.activity.params.optString("text"));
    }

    @Test
    public void sectionOpensItsAppWhereInstalledElseItsPage() {
        // No app is installed for AUTO, so the page opens with the default region 61.
        Intent page = click(Section.AUTO.ordinal());
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://auto.portal.example/car/?region=61", page.getDataString());
        assertEquals("http://portal.example/?region=61", click(Section.NEWS.ordinal()).getDataString());

        ShadowPackageManager packageManager = shadowOf(this.activity.getPackageManager());
        ComponentName news = new ComponentName("ru.example.android.news.r61", "ru.example.android.news.r61.Main");
        // An activity with a MAIN/LAUNCHER filter is what getLaunchIntentForPackage finds.
        packageManager.addActivityIfNotPresent(news);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(news, launcher);
        // The expected component means sectionPackages maps WEATHER to this package; NEWS, clicked
        // before the install, still got its page.
        assertEquals(news, click(Section.WEATHER.ordinal()).getComponent());
    }

    @Test
    public void saveQueryNeedsANameAndReplacesTheOneItWasShownWith() throws Exception {
        this.activity.params.setText("камри");
        click(MainActivity.SAVE_QUERY);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = (EditText) dialog.findViewById(R.id.et_str_value);
        // Shown without a name, the dialog fills in the rubric title.
        assertEquals("Легковые автомобили", name.getText().toString());

        // A name of spaces only counts as empty: the dialog stays open and the field shows an
        // error.
        name.setText("  ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(name.getError());

        name.setText("Мой запрос");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        JSONObject saved = new JSONObject(saved("Мой запрос"));
        assertEquals("car", saved.getString("rubric"));
        assertEquals("камри", saved.getJSONObject("params").getString("text"));

        // Shown again with the saved name, so confirming under the new name must remove the old
        // entry.
        new SaveQueryDialog(this.activity).show(this.activity.rubricParams, this.activity.params, "Мой запрос");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_str_value)).setText("Камри");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(saved("Мой запрос"));
        assertNotNull(saved("Камри"));
    }

    @Test
    public void callDialsTheChosenSupportNumber() {
        click(MainActivity.CALL);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is the only number offered, the support phone.
        shadowOf(dialog.getListView()).performItemClick(0);
        Intent dial = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+78632100061", dial.getDataString());
    }
}
