// Stand-in for the User Messaging Platform's internal error: toFormError() gives it as a FormError.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;

public class ConsentError extends FormError {
    public ConsentError(int code, String message) {
        super(code, message);
    }

    public FormError toFormError() {
        return this;
    }
}
