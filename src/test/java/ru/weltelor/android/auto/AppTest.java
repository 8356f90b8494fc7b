/*
 * Robolectric tests of App's state after start. They cover the site config fields, read by
 * reflection; the region in built addresses and its default; and info flowing from the local
 * server into storage and into a newly built config.
 */
package ru.weltelor.android.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.weltelor.android.auto.app.RubricDictionary;
import ru.weltelor.android.auto.app.config.AutoAppConfig;
import ru.weltelor.android.auto.r61.R;
import ru.weltelor.android.auto.ui.RegionPreferences;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;
import ru.weltelor.android.utils.library.mcc.app.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startConfiguresTheSite() throws Exception {
        // Pairs of field name and expected value, stepped through two at a time below.
        String[] expected = {"url", "http://Auto.portal.example/?region=61",
                "portalUrl", "http://portal.example/?region=61", "supportPhone", "+78632100061",
                "supportEmail", "support@portal.example",
                "registerUrl", "http://portal.example/passport/register/?region=61",
                "forgotUrl", "http://portal.example/passport/forgot/?region=61",
                "shareUrl", "http://auto.portal.example/app/?region=61"};
        for (int i = 0; i < expected.length; i += 2) {
            // Reflection, because SiteConfig has no getters for these fields; a renamed field
            // throws NoSuchFieldException.
            Field field = App.getSiteConfig().getClass().getDeclaredField(expected[i]);
            field.setAccessible(true);
            assertEquals(expected[i + 1], field.get(App.getSiteConfig()));
        }
    }

    @Test
    public void regionIsTheStoredOneElse61() {
        // Default before any region is stored.
        assertEquals("61", RegionPreferences.getRegionId(App.getContext()));
        // commit() writes synchronously, so the next read already sees "23".
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit()
                .putString(App.getContext().getString(R.string.pref_key_region_id), "23").commit();
        assertEquals("23", RegionPreferences.getRegionId(App.getContext()));
        assertEquals("http://portal.example/job/?region=23", App.buildUrl("http://portal.example/job/"));
    }

    @Test
    public void infoComesFromTheServiceIsKeptAndStaysWhenItIsDown() throws Exception {
        // A stored session makes the request expect auth=true.
        App.getStorage().put(App.Auth.KEY_SESSION, "session");
        InfoServer.update();
        // contains rather than equals, because App's own start may also have queried the server.
        assertTrue(InfoServer.queries.contains("version=1&test=false&auth=true"));
        assertEquals("Легковые автомобили", App.getRubricDictionary().getRubricTitle("car", null));

        // The server has stopped by now, so this update fails. The new config keeps what its
        // constructor read from storage, which is the info saved just above.
        AppConfig restarted = new AutoAppConfig(new InfoApi(App.getContext().getString(R.string.info_url)), App.getStorage());
        restarted.update();
        assertEquals("Легковые автомобили", ((RubricDictionary) restarted.getAppInfo()).getRubricTitle("car", null));
    }
}
