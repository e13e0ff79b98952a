// Stand-in for the Play services availability check: Play services are missing here (1).
package playservices;

import android.content.Context;

public class Availability {
    public static final Availability INSTANCE = new Availability();

    public int check(Context context, int minVersion) {
        // Always 1, whereas the real check queries the device.
        return 1;
    }
}
