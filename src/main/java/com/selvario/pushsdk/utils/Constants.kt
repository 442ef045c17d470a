/*
 * Collects the string keys, preference names, channel identifiers, event codes and media type
 * names that the SDK's files share, so that whoever writes a map entry, bundle extra or preference
 * and whoever reads it agree on the same text. PayloadBuilder fills its settings map under the
 * KEY_PL_ keys. PPEventListener reads bundle extras under the EVENT_CAROUSAL_ keys and compares
 * the EVENT_ integer codes.
 */
package com.selvario.pushsdk.utils

object Constants {

    /**
     * build() requires the value under this key and the value under KEY_PL_SERVER_SECRET to each
     * be a String of at least six characters.
     */
    const val KEY_PL_SERVER_KEY = "ServerKey"
    const val KEY_PL_SMALL_ICON_ID = "smallIconId"
    const val KEY_PL_LARGE_ICON_ID = "largeIconId"
    const val KEY_PL_TITLE = "title"
    const val KEY_PL_BODY = "body"
    const val KEY_PL_CALLBACK = "callback"
    const val KEY_FULLSCREEN = "fullscreen"
    const val KEY_PL_ENABLE_DEBUG = "enableDebug"
    const val KEY_PL_LOCATION_GRANTED = "locationPermission"
    const val KEY_PL_BACKGROUND_LOCATION_GRANTED = "backgroundLocationPermission"
    const val KEY_PL_START_TIME = "startTime"
    const val KEY_PL_VIDEO_CONTROL_OPTIONS = "videoControlOptions"
    const val KEY_PL_METADATA = "META_DATA"
    const val KEY_NEW_POLL = "newPoll"
    const val KEY_PL_SOUND = "sound"
    const val KEY_PL_SERVER_SECRET = "ServerSecret"
    /**
     * build() always stores false under this key, and AWSAuthority reads it to choose between the
     * test host and the production address.
     */
    const val KEY_PL_STAGING = "Staging"
    const val KEY_PL_CHECK_USER_LOCATION = "UserLocation"
    const val KEY_PL_COLOR = "color"
    const val KEY_PL_VIDEO_OVERLAY = "showVideoOverlay"
    const val KEY_PL_APP_VERSION = "appVersion"
    const val KEY_PL_DOWNLOAD_OPTION = "downLoadOption"
    const val KEY_BANNER_URL = "bannerURL"
    const val KEY_CONTENT_META_DATA = "contentMetadata"
    const val KEY_CONTENT_FILE = "contentFile"
    const val KEY_BUTTONS = "buttons"
    const val KEY_ANSWER = "answer"
    const val KEY_QUESTION = "question"
    const val KEY_FROM_PUSH = "fromPush"
    const val KEY_PUSH_RECEIVED = "received"
    const val KEY_PUSH_ID = "pushID"
    const val KEY_ZOOM_TYPE_FILL = "zoomTypeFill"
    /**
     * Shares its text with KEY_DOWNLOAD_SUCCESS, so a map or bundle that uses both keys holds only
     * one entry.
     */
    const val KEY_DOWNLOADED = "downloaded"
    const val KEY_LINK_OPENED = "link_opened"
    const val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"
    const val PREF_REPLACEMENTS = "PREF_REPLACEMENTS"
    const val KEY_CONTENT_ITEM = "contentItem"
    /**
     * Same text as PRESENTATION_TYPE_CAROUSEL.
     */
    const val KEY_CAROUSEL_TYPE = "CAROUSEL"
    const val KEY_DOWNLOAD_SUCCESS = "downloaded"
    const val KEY_DOWNLOAD_FAIL = "download_failed"
    const val KEY_DOWNLOAD_VIEWED = "viewed"
    /**
     * PPEventListener reports this status when an intent carries a non-empty PPNotificationId.
     */
    const val KEY_DOWNLOAD_OPENED = "opened"
    const val NOTIFICATION_CHANNEL_ID = "PushSDKChannel"
    const val NOTIFICATION_CHANNEL_NAME = "Selvario Channel"
    const val CAROUSEL_NOTIFICATION_CHANNEL_ID = "PushSDKCAROUSELChannel"
    const val CAROUSEL_NOTIFICATION_CHANNEL_NAME = "Selvario Carousel Channel"
    const val PREF_NAME = "pref_selvario"
    /**
     * Only the two arrow codes make PPEventListener forward a click; codes 3 and 4 are not acted
     * on there.
     */
    const val EVENT_LEFT_ARROW_CLICKED: Int = 1
    const val EVENT_RIGHT_ARROW_CLICKED: Int = 2
    const val EVENT_CAROUSEL_ITEM_CLICKED: Int = 3
    const val EVENT_STANDARD_URL_CLICKED: Int = 4
    const val EVENT_CAROUSAL_CURRENT_INDEX = "CarousalItemCurrentIndex"
    const val EVENT_CAROUSAL_ITEM_CONTENT_ID = "CarousalItemContentId"
    const val EVENT_CAROUSAL_ITEM_CLICKED_KEY = "CarousalItemClicked"
    const val EVENT_CAROUSAL_ITEM_NOTIFICATION_ID = "CarousalItemNotificationId"
    const val EVENT_CAROUSAL_ITEM_URL = "CarousalItemUrl"
    const val EVENT_STANDARD_ITEM_URL = "StandardItemUrl"
    const val EVENT_STANDARD_EVENT_URL_KEY = "StandardItemUrlKey"
    const val CAROUSAL_EVENT_FIRED_INTENT_FILTER = "com.selvario.CAROUSALNOTIFICATIONFIRED"
    const val CAROUSAL_SET_UP_KEY = "iCAROUSAL_SET_UP_KEY"
    const val MEDIA_TYPE_VIDEO = "VIDEO"
    const val MEDIA_TYPE_BANNER = "IMAGE"
    const val PRESENTATION_TYPE_CAROUSEL = "CAROUSEL"
    const val PRESENTATION_TYPE_BANNER = "BANNER"
    const val KEY_VIDEO_EXPIRY = "video_expiry"
}
