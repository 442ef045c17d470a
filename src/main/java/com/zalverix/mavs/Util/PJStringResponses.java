/*
 * Holds an error flag and a message as a plain mutable pair with getters and setters.
 */
package com.zalverix.mavs.Util;

public class PJStringResponses {

    private boolean isErrorOccurred;

    private String message;

    public boolean isErrorOccurred() {
        return isErrorOccurred;
    }

    public void setErrorOccurred(boolean errorOccurred) {
        isErrorOccurred = errorOccurred;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
