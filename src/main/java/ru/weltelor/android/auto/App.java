/*
 * Sets up the process-wide services when the app starts and hands them out through static getters
 * on the single instance. Storage is created first because both the session check and the config
 * read from it. The config is built synchronously from the info last saved, then a background
 * thread asks the info service for a fresh copy. Readers may therefore see the saved info until
 * that thread finishes. buildUrl adds the user's region to any portal address.
 */
package ru.weltelor.android.auto;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import ru.weltelor.android.auto.app.RubricDictionary;
import ru.weltelor.android.auto.app.config.AutoAppConfig;
import ru.weltelor.android.auto.model.objects.SiteConfig;
import ru.weltelor.android.auto.r61.R;
import ru.weltelor.android.auto.ui.RegionPreferences;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;
import ru.weltelor.android.utils.library.mcc.app.AppConfig;
import ru.weltelor.android.utils.library.mcc.app.AppStorage;

public final class App extends Application {
    /**
     * Set in onCreate. Before that, getContext returns null and every other static getter throws
     * NullPointerException.
     */
    private static App instance;
    private AppStorage storage;
    private Auth auth;
    private VersionInfo versionInfo;
    private AppConfig config;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        this.storage = new AppStorage(this);
        this.auth = new Auth(this.storage);
        try {
            // Flag 0 asks for no extra package details; only versionCode is used, and it is later
            // sent with the info request.
            this.versionInfo = new VersionInfo(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
        // The AppConfig constructor already adapts the saved info, so getRubricDictionary works at
        // once, with an empty dictionary on first start.
        this.config = new AutoAppConfig(new InfoApi(getString(R.string.info_url)), this.storage);
        // update() blocks on the network, so it runs off the main thread. The thread is never
        // joined; the volatile field in AppConfig publishes its result.
        new Thread(new Runnable() {
            public final void run() {
                App.this.config.update();
            }
        }).start();
    }

    public static Context getContext() {
        return instance;
    }

    public static VersionInfo getVersionInfo() {
        return instance.versionInfo;
    }

    public static boolean isTestMode() {
        return instance.getResources().getBoolean(R.bool.test_mode);
    }

    public static Auth getAuth() {
        return instance.auth;
    }

    public static AppStorage getStorage() {
        return instance.storage;
    }

    public static AppConfig getConfig() {
        return instance.config;
    }

    public static SiteConfig getSiteConfig() {
        // Holds whatever the config's configure() stored; the cast throws ClassCastException if
        // that is another type.
        return (SiteConfig) instance.config.getSiteConfig();
    }

    public static RubricDictionary getRubricDictionary() {
        // The info object is whatever the config's adapter returned; AutoInfoAdapter returns a
        // RubricDictionary.
        return (RubricDictionary) instance.config.getAppInfo();
    }

    public static String buildUrl(String url) {
        return Uri.parse(url).buildUpon().appendQueryParameter("region", RegionPreferences.getRegionId(instance)).build().toString();
    }

    public static final class VersionInfo {
        private final int code;

        VersionInfo(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }
    }

    public static final class Auth {
        // AppStorage key of the login session.
        public static final String KEY_SESSION = "session";
        private final AppStorage storage;

        Auth(AppStorage storage) {
            this.storage = storage;
        }

        public final boolean isAuthorized() {
            // Any stored value, even an empty string, counts as signed in; only an absent key does
            // not.
            return this.storage.get(KEY_SESSION, null) != null;
        }
    }
}
