/*
 * Holds one card's data as Gson parses it: each field takes the JSON key named in its
 * @SerializedName, and the getters and setters read and replace those values.
 */
package com.zalverix.tixcardmodule.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardDetails {
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a string, number,
     * boolean, map or list.
     */
    @SerializedName("alt")
    @Expose
    private Object alt;
    /**
     * The JSON key is "action", not the field name, so changing the annotation value breaks
     * parsing of this field.
     */
    @SerializedName("action")
    @Expose
    private CardAction cardAction;
    @SerializedName("cardImage")
    @Expose
    private String cardImage;
    @SerializedName("libraryImageGuid")
    @Expose
    private String libraryImageGuid;
    /**
     * A boxed Integer, so it stays null when the JSON has no "status" key.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public Integer getStatus() {
        return status;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public Object getAlt() {
        return alt;
    }
    public void setAlt(Object alt) {
        this.alt = alt;
    }
    public String getCardImage() {
        return cardImage;
    }
    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }
    public String getLibraryImageGuid() {
        return libraryImageGuid;
    }
    public void setLibraryImageGuid(String libraryImageGuid) {
        this.libraryImageGuid = libraryImageGuid;
    }

    public CardAction getCardAction() {
        return cardAction;
    }

    public void setCardAction(CardAction cardAction) {
        this.cardAction = cardAction;
    }
}
