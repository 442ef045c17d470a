/*
 * Maps the manifest object inside seats Command1. It holds an EventSummary, an
 * AdaClassAttributeSummary, a ClassAttributeMapping, a list of SectionDetail and a list of
 * PriceCodeDetail. Gson fills each field from its SerializedName key. The getters return the
 * stored objects and lists directly, so changes made through them alter this manifest.
 */
package com.zalverix.mavs.pojo.seats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Manifest {


    @SerializedName("event_summary")
    @Expose
    private EventSummary eventSummary;
    @SerializedName("ada_class_attribute_summary")
    @Expose
    private AdaClassAttributeSummary adaClassAttributeSummary;
    @SerializedName("class_attribute_mapping")
    @Expose
    private ClassAttributeMapping classAttributeMapping;
    /**
     * Both lists start empty, so an absent key leaves an empty list that can still be iterated. An
     * explicit JSON null, or a null passed to the setter, replaces it with null.
     */
    @SerializedName("section_details")
    @Expose
    private List<SectionDetail> sectionDetails = new ArrayList<SectionDetail>();
    @SerializedName("price_code_details")
    @Expose
    private List<PriceCodeDetail> priceCodeDetails = new ArrayList<PriceCodeDetail>();

    public EventSummary getEventSummary() {
        return eventSummary;
    }

    public void setEventSummary(EventSummary eventSummary) {
        this.eventSummary = eventSummary;
    }

    public AdaClassAttributeSummary getAdaClassAttributeSummary() {
        return adaClassAttributeSummary;
    }

    public void setAdaClassAttributeSummary(AdaClassAttributeSummary adaClassAttributeSummary) {
        this.adaClassAttributeSummary = adaClassAttributeSummary;
    }

    public ClassAttributeMapping getClassAttributeMapping() {
        return classAttributeMapping;
    }

    public void setClassAttributeMapping(ClassAttributeMapping classAttributeMapping) {
        this.classAttributeMapping = classAttributeMapping;
    }

    public List<SectionDetail> getSectionDetails() {
        return sectionDetails;
    }

    public void setSectionDetails(List<SectionDetail> sectionDetails) {
        this.sectionDetails = sectionDetails;
    }

    public List<PriceCodeDetail> getPriceCodeDetails() {
        return priceCodeDetails;
    }

    public void setPriceCodeDetails(List<PriceCodeDetail> priceCodeDetails) {
        this.priceCodeDetails = priceCodeDetails;
    }

}
