// Stand-in for the ad SDK's error reporter: it logs and keeps the last report.
package runtime;

import android.util.Log;

public class ErrorReporter {
    public Throwable lastError;
    public String lastContext;

    public void report(Throwable error, String context) {
        lastError = error;
        lastContext = context;
        Log.w("Ads", context, error);
    }
}
