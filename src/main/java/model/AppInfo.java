/*
 * Holds one promoted app's name, icon link and app link, fixed at construction. AdsHelper fills
 * them from the "application_name", "icon_link" and "application_link" keys.
 */
package model;

/**
 * One app of the "more apps" list.
 */
public class AppInfo {

    private String application_name;
    private String icon_link;
    private String application_link;

    public AppInfo(String application_name, String icon_link, String application_link) {
        this.application_name = application_name;
        this.icon_link = icon_link;
        this.application_link = application_link;
    }

    public String getApplication_name() {
        return application_name;
    }

    public String getIcon_link() {
        return icon_link;
    }

    public String getApplication_link() {
        return application_link;
    }
}
