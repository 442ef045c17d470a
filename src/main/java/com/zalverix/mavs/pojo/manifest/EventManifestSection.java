/*
 * Maps one seating section from the manifest's sections array: its exits, labels, description,
 * type, the ga_indicator flag, a numeric section id and the seat list. Every value except the id
 * is kept as raw text with no parsing or checks, so callers interpret flags and labels themselves.
 */
package com.zalverix.mavs.pojo.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventManifestSection {


    /**
     * The left and right exits are plain strings as sent, and nothing here links them to other
     * sections.
     */
    @SerializedName("left_exit")
    @Expose
    private String leftExit;
    @SerializedName("right_exit")
    @Expose
    private String rightExit;
    @SerializedName("section_description")
    @Expose
    private String sectionDescription;
    /**
     * rowLabel, seatHeader, seatLabel and sectionLabel are separate text values from the reply,
     * distinct from sectionName and sectionDescription.
     */
    @SerializedName("row_label")
    @Expose
    private String rowLabel;
    @SerializedName("seat_header")
    @Expose
    private String seatHeader;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * This is held as a String rather than a boolean, so any test against it must compare text and
     * handle null when the key is missing.
     */
    @SerializedName("ga_indicator")
    @Expose
    private String gaIndicator;
    /**
     * This is the only numeric field. It is boxed, so it is null when absent, and unboxing it then
     * throws NullPointerException.
     */
    @SerializedName("archtics_section_id")
    @Expose
    private Integer archticsSectionId;
    @SerializedName("seat_label")
    @Expose
    private String seatLabel;
    @SerializedName("section_label")
    @Expose
    private String sectionLabel;
    @SerializedName("section_name")
    @Expose
    private String sectionName;
    /**
     * Each seat is one string. The list starts empty, so an absent seats key yields an empty list,
     * while an explicit JSON null sets it to null.
     */
    @SerializedName("seats")
    @Expose
    private List<String> seats = new ArrayList<String>();

    /**
     * Returns the stored list itself, so adding or removing through it changes this section.
     */
    public List<String> getSeats() {
        return seats;
    }

    public void setSeats(List<String> seats) {
        this.seats = seats;
    }

    public String getSectionLabel() {
        return sectionLabel;
    }

    public void setSectionLabel(String sectionLabel) {
        this.sectionLabel = sectionLabel;
    }

    public Integer getArchticsSectionId() {
        return archticsSectionId;
    }

    public void setArchticsSectionId(Integer archticsSectionId) {
        this.archticsSectionId = archticsSectionId;
    }

    public String getLeftExit() {
        return leftExit;
    }

    public void setLeftExit(String leftExit) {
        this.leftExit = leftExit;
    }

    public String getRightExit() {
        return rightExit;
    }

    public void setRightExit(String rightExit) {
        this.rightExit = rightExit;
    }

    public String getSectionDescription() {
        return sectionDescription;
    }

    public void setSectionDescription(String sectionDescription) {
        this.sectionDescription = sectionDescription;
    }

    public String getRowLabel() {
        return rowLabel;
    }

    public void setRowLabel(String rowLabel) {
        this.rowLabel = rowLabel;
    }

    public String getSeatHeader() {
        return seatHeader;
    }

    public void setSeatHeader(String seatHeader) {
        this.seatHeader = seatHeader;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGaIndicator() {
        return gaIndicator;
    }

    public void setGaIndicator(String gaIndicator) {
        this.gaIndicator = gaIndicator;
    }

    public String getSeatLabel() {
        return seatLabel;
    }

    public void setSeatLabel(String seatLabel) {
        this.seatLabel = seatLabel;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

}
