/*
 * Plain holder for one row of MoreAdapter: its text, whether it is a header, and, for label rows,
 * where a tap leads and which analytics tag is sent first.
 */
package com.zalverix.mavs.activities.moreactivity.models;

public
class MoreDataClass {
    private
    String label;
    /**
     * Read by MoreAdapter to pick the header layout; header rows use only label.
     */
    private
    boolean isHeaderItem;
    private
    boolean isActivity;
    private
    boolean isLabelItem;
    /**
     * Chooses the target on tap: true opens webViewURL in a Custom Tab, false starts the activity
     * named by activityName.
     */
    private
    boolean isWebView;
    private
    String webViewURL;
    private
    String analyticTag;
    
    /**
     * Passed to Class.forName, so it needs the package-qualified class name; a null or unknown
     * name is only logged.
     */
    private String activityName;
    
    
    public
    String getLabel() {
        return label;
    }
    
    public
    void setLabel(String label) {
        this.label = label;
    }
    
    public
    boolean isWebView() {
        return isWebView;
    }
    
    public
    void setWebView(boolean webView) {
        isWebView = webView;
    }
    
    public
    boolean isActivity() {
        return isActivity;
    }
    
    public
    void setActivity(boolean activity) {
        isActivity = activity;
    }
    
    public
    boolean isHeaderItem() {
        return isHeaderItem;
    }
    
    public
    void setHeaderItem(boolean headerItem) {
        isHeaderItem = headerItem;
    }
    
    public
    boolean isLabelItem() {
        return isLabelItem;
    }
    
    public
    void setLabelItem(boolean labelItem) {
        isLabelItem = labelItem;
    }
    
    public
    String getWebViewURL() {
        return webViewURL;
    }
    
    public
    void setWebViewURL(String webViewURL) {
        this.webViewURL = webViewURL;
    }
    
    public
    String getActivityName() {
        return activityName;
    }
    
    public
    void setActivityName(String activityName) {
        this.activityName = activityName;
    }
    
    public
    String getAnalyticTag() {
        return analyticTag;
    }
    
    public
    void setAnalyticTag(String analyticTag) {
        this.analyticTag = analyticTag;
    }
    
    
}
