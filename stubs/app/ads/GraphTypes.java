// Stand-ins for the ad SDK's graph types (package app.ads): values and modules that the graphs
// pass on; nothing here serves ads.
package app.ads;

class PoolConfig {
}

class AdLoaderModule {
}

class SignalDispatcher {
}

class ConfigStore {
}

class RendererOptions {
}

class WorkerOptions {
}

class ConsentValue {
}

class RequestValue {
}

class RenderRequest {
}

class BannerListener {
}

class InterstitialListener {
}

class ServiceConfig {
}

class SignalsSource {
}

class BannerRenderer {
}

class ConstantProvider {
}

class SessionConfig {
}

class RequestParams {
}

class SessionModule {
}

class EventListeners {
}

class AdLoader {
}

class AdConfiguration {
}

class RequestInfo {
}

class LoggerDependencies {
}

class SignalsDependencies {
}

class Snapshot {
}

class RootHandler {
}

class AdSession {
}

class SignalModule {
    static final ConstantProvider REQUEST_TIMING = new ConstantProvider();
    static final Object SIGNALS_PROVIDER = new Object();
}

class SignalsModule {
    static final Object signalsStage = new Object();
    static final Object dimensions = new Object();
}

class AppOpenModule {
    final AdConfiguration configuration = new AdConfiguration();
}

class PipelineDefaults {
    static final Object PIPELINE_PROVIDER = new Object();
}

class BannerDefaults {
    static final Object BANNER_PROVIDER = new Object();
    static final Object PRIVACY_CONSENT = new Object();
}

class RendererModule {
    static final Object RENDERER_PROVIDER = new Object();
    static final Object DISPATCH_PROVIDER = new Object();
}

class RendererBindings {
    static final Object rendererStage = new Object();
    static final Object overlayStage = new Object();
}

class DebugBindings {
    static final Object debugListener = new Object();
}

class ConsentBindings {
    static final Object consentListener = new Object();
    static final Object privacyConsent = new Object();
}

class RendererFactories {
    static final Object RENDERER = new Object();
    static final Object TIME = new Object();
}

class SecondarySignals {
    static final Object INSTANCE = new Object();
}

class ParserDefaults {
    static final Object INSTANCE = new Object();
}

class RequestInfoFactory extends Factory {
    RequestInfoFactory(Object... args) {
        super(args);
    }

    static RequestInfo requestInfo(RequestModule module) {
        return new RequestInfo();
    }
}

class SignalsFactory extends Factory implements ValueFactory {
    static final SignalsFactory INSTANCE = new SignalsFactory();

    SignalsFactory(Object... args) {
        super(args);
    }

    public Object get() {
        return new SignalsSource();
    }
}

abstract class AdComponent {
    public abstract BannerRenderer createBannerRenderer(RenderRequest request, BannerListener listener);

    public abstract InterstitialRendererComponent createInterstitialRenderer(RenderRequest request, InterstitialListener listener);

    public abstract ServiceConfig getRendererConfig();

    public abstract SignalsSource getSignalsProvider();
}

abstract class BaseAdComponent {
    public abstract AdSession createSession(SessionConfig config, RequestParams params, SessionModule module);

    public abstract EventListeners getRenderer();

    public abstract AdLoader getLoader();

    public abstract AdConfiguration getConfig();

    public abstract SignalCollector getSignals();

    public abstract RequestInfo getTracker();
}

/** A component made per request, bound to the graph that made it. */
class BannerRendererComponent extends BannerRenderer {
    final AdHostComponent host;
    final AdServiceComponent graph;
    final RenderRequest request;
    final BannerListener listener;

    BannerRendererComponent(AdHostComponent host, AdServiceComponent graph, RenderRequest request, BannerListener listener) {
        this.host = host;
        this.graph = graph;
        this.request = request;
        this.listener = listener;
    }
}

class InterstitialRendererComponent {
    final AdHostComponent host;
    final AdServiceComponent graph;
    final RenderRequest request;
    final InterstitialListener listener;

    InterstitialRendererComponent(AdHostComponent host, AdServiceComponent graph, RenderRequest request, InterstitialListener listener) {
        this.host = host;
        this.graph = graph;
        this.request = request;
        this.listener = listener;
    }
}

class AppOpenSession extends AdSession {
    final AppComponent app;
    final AppOpenComponent graph;
    final SessionConfig config;
    final RequestParams params;
    final SessionModule module;

    AppOpenSession(AppComponent app, AppOpenComponent graph, SessionConfig config, RequestParams params, SessionModule module) {
        this.app = app;
        this.graph = graph;
        this.config = config;
        this.params = params;
        this.module = module;
    }
}
