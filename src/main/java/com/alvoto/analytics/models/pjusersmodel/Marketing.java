/*
 * Gson model for marketing consent: one overall marketingAllowed value plus five per-channel
 * Boolean flags for call, email, mail, push notification and SMS. The accessors only read or
 * replace fields; nothing here derives one flag from another.
 */
package com.alvoto.analytics.models.pjusersmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Marketing {
    /**
     * No link between marketingAllowed and the channel flags is kept, so updating one leaves the
     * others unchanged.
     */
    @SerializedName("call_marketing_allowed")
    @Expose
    public Boolean callMarketingAllowed;
    @SerializedName("email_marketing_allowed")
    @Expose
    public Boolean emailMarketingAllowed;
    @SerializedName("mail_marketing_allowed")
    @Expose
    public Boolean mailMarketingAllowed;
    /**
     * Unlike the channel flags this is a String, so it is stored as the text received and can
     * carry values other than true and false.
     */
    @SerializedName("marketing_allowed")
    @Expose
    public String marketingAllowed;
    @SerializedName("push_notification_marketing_allowed")
    @Expose
    public Boolean pushNotificationMarketingAllowed;
    @SerializedName("sms_marketing_allowed")
    @Expose
    public Boolean smsMarketingAllowed;

    /**
     * Boxed getters return null for an absent key; unboxing that into a boolean throws
     * NullPointerException.
     */
    public Boolean getCallMarketingAllowed() {
        return callMarketingAllowed;
    }

    public Boolean getEmailMarketingAllowed() {
        return emailMarketingAllowed;
    }

    public Boolean getMailMarketingAllowed() {
        return mailMarketingAllowed;
    }

    public String getMarketingAllowed() {
        return marketingAllowed;
    }

    public Boolean getPushNotificationMarketingAllowed() {
        return pushNotificationMarketingAllowed;
    }

    public Boolean getSmsMarketingAllowed() {
        return smsMarketingAllowed;
    }

    public void setCallMarketingAllowed(Boolean callMarketingAllowed) {
        this.callMarketingAllowed = callMarketingAllowed;
    }

    public void setEmailMarketingAllowed(Boolean emailMarketingAllowed) {
        this.emailMarketingAllowed = emailMarketingAllowed;
    }

    public void setMailMarketingAllowed(Boolean mailMarketingAllowed) {
        this.mailMarketingAllowed = mailMarketingAllowed;
    }

    public void setMarketingAllowed(String marketingAllowed) {
        this.marketingAllowed = marketingAllowed;
    }

    public void setPushNotificationMarketingAllowed(Boolean pushNotificationMarketingAllowed) {
        this.pushNotificationMarketingAllowed = pushNotificationMarketingAllowed;
    }

    public void setSmsMarketingAllowed(Boolean smsMarketingAllowed) {
        this.smsMarketingAllowed = smsMarketingAllowed;
    }
}
