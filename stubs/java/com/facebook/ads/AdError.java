// Stand-in for the Audience Network error: the only error here is that no ad network exists.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No ad network is available");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
