/*
 * Reads the saved region id from the default shared preferences under a key taken from resources,
 * and falls back to 61 when none is stored.
 */
package ru.weltelor.android.auto.ui;

import android.content.Context;
import android.preference.PreferenceManager;

import ru.weltelor.android.auto.r61.R;

public final class RegionPreferences {
    public static String getRegionId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_key_region_id), "61");
    }
}
