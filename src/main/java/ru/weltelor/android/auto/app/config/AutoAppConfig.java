/*
 * Supplies the app-specific half of a shared config base. The constructor hands the base an info
 * API, storage and an AutoInfoAdapter. The three hooks report version code, test mode and login
 * state from static App accessors, and configure builds the site description.
 */
package ru.weltelor.android.auto.app.config;

import android.content.Context;
import android.support.annotation.NonNull;

import ru.weltelor.android.auto.App;
import ru.weltelor.android.auto.api.auto.info.AutoInfoAdapter;
import ru.weltelor.android.auto.model.objects.SiteConfig;
import ru.weltelor.android.auto.r61.R;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;
import ru.weltelor.android.utils.library.mcc.app.AppConfig;
import ru.weltelor.android.utils.library.mcc.app.AppStorage;

public final class AutoAppConfig extends AppConfig {
    public AutoAppConfig(@NonNull InfoApi infoApi, @NonNull AppStorage storage) {
        super(infoApi, storage, new AutoInfoAdapter());
    }

    @Override
    protected final int getAppVersion() {
        return App.getVersionInfo().getCode();
    }

    @Override
    protected final boolean isTestMode() {
        return App.isTestMode();
    }

    @Override
    protected final boolean isAuthorized() {
        return App.getAuth().isAuthorized();
    }

    @Override
    protected final void configure() {
        Context context = App.getContext();
        // configure reads the context from App, so App must be set up before it runs. The
        // inherited siteConfig field is replaced with a fresh SiteConfig and cast back for every
        // setter.
        this.siteConfig = new SiteConfig();
        ((SiteConfig) this.siteConfig).setName("Auto.portal.example");
        // Site and portal addresses pass through App.buildUrl before they are stored, as do the
        // register and forgot links below. The share link is stored exactly as formatted from its
        // resource.
        String url = App.buildUrl("http://Auto.portal.example/");
        ((SiteConfig) this.siteConfig).setUrl(url);
        ((SiteConfig) this.siteConfig).setPortalName("portal.example");
        String portalUrl = App.buildUrl("http://portal.example/");
        ((SiteConfig) this.siteConfig).setPortalUrl(portalUrl);
        ((SiteConfig) this.siteConfig).setOptions("00100101p0000010000000");
        ((SiteConfig) this.siteConfig).setCity("Ростов-на-Дону");
        ((SiteConfig) this.siteConfig).setRegion("Ростовская область");
        ((SiteConfig) this.siteConfig).setSupportPhone(context.getString(R.string.support_phone));
        ((SiteConfig) this.siteConfig).setSupportPhoneFriendly(context.getString(R.string.support_phone_friendly));
        ((SiteConfig) this.siteConfig).setSupportEmail(context.getResources().getString(R.string.support_email));
        ((SiteConfig) this.siteConfig).setRegisterUrl(App.buildUrl(context.getString(R.string.register_url, "portal.example")));
        ((SiteConfig) this.siteConfig).setForgotUrl(App.buildUrl(context.getString(R.string.forgot_url, "portal.example")));
        ((SiteConfig) this.siteConfig).setShareUrl(context.getString(R.string.app_share_url, "61"));
    }
}
