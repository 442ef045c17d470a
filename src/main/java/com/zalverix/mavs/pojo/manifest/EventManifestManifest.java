/*
 * Maps the manifest object nested in EventManifestCommand1, which holds three summary objects plus
 * the list of EventManifestSection entries, each bound by SerializedName for Gson. The getters
 * hand back the stored references, so edits to the returned list change this object.
 */
package com.zalverix.mavs.pojo.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventManifestManifest {


    @SerializedName("section_summary")
    @Expose
    private EventManifestSectionSummary sectionSummary;
    @SerializedName("total_summary")
    @Expose
    private EventManifestTotalSummary totalSummary;
    @SerializedName("price_level_summary")
    @Expose
    private EventManifestPriceLevelSummary priceLevelSummary;
    /**
     * The list starts empty, so callers can iterate it without a null check when the sections key
     * is absent. An explicit JSON null, or setSections(null), still leaves it null.
     */
    @SerializedName("sections")
    @Expose
    private List<EventManifestSection> sections = new ArrayList<EventManifestSection>();


    public EventManifestSectionSummary getSectionSummary() {
        return sectionSummary;
    }

    public void setSectionSummary(EventManifestSectionSummary sectionSummary) {
        this.sectionSummary = sectionSummary;
    }

    public EventManifestTotalSummary getTotalSummary() {
        return totalSummary;
    }

    public void setTotalSummary(EventManifestTotalSummary totalSummary) {
        this.totalSummary = totalSummary;
    }

    public EventManifestPriceLevelSummary getPriceLevelSummary() {
        return priceLevelSummary;
    }

    public void setPriceLevelSummary(EventManifestPriceLevelSummary priceLevelSummary) {
        this.priceLevelSummary = priceLevelSummary;
    }


    public List<EventManifestSection> getSections() {
        return sections;
    }

    public void setSections(List<EventManifestSection> sections) {
        this.sections = sections;
    }

}
