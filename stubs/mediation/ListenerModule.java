// Stand-in for the ad SDK's ListenerModule bindings.
package mediation;

import app.ads.ExecutorFactory;

public class ListenerModule {
    public static final ExecutorFactory executor = new ExecutorFactory();
}
