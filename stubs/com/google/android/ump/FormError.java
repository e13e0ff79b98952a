// Stand-in for the User Messaging Platform's FormError.
package com.google.android.ump;

/**
 * Gives code and message as public fields, where the User Messaging Platform's FormError exposes
 * them through getErrorCode() and getMessage().
 */
public class FormError {
    public final int code;
    public final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static final class ErrorCode {
        public static final int INVALID_OPERATION = 3;
    }
}
