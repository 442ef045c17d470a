/*
 * Holds one home-feed entry. Most of its fields are strings that Gson fills from the JSON keys
 * named in @SerializedName, and the rest are unannotated type flags and a promotion object set
 * through their setters. Each field is reached only through its own getter and setter, and no
 * method reads or combines two fields, so the class keeps no rule about which fields go together.
 * The flags are independent booleans, all false on a new object, so nothing stops two from being
 * true at once; any code that branches on them decides which one wins.
 */
package com.zalverix.mavs.activities.homeactivity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeDetail {

    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnailImage")
    @Expose
    private String thumbnailImage;
    @SerializedName("imageURL")
    @Expose
    private String imageURL;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("authorName")
    @Expose
    private String authorName;
    @SerializedName("backgroundImageURL")
    @Expose
    private String backgroundImageURL;
    @SerializedName("publishedDate")
    @Expose
    private String publishedDate;
    @SerializedName("screenName")
    @Expose
    private String screenName;
    @SerializedName("fullText")
    @Expose
    private String fullText;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    @SerializedName("mediaURL")
    @Expose
    private String mediaURL;
    @SerializedName("mediaType")
    @Expose
    private String mediaType;
    @SerializedName("newsId")
    @Expose
    private String newsId;
    @SerializedName("videoId")
    @Expose
    private String videoId;
    @SerializedName("twitterId")
    @Expose
    private String twitterId;
    @SerializedName("creationStamp")
    @Expose
    private String creationStamp;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON value has: a map for an
     * object, a list for an array, a Double for a number, or a String. Callers must check the
     * runtime type before casting.
     */
    @SerializedName("meta")
    @Expose
    private Object meta;
    @SerializedName("listImage")
    @Expose
    private String listImage;
    @SerializedName("taxonomy")
    @Expose
    private String taxonomy;
    @SerializedName("syndication")
    @Expose
    private String syndication;
    @SerializedName("videoUUID")
    @Expose
    private String videoUUID;
    @SerializedName("mp4")
    @Expose
    private String mp4;
    private boolean isNewsItem;
    private boolean isTweetItem;
    private boolean isVideoItem;
    private boolean isQuestionItem;
    private boolean isSatisfyChatItem;
    private boolean isEmptySpaceItem;
    private boolean isPromotionFeed;

    /**
     * Returns null until setHomePromotionFeed assigns it, since the field has no initializer.
     */
    public HomePromotionFeed getHomePromotionFeed() {
        return homePromotionFeed;
    }

    private HomePromotionFeed homePromotionFeed;

    /**
     * Reports only the flag set through setEmptySpaceItem and does not look at the text or image
     * fields, so an entry can hold content and still be marked empty.
     */
    public boolean isEmptySpaceItem() {
        return isEmptySpaceItem;
    }

    public void setEmptySpaceItem(boolean emptySpaceItem) {
        this.isEmptySpaceItem = emptySpaceItem;
    }

    /**
     * Returned exactly as received. No parsing or time-zone handling happens here, so comparing
     * two stamps compares text.
     */
    public String getCreationStamp() {
        return creationStamp;
    }

    public void setCreationStamp(String creationStamp) {
        this.creationStamp = creationStamp;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public String getFullText() {
        return fullText;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaURL() {
        return mediaURL;
    }

    public void setMediaURL(String mediaURL) {
        this.mediaURL = mediaURL;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public void setVideoUUID(String videoUUID) {
        this.videoUUID = videoUUID;
    }

    public String getSyndication() {
        return syndication;
    }

    public void setSyndication(String syndication) {
        this.syndication = syndication;
    }

    public String getTaxonomy() {
        return taxonomy;
    }

    public void setTaxonomy(String taxonomy) {
        this.taxonomy = taxonomy;
    }

    public String getListImage() {
        return listImage;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public Object getMeta() {
        return meta;
    }

    public void setMeta(Object meta) {
        this.meta = meta;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getBackgroundImageURL() {
        return backgroundImageURL;
    }

    public void setBackgroundImageURL(String backgroundImageURL) {
        this.backgroundImageURL = backgroundImageURL;
    }

    /**
     * Stored apart from videoUUID and mp4. None is derived from another, so any of them may be
     * null on its own.
     */
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Kept as the raw JSON string, like creationStamp, with no date parsing.
     */
    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public boolean isNewsItem() {
        return isNewsItem;
    }

    public void setNewsItem(boolean newsItem) {
        this.isNewsItem = newsItem;
    }

    public boolean isTweetItem() {
        return isTweetItem;
    }

    public void setTweetItem(boolean tweetItem) {
        this.isTweetItem = tweetItem;
    }

    public boolean isVideoItem() {
        return isVideoItem;
    }

    public void setVideoItem(boolean videoItem) {
        this.isVideoItem = videoItem;
    }

    public boolean isQuestionItem() {
        return isQuestionItem;
    }

    public void setQuestionItem(boolean questionItem) {
        this.isQuestionItem = questionItem;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public boolean isSatisfyChatItem() {
        return isSatisfyChatItem;
    }

    public void setSatisfyChatItem(boolean satisfyChatItem) {
        isSatisfyChatItem = satisfyChatItem;
    }

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    /**
     * This flag and homePromotionFeed are set separately. It can be true while
     * getHomePromotionFeed returns null, or false while a feed object is attached.
     */
    public boolean isPromotionFeed() {
        return isPromotionFeed;
    }

    public void setPromotionFeed(boolean promotionFeed) {
        isPromotionFeed = promotionFeed;
    }

    /**
     * Stores the reference as given, so later changes to the passed HomePromotionFeed show through
     * this item.
     */
    public void setHomePromotionFeed(HomePromotionFeed homePromotionFeed) {
        this.homePromotionFeed = homePromotionFeed;
    }
}
