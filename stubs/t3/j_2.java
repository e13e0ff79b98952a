// Stand-in for the Mobile Ads SDK's LoadAdError: code (i), message (j) and domain (k).
package t3;

public class j_2 {
    public final int i;
    public final Object j;
    public final Object k;

    public j_2(int code, String message, String domain) {
        i = code;
        j = message;
        k = domain;
    }

    /** The error every load ends in here: no ad is ever served. */
    public static j_2 noFill() {
        return new j_2(3, "No fill.", "com.google.android.gms.ads");
    }
}
