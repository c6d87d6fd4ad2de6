/*
 * Pairs the service's "status" flag with its list of AppInfo. Both are set once by the constructor
 * and read back unchanged.
 */
package model;

import java.util.List;

/**
 * The promotion service's answer: whether it succeeded, and its apps.
 */
public class AppsData {

    private boolean status;
    private List<AppInfo> data;

    public AppsData(boolean status, List<AppInfo> data) {
        this.status = status;
        this.data = data;
    }

    public boolean getStatus() {
        return status;
    }

    public List<AppInfo> getData() {
        return data;
    }
}
