/*
 * Plain mutable holder for one entry: a label, two analytics tags, four flags named for web view,
 * normal, blank and header rows, and strings for a web view address and an activity name. Each
 * field has a getter and a setter and no other logic, so booleans read false and strings null
 * until set. Nothing ties the flags together: a caller can set several at once, and whoever reads
 * the model decides which one wins. Boolean setters drop the "is" prefix, so setWebView writes
 * isWebView.
 */
package com.zalverix.mavs.activities.teamactivity.models;

public class TeamModel {
    private String label;
    private String analyticsTag;
    private String secondAnalyticsTag;
    private boolean isWebView;
    private boolean isNormalItem;
    private boolean isBlankItem;
    private boolean isHeaderItem;
    private String webViewURL;
    private String activityName;

    public boolean isNormalItem() {
        return isNormalItem;
    }

    public void setNormalItem(boolean normalItem) {
        isNormalItem = normalItem;
    }

    public boolean isBlankItem() {
        return isBlankItem;
    }

    public void setBlankItem(boolean blankItem) {
        isBlankItem = blankItem;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAnalyticsTag() {
        return analyticsTag;
    }

    public void setAnalyticsTag(String analyticsTag) {
        this.analyticsTag = analyticsTag;
    }

    public boolean isWebView() {
        return isWebView;
    }

    public void setWebView(boolean webView) {
        isWebView = webView;
    }

    public String getWebViewURL() {
        return webViewURL;
    }

    public void setWebViewURL(String webViewURL) {
        this.webViewURL = webViewURL;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getSecondAnalyticsTag() {
        return secondAnalyticsTag;
    }

    public void setSecondAnalyticsTag(String secondAnalyticsTag) {
        this.secondAnalyticsTag = secondAnalyticsTag;
    }

    public boolean isHeaderItem() {
        return isHeaderItem;
    }

    public void setHeaderItem(boolean headerItem) {
        isHeaderItem = headerItem;
    }
}
