/*
 * Gson-bound holder for one entry of the account_groups array, mapping the JSON key
 * "account_group" to a single string field.
 */
package com.zalverix.mavs.TicketMasterSDK.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountGroup {

    @SerializedName("account_group")
    @Expose
    private String accountGroup;

    public String getAccountGroup() {
        return accountGroup;
    }

    public void setAccountGroup(String accountGroup) {
        this.accountGroup = accountGroup;
    }

}
