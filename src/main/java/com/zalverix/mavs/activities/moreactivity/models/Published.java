/*
 * Menu entry parsed by Gson from JSON with the keys menuTitle, type, menuUrl, menuAnalyticsTag and
 * sectionId, plus three flags that MoreAdapter2 reads to choose a row type. The JSON fields carry
 * @Expose, so they are kept even when Gson is built to skip unmarked fields; the flags carry no
 * annotations.
 */
package com.zalverix.mavs.activities.moreactivity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public
class Published {
    @SerializedName("menuTitle")
    @Expose
    private
    String menuTitle;
    @SerializedName("type")
    @Expose
    private
    String type;
    /**
     * Handed unchanged to OnMoreItemClicked on tap, together with menuAnalyticsTag.
     */
    @SerializedName("menuUrl")
    @Expose
    private
    String menuUrl;
    @SerializedName("menuAnalyticsTag")
    @Expose
    private
    String menuAnalyticsTag;
    /**
     * Boxed, so a sectionId missing from the JSON stays null rather than becoming 0.
     */
    @SerializedName("sectionId")
    @Expose
    private
    Integer sectionId;
    
    /**
     * Checked before isActiveItem by MoreAdapter2; a row with neither flag is treated as empty and
     * left unbound.
     */
    private
    boolean isHeaderItem;
    private
    boolean isActiveItem;
    private
    boolean isLabelItem;
    
    public
    boolean isHeaderItem() {
        return isHeaderItem;
    }
    
    public
    void setHeaderItem(boolean headerItem) {
        isHeaderItem = headerItem;
    }
    
    public
    boolean isActiveItem() {
        return isActiveItem;
    }
    
    public
    void setActiveItem(boolean activeItem) {
        isActiveItem = activeItem;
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
    String getMenuTitle() {
        return menuTitle;
    }
    
    public
    void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }
    
    public
    String getType() {
        return type;
    }
    
    public
    void setType(String type) {
        this.type = type;
    }
    
    public
    String getMenuUrl() {
        return menuUrl;
    }
    
    public
    void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }
    
    public
    String getMenuAnalyticsTag() {
        return menuAnalyticsTag;
    }
    
    public
    void setMenuAnalyticsTag(String menuAnalyticsTag) {
        this.menuAnalyticsTag = menuAnalyticsTag;
    }
    
    public
    Integer getSectionId() {
        return sectionId;
    }
    
    public
    void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }
    
}
