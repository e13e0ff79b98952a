// Stand-in for the ad SDK's DefaultSignals bindings.
package defaults;

import app.ads.DefaultSignalProvider;

public class DefaultSignals {
    public static final DefaultSignalProvider DEFAULT_SIGNAL = new DefaultSignalProvider();
}
