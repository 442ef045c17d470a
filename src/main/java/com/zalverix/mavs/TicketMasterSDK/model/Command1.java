/*
 * Gson data object for the "command1" block of a response, holding a command name, a list of
 * AccountGroup entries, a nested Customer and numeric status fields. Every field is a boxed type,
 * so a key missing from the JSON leaves the field null rather than zero, and callers must
 * null-check before unboxing. Getters hand back the stored references directly, so changes made
 * through a returned list or Customer show up in this object.
 */
package com.zalverix.mavs.TicketMasterSDK.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Command1 {

    @SerializedName("cmd")
    @Expose
    private String cmd;
    /**
     * The explicit null matches the Java default, and Gson only replaces it when "account_groups"
     * is present, so an absent key reads back as null, not as an empty list.
     */
    @SerializedName("account_groups")
    @Expose
    private List<AccountGroup> accountGroups = null;
    @SerializedName("logon_attempts")
    @Expose
    private Integer logonAttempts;
    /**
     * Kept as one string exactly as received; nothing here splits it into separate ids.
     */
    @SerializedName("account_id_list")
    @Expose
    private String accountIdList;
    @SerializedName("customer")
    @Expose
    private Customer customer;
    @SerializedName("change_pin")
    @Expose
    private Integer changePin;
    @SerializedName("rec_status")
    @Expose
    private String recStatus;
    /**
     * Separate from Header's result field; each is filled from its own JSON object, and nothing
     * here compares or combines them.
     */
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("ref")
    @Expose
    private String ref;
    @SerializedName("sql_code")
    @Expose
    private Integer sqlCode;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public List<AccountGroup> getAccountGroups() {
        return accountGroups;
    }

    public void setAccountGroups(List<AccountGroup> accountGroups) {
        this.accountGroups = accountGroups;
    }

    public Integer getLogonAttempts() {
        return logonAttempts;
    }

    public void setLogonAttempts(Integer logonAttempts) {
        this.logonAttempts = logonAttempts;
    }

    public String getAccountIdList() {
        return accountIdList;
    }

    public void setAccountIdList(String accountIdList) {
        this.accountIdList = accountIdList;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Integer getChangePin() {
        return changePin;
    }

    public void setChangePin(Integer changePin) {
        this.changePin = changePin;
    }

    public String getRecStatus() {
        return recStatus;
    }

    public void setRecStatus(String recStatus) {
        this.recStatus = recStatus;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
  public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public Integer getSqlCode() {
        return sqlCode;
    }

    public void setSqlCode(Integer sqlCode) {
        this.sqlCode = sqlCode;
    }

}
