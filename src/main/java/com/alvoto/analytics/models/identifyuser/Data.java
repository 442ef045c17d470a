/*
 * Gson model holding one boxed isIdentified flag under the same JSON key, so a missing key leaves
 * null, which differs from false.
 */
package com.alvoto.analytics.models.identifyuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("isIdentified")
    @Expose
    public Boolean isIdentified;

    public Boolean getIsIdentified() {
        return isIdentified;
    }

    public void setIsIdentified(Boolean isIdentified) {
        this.isIdentified = isIdentified;
    }
}
