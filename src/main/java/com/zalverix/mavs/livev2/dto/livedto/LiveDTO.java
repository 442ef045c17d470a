/*
 * Top-level object that Gson fills from the keys success, message and data, with the last one
 * parsed into Data. The other fields carry no @SerializedName and are set through setters. They
 * hold play-by-play and video lists, a ShotChartDTO, and flags for whether the data was parsed and
 * whether the game is live.
 */
package com.zalverix.mavs.livev2.dto.livedto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalverix.mavs.livev2.dto.shotchartdto.ShotChartDTO;
import com.zalverix.mavs.livev2.model.LivePlayByPlay;
import com.zalverix.mavs.livev2.model.LiveVideosModel;

import java.util.ArrayList;

public class LiveDTO {

    /**
     * This is boxed, so it is null when the key is missing. In that case if (getSuccess()) throws
     * NullPointerException, while Boolean.TRUE.equals(getSuccess()) does not.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * As a primitive boolean, this reads false until setDataParsedSuccessfully(true) is called.
     */
    private boolean isDataParsedSuccessfully;

    private boolean isGameLive;

    /**
     * Both lists are null until their setters run. Their getters return the stored list, so edits
     * made through it change this object.
     */
    private ArrayList<LivePlayByPlay> playByPlayArrayList;

    private ArrayList<LiveVideosModel> videosModelArrayList;

    /**
     * This stays null unless setShotChartDTO is called.
     */
    private ShotChartDTO shotChartDTO;

    public ShotChartDTO getShotChartDTO() {
        return shotChartDTO;
    }

    public void setShotChartDTO(ShotChartDTO shotChartDTO) {
        this.shotChartDTO = shotChartDTO;
    }

    public ArrayList<LivePlayByPlay> getPlayByPlayArrayList() {
        return playByPlayArrayList;
    }

    public void setPlayByPlayArrayList(ArrayList<LivePlayByPlay> playByPlayArrayList) {
        this.playByPlayArrayList = playByPlayArrayList;
    }

    public ArrayList<LiveVideosModel> getVideosModelArrayList() {
        return videosModelArrayList;
    }

    public void setVideosModelArrayList(ArrayList<LiveVideosModel> videosModelArrayList) {
        this.videosModelArrayList = videosModelArrayList;
    }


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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public boolean isDataParsedSuccessfully() {
        return isDataParsedSuccessfully;
    }

    public void setDataParsedSuccessfully(boolean dataParsedSuccessfully) {
        isDataParsedSuccessfully = dataParsedSuccessfully;
    }

    public boolean isGameLive() {
        return isGameLive;
    }

    public void setGameLive(boolean gameLive) {
        isGameLive = gameLive;
    }
}
