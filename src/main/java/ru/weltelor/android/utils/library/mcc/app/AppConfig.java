/*
 * Keeps the app's info object and the subclass's site config. The constructor runs configure(),
 * then adapts the saved info, so getAppInfo works before any network call. update() fetches fresh
 * info with the subclass's version, test-mode and auth flags, swaps it in, and saves its text for
 * the next start.
 */
package ru.weltelor.android.utils.library.mcc.app;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.mcc.api.info.InfoAdapter;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;

public abstract class AppConfig {
    private static final String KEY_INFO = "info";

    protected Object siteConfig;
    private final InfoApi infoApi;
    private final AppStorage storage;
    private final InfoAdapter adapter;
    // Written by update() off the main thread.
    private volatile Object appInfo;

    public AppConfig(InfoApi infoApi, AppStorage storage, InfoAdapter adapter) {
        this.infoApi = infoApi;
        this.storage = storage;
        this.adapter = adapter;
        // Runs inside the superclass constructor, before subclass field initializers, so
        // configure() must not rely on them.
        configure();
        JSONObject info;
        try {
            info = new JSONObject(storage.get(KEY_INFO, "{}"));
        } catch (JSONException e) {
            info = new JSONObject();
        }
        // On first start, or when the saved text cannot be parsed, the adapter gets {}.
        this.appInfo = adapter.adapt(info);
    }

    protected abstract int getAppVersion();

    protected abstract boolean isTestMode();

    protected abstract boolean isAuthorized();

    protected abstract void configure();

    public final Object getSiteConfig() {
        return this.siteConfig;
    }

    public final Object getAppInfo() {
        return this.appInfo;
    }

    /**
     * Blocks on the network. When the service can't be reached, the last info stays.
     */
    public final void update() {
        try {
            JSONObject info = this.infoApi.getInfo(getAppVersion(), isTestMode(), isAuthorized());
            // Set only after the fetch succeeds; a failed getInfo leaves both the field and the
            // saved copy unchanged.
            this.appInfo = this.adapter.adapt(info);
            this.storage.put(KEY_INFO, info.toString());
        } catch (IOException | JSONException e) {
        }
    }
}
