// Stand-in for the ad SDK's root component: the services the signal graph reads.
package app.ads;

public class RootComponent {
    public final Object analyticsProvider = new Object();
    public final Object appContext = new Object();
    public final Object batchProvider = new Object();
    public final Object certProvider = new Object();
    public final Object clientProvider = new Object();
    public final Object configHolder = new Object();
    public final Object connectivityProvider = new Object();
    public final Object coreProvider = new Object();
    public final Object displaySource = new Object();
    public final Object eventProvider = new Object();
    public final Object extraSignalProvider = new Object();
    public final Object flushProvider = new Object();
    public final Object metricsProvider = new Object();
    public final Object monitorProvider = new Object();
    public final Object networkSource = new Object();
    public final Object outcomeProvider = new Object();
    public final Object packageProvider = new Object();
    public final Object prefsProvider = new Object();
    public final Object publisherProvider = new Object();
    public final Object purgeProvider = new Object();
    public final Object queueProvider = new Object();
    public final Object scheduler = new Object();
    public final Object sdkProvider = new Object();
    public final Object sinkProvider = new Object();
    public final Object sslSource = new Object();
    public final Object stateProvider = new Object();
    public final Object storeProvider = new Object();
    public final Object taskProvider = new Object();
    public final Object timeSource = new Object();
    public final Object trackerProvider = new Object();
    public final Object versionSource = new Object();
    public final Object writerProvider = new Object();
}
