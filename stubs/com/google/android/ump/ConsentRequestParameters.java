// Stand-in for the User Messaging Platform's ConsentRequestParameters and its Builder.
package com.google.android.ump;

public class ConsentRequestParameters {
    public final boolean underAgeOfConsent;

    public ConsentRequestParameters(Builder builder) {
        underAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }

    public static class Builder {
        /**
         * UMP's Builder sets this through setTagForUnderAgeOfConsent() and build().
         */
        public boolean tagForUnderAgeOfConsent;
    }
}
