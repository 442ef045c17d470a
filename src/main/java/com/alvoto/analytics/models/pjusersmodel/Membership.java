/*
 * Gson model of five independent Boolean membership and ticket-buyer flags, each read from an
 * is_-prefixed snake_case key. Every flag is boxed, so an absent key yields null and the model can
 * tell unknown from false.
 */
package com.alvoto.analytics.models.pjusersmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Membership {
    /**
     * Several flags may be true at once; no exclusivity is enforced, for example between season
     * ticket holder and single game ticket buyer.
     */
    @SerializedName("is_club_member")
    @Expose
    public Boolean isClubMember;
    @SerializedName("is_loyalty_program_member")
    @Expose
    public Boolean isLoyaltyProgramMember;
    @SerializedName("is_season_ticket_holder")
    @Expose
    public Boolean isSeasonTicketHolder;
    @SerializedName("is_single_game_ticket_buyer")
    @Expose
    public Boolean isSingleGameTicketBuyer;
    @SerializedName("is_ticket_package_buyer")
    @Expose
    public Boolean isTicketPackageBuyer;

    /**
     * These getters use a getIs prefix on Boolean fields; Gson ignores them and maps JSON through
     * the annotated fields alone.
     */
    public Boolean getIsClubMember() {
        return isClubMember;
    }

    public Boolean getIsLoyaltyProgramMember() {
        return isLoyaltyProgramMember;
    }

    public Boolean getIsSeasonTicketHolder() {
        return isSeasonTicketHolder;
    }

    public Boolean getIsSingleGameTicketBuyer() {
        return isSingleGameTicketBuyer;
    }

    public Boolean getIsTicketPackageBuyer() {
        return isTicketPackageBuyer;
    }

    public void setIsClubMember(Boolean isClubMember) {
        this.isClubMember = isClubMember;
    }

    public void setIsLoyaltyProgramMember(Boolean isLoyaltyProgramMember) {
        this.isLoyaltyProgramMember = isLoyaltyProgramMember;
    }

    public void setIsSeasonTicketHolder(Boolean isSeasonTicketHolder) {
        this.isSeasonTicketHolder = isSeasonTicketHolder;
    }

    public void setIsSingleGameTicketBuyer(Boolean isSingleGameTicketBuyer) {
        this.isSingleGameTicketBuyer = isSingleGameTicketBuyer;
    }

    public void setIsTicketPackageBuyer(Boolean isTicketPackageBuyer) {
        this.isTicketPackageBuyer = isTicketPackageBuyer;
    }
}
