/*
 * String key-value store over the private SharedPreferences file "app". Writes use apply(), which
 * updates memory at once and saves to disk in the background.
 */
package ru.weltelor.android.utils.library.mcc.app;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppStorage {
    private final SharedPreferences preferences;

    public AppStorage(Context context) {
        this.preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public final String get(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public final void put(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
    }

    public final void remove(String key) {
        this.preferences.edit().remove(key).apply();
    }
}
