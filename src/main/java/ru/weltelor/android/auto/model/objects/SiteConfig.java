/*
 * Holds the site's names, addresses, region and support contacts as plain strings, each set
 * through its own setter. supportPhone is the only field with a getter; MainActivity dials it.
 * AppTest reads the other fields by reflection using their declared names, so renaming a field
 * breaks those tests. Unset fields stay null.
 */
package ru.weltelor.android.auto.model.objects;

public final class SiteConfig {
    private String name;
    private String url;
    private String portalName;
    private String portalUrl;
    private String options;
    private String city;
    private String region;
    /**
     * Dialed as given after "tel:", so it must be a dialable number.
     */
    private String supportPhone;
    private String supportPhoneFriendly;
    private String supportEmail;
    private String registerUrl;
    private String forgotUrl;
    private String shareUrl;

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setPortalName(String portalName) {
        this.portalName = portalName;
    }

    public final void setPortalUrl(String portalUrl) {
        this.portalUrl = portalUrl;
    }

    public final void setOptions(String options) {
        this.options = options;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final String getSupportPhone() {
        return this.supportPhone;
    }

    public final void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    public final void setSupportPhoneFriendly(String supportPhoneFriendly) {
        this.supportPhoneFriendly = supportPhoneFriendly;
    }

    public final void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public final void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public final void setForgotUrl(String forgotUrl) {
        this.forgotUrl = forgotUrl;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
