// Stand-in for the mediation SDK's exception (not the SDK): a failure with a reason code.
package com.fyber.exceptions;

public class FyberException extends Exception {

    private final String reason;

    public FyberException(String message, String reason) {
        super(message);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
