/*
 * Serves both as a list entry and as a reply object read by Gson. Plain flags mark an entry as a
 * header, an action type or a player, each with its own title. isChecked keeps a selection, and
 * highlightsFilterMainModels nests further entries of the same type. The @SerializedName fields
 * success, message and data sit beside these flags but share no storage with them. Setting
 * isSuccess never changes success, and the reverse also holds.
 */
package com.zalverix.mavs.highlightsfilter.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HighlightsFilterMainModel {

    /**
     * This field is separate from the boxed success field below, and only setSuccess(boolean) and
     * isSuccess() read or write it.
     */
    private boolean isSuccess;

    private boolean isHeader;

    private boolean isActionType;

    private boolean isPlayer;

    private String headingTitle;

    private String actionTypeTitle;

    private String playerTitle;

    private boolean isChecked;

    /**
     * This stays null until set, so a caller walking nested entries must check it before
     * iterating.
     */
    private ArrayList<HighlightsFilterMainModel> highlightsFilterMainModels;

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * A call such as setSuccess(true) binds here, because an exact primitive match beats boxing,
     * while setSuccess(Boolean.TRUE) goes to the Boolean version.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getHeadingTitle() {
        return headingTitle;
    }

    public void setHeadingTitle(String headingTitle) {
        this.headingTitle = headingTitle;
    }

    public boolean isActionType() {
        return isActionType;
    }

    public void setActionType(boolean actionType) {
        isActionType = actionType;
    }

    public boolean isPlayer() {
        return isPlayer;
    }

    public void setPlayer(boolean player) {
        isPlayer = player;
    }

    public String getActionTypeTitle() {
        return actionTypeTitle;
    }

    public void setActionTypeTitle(String actionTypeTitle) {
        this.actionTypeTitle = actionTypeTitle;
    }

    public String getPlayerTitle() {
        return playerTitle;
    }

    public void setPlayerTitle(String playerTitle) {
        this.playerTitle = playerTitle;
    }

    public ArrayList<HighlightsFilterMainModel> getHighlightsFilterMainModels() {
        return highlightsFilterMainModels;
    }

    public void setHighlightsFilterMainModels(ArrayList<HighlightsFilterMainModel> highlightsFilterMainModels) {
        this.highlightsFilterMainModels = highlightsFilterMainModels;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    /**
     * Gson fills this from the "success" key, and it stays null when the key is absent.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private HighlightsFilterDataModel data;

    /**
     * This may return null, so unboxing it in a condition throws NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public HighlightsFilterDataModel getData() {
        return data;
    }

    public void setData(HighlightsFilterDataModel data) {
        this.data = data;
    }

}
