// Stand-in for the ad SDK's host component: the services every ad graph reads.
package app.ads;

public class AdHostComponent {
    public final HostContext context = new HostContext();
    public final Object appProvider = new Object();
    public final Object clock = new Object();
    public final Object deviceProvider = new Object();
    public final Object executor = new Object();
    public final Object gestureProvider = new Object();
    public final Object handlerProvider = new Object();
    public final Object identityProvider = new Object();
    public final Object installProvider = new Object();
    public final Object jsProvider = new Object();
    public final Object keyProvider = new Object();
    public final Object keystoreProvider = new Object();
    public final Object measurement = new Object();
    public final Object mediationProvider = new Object();
    public final Object networkProvider = new Object();
    public final Object notificationProvider = new Object();
    public final Object optionsProvider = new Object();
    public final Object persistenceProvider = new Object();
    public final Object queue = new Object();
    public final Object queueProvider = new Object();
    public final Object quotaProvider = new Object();
    public final Object requestProvider = new Object();
    public final Object resourceProvider = new Object();
    public final Object scheduler = new Object();
    public final Object signalStore = new Object();
    public final Object statsProvider = new Object();
    public final Object timeProvider = new Object();
    public final Object trackingProvider = new Object();
    public final Object uiProvider = new Object();
    public final Object userProvider = new Object();
    public final Object versionFactory = new Object();
    public final Object viewProvider = new Object();
    public final Object webProvider = new Object();
    public final Object windowProvider = new Object();
    public final Object worker = new Object();
    public final Object zoneProvider = new Object();

    public static InstanceProvider installIdProvider(AdHostComponent host) {
        return new InstanceProvider(host);
    }

    public static InstanceProvider adSizeProvider(AdHostComponent host) {
        return new InstanceProvider(host);
    }

    public static InstanceProvider httpProvider(AdHostComponent host) {
        return new InstanceProvider(host);
    }

    public static InstanceProvider jsonProvider(AdHostComponent host) {
        return new InstanceProvider(host);
    }

    public static Object backgroundSource(AdHostComponent host) {
        return host;
    }

    public static Object bundleProvider(AdHostComponent host) {
        return host;
    }

    public static Object cacheProvider(AdHostComponent host) {
        return host;
    }

    public static Object deviceInfoProvider(AdHostComponent host) {
        return host;
    }

    public static Object environmentProvider(AdHostComponent host) {
        return host;
    }

    public static Object executorSource(AdHostComponent host) {
        return host;
    }

    public static Object flagsProvider(AdHostComponent host) {
        return host;
    }

    public static Object geoProvider(AdHostComponent host) {
        return host;
    }

    public static Object keyValueProvider(AdHostComponent host) {
        return host;
    }

    public static Object listenerProvider(AdHostComponent host) {
        return host;
    }

    public static Object metricsProvider(AdHostComponent host) {
        return host;
    }

    public static Object userAgentSource(AdHostComponent host) {
        return host;
    }

    public static Object versionSource(AdHostComponent host) {
        return host;
    }

    public static Object webViewSource(AdHostComponent host) {
        return host;
    }

    public static Object zoneSource(AdHostComponent host) {
        return host;
    }
}
