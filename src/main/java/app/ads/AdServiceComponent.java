/*
 * Assembles, inside one constructor, the graph of providers, factories, sets and maps that the ad
 * service runs on, and hands out its two end products plus per-request renderer components. Inputs
 * from the host component and the passed-in modules become shared providers such as the clock,
 * consent, session, network client and timeout. Later statements wire these into chains, the ad
 * pipeline, a renderer registry and request routing and gating objects. These converge in
 * adServiceProvider and adSignalsProvider, which getRendererConfig and getSignalsProvider read.
 * Statement order in the constructor is the dependency order, since each statement reads only
 * fields and locals set above it.
 */
package app.ads;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import api.RequestModule;
import core.RenderModule;
import core.WebViewCacheFactory;
import defaults.DefaultSignals;
import modules.AdModule;
import shared.SharedProviders;
import signals.SignalDefaults;
import tasks.EventFactory;
import tasks.ProviderHolderFactory;
import tasks.RendererProviderFactory;
import tasks.ValidatorFactory;
import timing.TimingDefaults;

/**
 * Every collaborator object is created in the constructor; the four overridden methods only read
 * fields or build a new component around this one.
 */
public final class AdServiceComponent extends AdComponent {
   /**
    * Holds this same instance so it can be passed on as a dependency; as a field initializer it
    * runs before the constructor body, so it is already set when the constructor wraps it with
    * InstanceFactory.of.
    */
   public final AdServiceComponent selfRef = this;
   /**
    * Supplies the context, clock, executor, scheduler and most provider inputs, and is also handed
    * to every renderer component the create methods build.
    */
   public final AdHostComponent host;
   /**
    * Passed to many signal, log and session objects, and also reaches adSignalsProvider through
    * SignalsFactory.
    */
   public final SignalDispatcher signalDispatcher;
   /**
    * Feeds networkClient, contextProvider, webViewHolder, viewabilityTracker, clickTracker,
    * rendererHolder and adServiceHandler.
    */
   public final ConfigStore configStore;
   /**
    * Besides this field it feeds rendererSet and the two loader log objects.
    */
   public final AdLoaderModule adLoader;
   /**
    * Fields from here through adFormatProvider are not final and can be reassigned after
    * construction; objects built from them in the constructor keep the instance that was current
    * when they were built.
    */
   public InstanceProvider clockProvider;
   public BannerFactory bannerFactory;
   public RequestBuilder requestBuilder;
   public InstanceProvider adIdProvider;
   public InstanceProvider consentProvider;
   public InstanceFactory consentState;
   public InstanceProvider sessionProvider;
   public InstanceProvider userAgentProvider;
   /**
    * One NetworkClient, built from configStore, is shared by most network-facing objects here; the
    * locals client and network refer to it too.
    */
   public NetworkClient networkClient;
   public InstanceProvider timeoutProvider;
   public InstanceProvider eventTracker;
   public InstanceProvider scheduler;
   public InstanceProvider cacheProvider;
   public InstanceProvider renderProvider;
   public InstanceProvider viewabilityProvider;
   public InstanceProvider sizeProvider;
   public MediationRouter mediationRouter;
   public MediationState mediationState;
   public InstanceProvider placementProvider;
   public ConsentManager consentManager;
   public InstanceProvider signalsProvider;
   public InstanceProvider rendererProvider;
   public ProviderMapFactory rendererRegistry;
   public SignalsRegistry signalsRegistry;
   public InstanceProvider settingsProvider;
   public ProviderSetFactory pipelineChain;
   public InstanceProvider adsProvider;
   public ProviderSetFactory bannerChain;
   public InstanceProvider interstitialProvider;
   public InstanceProvider auctionProvider;
   public BiddingRunner biddingRunner;
   public InstanceProvider dispatchProvider;
   public TimerFactory timerFactory;
   public TimerPool timerPool;
   public TimerQueue timerQueue;
   public JobScheduler jobScheduler;
   public InstanceProvider jobProvider;
   public ProviderSetFactory workChain;
   public WorkDispatcher workDispatcher;
   public InstanceProvider workerProvider;
   public InstanceProvider contextProvider;
   public ContextState contextState;
   public InstanceProvider lifecycleProvider;
   public InstanceProvider lifecycleTracker;
   public LoggerFactory loggerFactory;
   public LoggerSink loggerSink;
   public ThreadPoolFactory threadPoolFactory;
   public ThreadPool threadPool;
   public ProviderSetFactory executorChain;
   public ExecutorState executorState;
   public InstanceProvider dispatcherProvider;
   public InstanceProvider dispatcherHolder;
   public DispatcherConfig dispatcherConfig;
   public MeasurementClient measurementClient;
   public MeasurementFactory measurementProvider;
   public RegistryFactory measurementRegistry;
   public EventFactory measurementEvents;
   public StorageFactory storageProvider;
   public LifecycleFactory storageClient;
   public StorageState storageState;
   public WebViewHolder webViewHolder;
   public CacheFactory webViewSettings;
   public UserAgentFactory webViewProvider;
   public PlacementFactory webViewClient;
   public WebViewCacheFactory webViewCache;
   public PermissionClient permissionClient;
   public ScriptFactory scriptProvider;
   public InstanceProvider scriptLoader;
   public TrackerFactory scriptRunner;
   public ScriptState scriptState;
   public LoggerSink scriptRegistry;
   public LoggerFactory scriptFactory;
   public MediationRouter scriptClient;
   public CacheFactory scriptCache;
   public ScriptConfig scriptConfig;
   public TrackerFactory scriptHandler;
   public InstanceProvider scriptDispatcher;
   public AdRequestBuilder adRequestBuilder;
   public AdRequestState adRequestState;
   public InstanceFactory adRequestProvider;
   public AdRequestFactory adRequestFactory;
   public InterstitialFactory adRequestHandler;
   public AdRequestRunner adRequestRunner;
   public ConsentManager adRequestRegistry;
   public AdRequestChain adRequestChain;
   public ScriptFactory adRequestCache;
   public MeasurementFactory adRequestClient;
   public MediationRouter adRequestState2;
   public WebViewCacheFactory adRequestTimer;
   public StorageFactory adRequestQueue;
   public ScriptConfig adRequestFlag;
   public ClockHolder clockHolder;
   public AdRequestSink adRequestSink;
   public ProviderSetFactory adChain;
   public InstanceProvider adProviderHolder;
   public AdRegistry adRegistry;
   public InstanceProvider adLoaderHolder;
   public InstanceProvider adLoaderChain;
   public ProviderSetFactory adLoaderSet;
   public InstanceProvider adFormatProvider;
   /**
    * Final fields from here on must each receive exactly one assignment in the constructor; adding
    * one without assigning it will not compile.
    */
   public final AdPipeline adPipeline;
   public final AdPipelineState adPipelineState;
   public final InstanceProvider adPipelineHolder;
   public final InstanceProvider adPipelineChain;
   public final ProviderSetFactory adPipelineSet;
   public final InstanceProvider adSignalsProvider;
   public final AdSessionTracker adSessionTracker;
   public final WebViewCacheFactory appMeasurementNpa;
   public final InspectorServerData inspectorServerData;
   public final ProviderMapFactory debugSettings;
   public final TimeoutFactory cookieSetter;
   public final AdRequestFactory renderInBrowserSetter;
   public final InstanceProvider contentUrlOptedOut;
   public final LoggerFactory contentVerticalOptedOut;
   public final DispatchFactory consentConfigSetter;
   public final CacheFactory inspectorGestureSetter;
   public final StorageState testModeSetter;
   public final InstanceProvider privacyConsentSetter;
   public final ScriptConfig topicsApiInvoker;
   public final ProviderMapFactory debugSettingsMap;
   public final DebugRouter debugRouter;
   public final PermissionChecker permissionChecker;
   public final InstanceProvider viewabilityTracker;
   public final InstanceProvider renderBridge;
   public final ClickTracker clickTracker;
   public final InstanceProvider clickHandler;
   public final InstanceProvider interstitialRenderer;
   /**
    * Holds the InstanceFactory that wraps this component, the same wrapper passed as self to the
    * worker, renderer and cache objects.
    */
   public final InstanceFactory adRequestFlag2;
   public final AdWorkerFactory adWorkerFactory;
   public final AdWorkerState adWorkerState;
   public final RtbBannerRenderer adWorkerChain;
   public final InstanceProvider adWorkerProvider;
   public final AdWorkerSettings adWorkerSettings;
   public final InstanceProvider adWorkerRunner;
   public final InstanceProvider adWorkerCache;
   public final AdWorkerHandler adWorkerHandler;
   public final FirstPartyDelayBannerRenderer firstPartyRenderer;
   public final EventFactory recursiveRenderer;
   public final RendererFlag rendererFlag;
   public final RendererHolder rendererHolder;
   public final RendererState rendererState;
   public final RendererChain rendererChain;
   public final RendererSet rendererSet;
   public final InstanceProvider rendererProvider2;
   public final RecursiveBannerRenderer rendererSwitcher;
   public final AdsFactory rendererCache;
   public final ThirdPartyBannerRenderer thirdPartyRenderer;
   public final PlacementFactory recursiveSwitcher;
   public final CustomRendererHolder customRendererHolder;
   public final CustomRenderer customRenderer;
   public final ProviderMapFactory rendererRegistry2;
   public final InstanceProvider rendererCacheHolder;
   public final RendererConfig rendererConfig;
   public final RendererSettings rendererSettings;
   public final AdRequestTracker adRequestTracker;
   public final InstanceProvider adRequestHolder;
   public final ProviderSetFactory adRequestSet;
   public final InstanceProvider adRequestSetHolder;
   /**
    * Holds the InstanceFactory built from null, the same object passed to AdServiceFactory.
    */
   public final InstanceFactory adRequestFlag3;
   public final AdRequestLimiter adRequestLimiter;
   public final AdRequestRegistry adRequestRegistry2;
   public final AdRequestPolicy adRequestPolicy;
   public final AdRequestLog adRequestLog;
   public final AdRequestDelegate adRequestDelegate;
   public final AdRequestHandler adRequestHandler2;
   public final AdRequestHandlerFactory adRequestFactory2;
   public final ElementSetFactory adRequestRunnerSet;
   public final AdRequestStarter adRequestStarter;
   public final InstanceProvider adRequestTimer2;
   public final InstanceProvider adRequestHolder2;
   public final InstanceProvider adRequestProvider2;
   public final InstanceProvider adRequestStateHolder;
   public final AdRequestSession adRequestSession;
   public final AdRequestBridge adRequestBridge;
   public final UserAgentFactory adRequestConfig;
   public final AdRequestKeys adRequestKeys;
   public final InstanceProvider adRequestSigner;
   public final InstanceProvider adRequestValidator;
   public final ProviderSetFactory adRequestSetB;
   public final RequestSetHolder adRequestSetC;
   public final AdRequestRouter adRequestRouter;
   public final AdRequestFormatter adRequestFormatter;
   public final AdRequestMapper adRequestMapper;
   public final SignalRequestMapper adRequestMapper2;
   public final AdRequestGate adRequestGate;
   public final PolicyRequestGate adRequestGate2;
   public final CombinedRequestGate adRequestGate3;
   public final RoutedRequestGate adRequestGate4;
   /**
    * Source of the object that getRendererConfig returns.
    */
   public final InstanceProvider adServiceProvider;
   public final ScriptLoaderFactory adServiceBridge;
   public final AdRequestBridge adServiceBridge2;
   public final SignalsFactory adServiceRouter;
   public final AuctionFactory adServiceRouter2;
   public final RequestSetFactory adServiceQueue;
   public final AdServiceHandler adServiceHandler;
   public final ContextFactory adServiceChain;
   public final InstanceProvider adServiceProvider2;
   public final PlacementFactory adServiceStarter;
   public final AdServiceTracker adServiceTracker;
   public final AdServiceSetter adServiceSetter;
   public final InstanceProvider adServiceFlag;
   public final AdsFactory adServiceCache;
   public final AdServiceLoader adServiceLoader;
   public final RendererProviderFactory adServiceFactory;
   public final AdServiceRegistry adServiceRegistry;
   public final MediationState adServiceClient;
   public final AdServiceSession adServiceSession;
   public final InstanceProvider adServiceTimer;
   public final InstanceProvider adServiceTimer2;
   public final InstanceProvider adServiceRunner;
   public final InstanceProvider adServiceHolder;
   public final InstanceProvider adServiceHolder2;
   public final ValidatorFactory adServiceMapper;
   public final EventFactory adServiceMapper2;
   public final AdServiceSetEntry adServiceSetB;
   public final ProviderSetFactory adServiceSetC;
   public final InstanceProvider adServiceSetD;
   public final AdServiceSession adServiceSetE;
   public final AdServiceLog adServiceLog;
   public final AdServiceLogEntry adServiceLog2;
   public final LoaderLog adServiceLog3;
   public final WorkerFactory adServiceLog4;
   public final SignalLog adServiceLog5;
   public final AdServiceSetEntry adServiceLog6;
   public final SignalLogSink adServiceLog7;
   public final SignalLogFactory adServiceLog8;
   public final TrackerFactory adServiceLog9;
   public final LoaderLogSink adServiceLog10;
   public final SignalLogEntry adServiceLog11;
   public final ProviderSetFactory adServiceLog12;
   public final InstanceProvider adServiceLog13;
   public final AdServiceTracker adServiceLog14;
   public final AdServiceRegistry adServiceLog15;

   /**
    * consentValue and requestValue go through InstanceFactory.ofNullable, but the other arguments
    * are dereferenced or passed on unchecked; a null host, for example, fails at the first
    * host.context read.
    */
   public AdServiceComponent(AdHostComponent host, PoolConfig poolConfig, AdLoaderModule adLoader, RequestModule requestModule,
         AdModule bannerModule, SignalModule signalModule, AdModule sizeModule, SignalDispatcher signalDispatcher,
         ConfigStore configStore, RenderModule renderModule, RendererOptions rendererOptions, WorkerOptions workerOptions,
         ConsentValue consentValue, RequestValue requestValue) {
      this.host = host;
      this.signalDispatcher = signalDispatcher;
      this.configStore = configStore;
      this.adLoader = adLoader;
      // The chained assignment stores the scoped clock in clockProvider and keeps a local copy for
      // BannerFactory; measurementClient later reads the field.
      InstanceProvider clock = this.clockProvider = ScopedProviders.of(new ClockFactory(host.context, host.clock, 9));
      // Computed once and used as the initial capacity of both two-entry LinkedHashMaps, the
      // renderer map and the debug map.
      int mapCapacity = SharedProviders.mapCapacity(2);
      // Takes the local clock, so it must follow the clock statement; bannerFactory is later the
      // first provider in adPipelineSet.
      this.bannerFactory = new BannerFactory(bannerModule, clock, 2);
      this.requestBuilder = new RequestBuilder(host.context);
      // One scoped ID provider is shared by the consent factory, the cache provider and
      // adRequestHandler, and is kept in adIdProvider for adPipeline.
      InstanceProvider adId = ScopedProviders.of(SignalDefaults.ID_PROVIDER);
      this.adIdProvider = adId;
      // ConsentFactory takes requestBuilder, so requestBuilder must be assigned first; swapping
      // the two statements would pass null.
      this.consentProvider = ScopedProviders.of(new ConsentFactory(host.context, this.requestBuilder, host.executor, TimingDefaults.DEFAULT_TIMING, adId));
      // The uncast ValueFactory goes to SessionFactory, while the field keeps it cast to
      // InstanceFactory; a ValueFactory of another class would throw ClassCastException here and
      // stop construction.
      ValueFactory consentFactory = InstanceFactory.ofNullable(consentValue);
      this.consentState = (InstanceFactory) consentFactory;
      // Depends on both the consent provider and the consent value wrapper; it feeds
      // userAgentProvider now and later adRequestHolder, adRequestTimer2, adServiceProvider2,
      // adServiceFlag and adServiceRunner.
      InstanceProvider session = this.sessionProvider = ScopedProviders.of(new SessionFactory(this.consentProvider, consentFactory, 2));
      // Every factory below that takes defaultProvider receives this same object reference.
      ModuleProvider defaultProvider = AdModule.DEFAULT_PROVIDER;
      this.userAgentProvider = ScopedProviders.of(new UserAgentFactory(session, defaultProvider, 5));
      NetworkClient client = new NetworkClient(configStore);
      this.networkClient = client;
      // Needs the network client; the same timeout provider feeds eventTracker, placementProvider,
      // adRequestHandler, adLoaderHolder and viewabilityTracker.
      InstanceProvider timeout = ScopedProviders.of(new TimeoutFactory(client, 5));
      this.timeoutProvider = timeout;
      DefaultSignalProvider defaultSignal = DefaultSignals.DEFAULT_SIGNAL;
      // Combines the host signal store and clock with the network client, timeout and default
      // signal; the result feeds scheduler, adsProvider, measurementClient and adSessionTracker.
      InstanceProvider events = this.eventTracker = ScopedProviders.of(new EventTrackerFactory(host.signalStore, host.clock, client, timeout, defaultSignal, 1));
      // BannerFactory is used here through a different constructor, taking the event tracker and
      // signal store instead of a module and clock.
      this.scheduler = ScopedProviders.of(new BannerFactory(events, host.signalStore));
      InstanceProvider cache = this.cacheProvider = ScopedProviders.of(new CacheFactory(adId, 3));
      InstanceProvider render = this.renderProvider = ScopedProviders.of(new RenderFactory(cache, host.optionsProvider, host.clock, 2));
      // Built from scheduler, defaultProvider and the render provider, so scheduler and
      // renderProvider must already be set; RenderFactory is again used with a different argument
      // list.
      this.viewabilityProvider = ScopedProviders.of(new RenderFactory(this.scheduler, defaultProvider, render, 1));
      InstanceProvider size = this.sizeProvider = ScopedProviders.of(new SizeFactory(host.keyProvider, host.versionFactory, 2));
      // mediationRouter and mediationState go into the collection list of adPipelineSet, not its
      // provider list.
      this.mediationRouter = new MediationRouter(sizeModule, size);
      this.mediationState = new MediationState(signalDispatcher, 0);
      InstanceProvider placement = this.placementProvider = ScopedProviders.of(new PlacementFactory(host.requestProvider, client, timeout, 2));
      // consentManager becomes a provider entry of adPipelineSet.
      this.consentManager = new ConsentManager(placement, defaultProvider, 4);
      // Both module defaults are wrapped before being put in the renderer map, so the
      // requireNonNull checks below test the wrappers.
      this.signalsProvider = ScopedProviders.of(SignalModule.SIGNALS_PROVIDER);
      this.rendererProvider = ScopedProviders.of(RendererModule.RENDERER_PROVIDER);
      int mapSizeHint = ProviderMapFactory.SIZE_HINT;
      // LinkedHashMap keeps insertion order, so SIGNALS comes before RENDERER whenever the map is
      // iterated.
      AbstractMap rendererMap = new LinkedHashMap<>(mapCapacity);
      // requireNonNull throws NullPointerException with the message provider if the wrapper is
      // null, stopping construction before a null value enters the map.
      Objects.requireNonNull(this.signalsProvider, "provider");
      rendererMap.put(ComponentKind.SIGNALS, this.signalsProvider);
      Objects.requireNonNull(this.rendererProvider, "provider");
      rendererMap.put(ComponentKind.RENDERER, this.rendererProvider);
      // The map is handed to ProviderMapFactory and not touched again in this class.
      ProviderMapFactory registry = this.rendererRegistry = new ProviderMapFactory(rendererMap);
      // Reads both the consent provider and the two-entry registry; settingsProvider is then built
      // on it and placed among the work chain's collections.
      SignalsRegistry signals = this.signalsRegistry = new SignalsRegistry(this.consentProvider, registry);
      this.settingsProvider = ScopedProviders.of(new ClockFactory(defaultProvider, signals, 4));
      int setSizeHint = ProviderSetFactory.SIZE_HINT;
      // Sized for exactly the two defaults added below; an ArrayList grows if more are added.
      List pipelineProviders = new ArrayList<>(2);
      // The immutable empty list means this set has no collection entries; adding to it throws
      // UnsupportedOperationException.
      List pipelineCollections = Collections.emptyList();
      pipelineProviders.add(SignalDefaults.PIPELINE_PROVIDER);
      pipelineProviders.add(PipelineDefaults.PIPELINE_PROVIDER);
      // Two default providers and no collections; only adsProvider reads this chain.
      ProviderSetFactory pipeline = this.pipelineChain = new ProviderSetFactory(pipelineProviders, pipelineCollections);
      // Combines event tracking, the pipeline chain and the host resource provider;
      // auctionProvider reads it next.
      this.adsProvider = ScopedProviders.of(new AdsFactory(this.eventTracker, pipeline, host.resourceProvider, 0));
      List bannerProviders = new ArrayList<>(1);
      List bannerCollections = Collections.emptyList();
      bannerProviders.add(BannerDefaults.BANNER_PROVIDER);
      // Only interstitialProvider reads this one-entry banner chain.
      ProviderSetFactory banners = this.bannerChain = new ProviderSetFactory(bannerProviders, bannerCollections);
      InstanceProvider interstitial = this.interstitialProvider = ScopedProviders.of(new InterstitialFactory(banners, this.cacheProvider, 4));
      this.auctionProvider = ScopedProviders.of(new AuctionFactory(this.adsProvider, defaultProvider, interstitial, 4));
      this.biddingRunner = new BiddingRunner(sizeModule, this.sizeProvider);
      // The dispatch provider feeds jobScheduler, adPipelineState and adRequestFactory2.
      InstanceProvider dispatch = this.dispatchProvider = ScopedProviders.of(RendererModule.DISPATCH_PROVIDER);
      // Timers are built in strict order: factory, then pool over the host queue provider, then
      // queue over the host scheduler, then jobScheduler over dispatch and the queue;
      // adPipelineState reads timerPool again.
      TimerFactory timers = this.timerFactory = new TimerFactory(host.context);
      TimerPool pool = this.timerPool = new TimerPool(timers, host.queueProvider);
      TimerQueue queue = this.timerQueue = new TimerQueue(pool, host.scheduler);
      JobScheduler jobs = this.jobScheduler = new JobScheduler(dispatch, queue);
      // Wraps jobScheduler and becomes the second provider of the work chain.
      this.jobProvider = ScopedProviders.of(new UserAgentFactory(jobs, defaultProvider, 8));
      // workProviders receives auctionProvider then jobProvider, while workCollections receives
      // settingsProvider then biddingRunner; the adds interleave but each list keeps its own
      // order.
      List workProviders = new ArrayList<>(2);
      List workCollections = new ArrayList<>(2);
      workCollections.add(this.settingsProvider);
      workProviders.add(this.auctionProvider);
      workCollections.add(this.biddingRunner);
      workProviders.add(this.jobProvider);
      ProviderSetFactory work = this.workChain = new ProviderSetFactory(workProviders, workCollections);
      // workDispatcher wraps the whole work chain and is the only work input to workerProvider,
      // which many later objects share.
      WorkDispatcher dispatcher = this.workDispatcher = new WorkDispatcher(work);
      this.workerProvider = ScopedProviders.of(new WorkerFactory(host.networkProvider, dispatcher));
      // Combines configStore with the host context; contextState, the lifecycle, storage, worker,
      // renderer and request objects all read this provider.
      InstanceProvider context = ScopedProviders.of(new ContextFactory(configStore, host.context, 1));
      this.contextProvider = context;
      ContextState state = this.contextState = new ContextState(context);
      // Needs both the context provider and contextState, so contextState is assigned first.
      this.lifecycleProvider = ScopedProviders.of(new LifecycleFactory(context, state, 2));
      this.lifecycleTracker = ScopedProviders.of(new TrackerFactory(this.workerProvider, context, 9));
      // loggerSink wraps this factory and the host network provider, and becomes the sole
      // collection entry of adChain.
      LoggerFactory loggers = this.loggerFactory = new LoggerFactory(defaultProvider, 5);
      this.loggerSink = new LoggerSink(loggers, host.networkProvider, 3);
      // The pool factory made from poolConfig is shared by threadPool, executorState and
      // rendererSwitcher.
      ThreadPoolFactory threads = this.threadPoolFactory = new ThreadPoolFactory(poolConfig);
      this.threadPool = new ThreadPool(host.mediationProvider, defaultProvider, host.context, this.networkClient, threads, 1);
      // A one-entry set holding the default signal; the same set object goes to executorState,
      // measurementEvents and storageState.
      List executorProviders = new ArrayList<>(1);
      List executorCollections = Collections.emptyList();
      executorProviders.add(defaultSignal);
      ProviderSetFactory executors = new ProviderSetFactory(executorProviders, executorCollections);
      this.executorChain = executors;
      this.executorState = new ExecutorState(this.threadPoolFactory, this.contextProvider, executors);
      // A local alias of networkClient, used by the measurement, permission and request objects
      // that follow.
      NetworkClient network = this.networkClient;
      // The dispatcher provider feeds the registry holder, which dispatcherConfig,
      // measurementClient, the request tracker and starter, and several service objects then use.
      InstanceProvider dispatcherSource = this.dispatcherProvider = ScopedProviders.of(new DispatcherFactory(host.resourceProvider, host.clock, network, 1));
      InstanceProvider holder = ScopedProviders.of(new RegistryFactory(host.resourceProvider, dispatcherSource, 1));
      this.dispatcherHolder = holder;
      DispatcherConfig config = this.dispatcherConfig = new DispatcherConfig(holder);
      // Ties together the host context, dispatcher config and holder, clock provider, network
      // client, event tracker and host user and notification providers; it becomes a single entry
      // of adChain.
      this.measurementClient = new MeasurementClient(host.context, config, host.userProvider, holder, this.clockProvider, network, this.eventTracker, host.notificationProvider);
      this.measurementProvider = new MeasurementFactory(host.persistenceProvider, network, host.context, host.identityProvider, 1);
      this.measurementRegistry = new RegistryFactory(host.resourceProvider, network, 4);
      this.measurementEvents = new EventFactory(defaultProvider, host.context, executors, 5);
      this.storageProvider = new StorageFactory(defaultProvider, host.uiProvider, host.installProvider, host.quotaProvider, 1);
      this.storageClient = new LifecycleFactory(this.contextProvider, defaultProvider, 3);
      this.storageState = new StorageState(executors, 4);
      // Only the wrapping webViewSettings is added to adChain, not this holder.
      this.webViewHolder = new WebViewHolder(configStore);
      this.webViewSettings = new CacheFactory(this.webViewHolder, 5);
      this.webViewProvider = new UserAgentFactory(host.context, defaultProvider, 9);
      this.webViewClient = new PlacementFactory(this.contextState, this.lifecycleProvider, host.context, 3);
      this.webViewCache = new WebViewCacheFactory(this.consentState, 5);
      this.permissionClient = new PermissionClient(network, host.executor, host.clock);
      this.scriptProvider = new ScriptFactory(defaultProvider, host.context, 4);
      // The scoped script loader is the only input to scriptRunner besides defaults; the other
      // script objects are built from the default provider and host inputs.
      InstanceProvider scripts = this.scriptLoader = ScopedProviders.of(new ScriptLoaderFactory(host.webProvider, host.context, defaultProvider, 1));
      this.scriptRunner = new TrackerFactory(scripts, defaultProvider, 11);
      // An alias of host.context for the two script objects below; both names refer to the same
      // object.
      HostContext hostContext = host.context;
      this.scriptState = new ScriptState(defaultProvider, hostContext, host.executor, host.queue, 1);
      this.scriptRegistry = new LoggerSink(defaultProvider, hostContext, 4);
      this.scriptFactory = new LoggerFactory(defaultProvider, 6);
      this.scriptClient = new MediationRouter(host.jsProvider, defaultProvider, host.context, 3);
      this.scriptCache = new CacheFactory(defaultProvider, 4);
      this.scriptConfig = new ScriptConfig(host.trackingProvider, 6);
      this.scriptHandler = new TrackerFactory(defaultProvider, host.identityProvider, 12);
      // Passed to adRequestBuilder here and to adWorkerState later, so both receive the same
      // wrapper.
      InstanceProvider scriptDispatch = this.scriptDispatcher = ScopedProviders.of(new DispatchFactory(host.uiProvider, 3));
      this.adRequestBuilder = new AdRequestBuilder(defaultProvider, host.networkProvider, defaultSignal, host.windowProvider, this.contextProvider, network, scriptDispatch, host.uiProvider, host.deviceProvider, 1);
      this.adRequestState = new AdRequestState(defaultProvider, host.context, 1);
      // Same pattern as the consent value: the uncast requestFactory feeds AdRequestFactory while
      // the cast copy is kept in adRequestProvider.
      ValueFactory requestFactory = InstanceFactory.ofNullable(requestValue);
      this.adRequestProvider = (InstanceFactory) requestFactory;
      this.adRequestFactory = new AdRequestFactory(requestFactory, 5);
      // Reuses adIdProvider and timeoutProvider, both set in the first block of the constructor.
      this.adRequestHandler = new InterstitialFactory(this.adIdProvider, this.timeoutProvider, 5);
      this.adRequestRunner = new AdRequestRunner(defaultProvider, host.keystoreProvider, network, defaultSignal, 1);
      this.adRequestRegistry = new ConsentManager(defaultProvider, host.requestProvider, 5);
      this.adRequestChain = new AdRequestChain(defaultProvider, host.networkProvider, defaultSignal, this.contextProvider, network, host.versionFactory, 1);
      this.adRequestCache = new ScriptFactory(defaultProvider, network, 5);
      this.adRequestClient = new MeasurementFactory(host.context, host.identityProvider, host.networkProvider, defaultProvider, 2);
      this.adRequestState2 = new MediationRouter(defaultProvider, network, host.gestureProvider, 2);
      this.adRequestTimer = new WebViewCacheFactory(host.context, 4);
      this.adRequestQueue = new StorageFactory(host.context, defaultProvider, network, host.executor, 2);
      this.adRequestFlag = new ScriptConfig(defaultProvider, 5);
      // Built before adRequestSink, which reads it, and reused later by topicsApiInvoker.
      this.clockHolder = new ClockHolder(host.context);
      this.adRequestSink = new AdRequestSink(host.scheduler, host.context, defaultProvider, host.networkProvider, this.clockHolder, network, 1);
      // 39 and 1 equal the counts of add and addCollection calls below, so the builder arguments
      // must change together with any entry added or removed.
      ProviderSetBuilder adBuilder = new ProviderSetBuilder(39, 1);
      // loggerSink is the only collection entry; everything else, including two host providers
      // passed through directly, is a single entry.
      adBuilder.addCollection(this.loggerSink);
      adBuilder.add(this.threadPool);
      adBuilder.add(this.executorState);
      adBuilder.add(this.measurementClient);
      adBuilder.add(this.measurementProvider);
      adBuilder.add(this.measurementRegistry);
      adBuilder.add(this.measurementEvents);
      adBuilder.add(this.storageProvider);
      adBuilder.add(this.storageClient);
      adBuilder.add(this.storageState);
      adBuilder.add(this.webViewSettings);
      adBuilder.add(this.webViewProvider);
      adBuilder.add(this.webViewClient);
      adBuilder.add(this.webViewCache);
      adBuilder.add(this.permissionClient);
      adBuilder.add(this.scriptProvider);
      adBuilder.add(this.scriptRunner);
      adBuilder.add(this.scriptState);
      adBuilder.add(this.host.persistenceProvider);
      adBuilder.add(this.scriptRegistry);
      adBuilder.add(this.host.statsProvider);
      adBuilder.add(this.scriptFactory);
      adBuilder.add(this.scriptClient);
      adBuilder.add(this.scriptCache);
      adBuilder.add(this.scriptConfig);
      adBuilder.add(this.scriptHandler);
      adBuilder.add(this.adRequestBuilder);
      adBuilder.add(this.adRequestState);
      adBuilder.add(this.adRequestFactory);
      adBuilder.add(this.adRequestHandler);
      adBuilder.add(this.adRequestRunner);
      adBuilder.add(this.adRequestRegistry);
      adBuilder.add(this.adRequestChain);
      adBuilder.add(this.adRequestCache);
      adBuilder.add(this.adRequestClient);
      adBuilder.add(this.adRequestState2);
      adBuilder.add(this.adRequestTimer);
      adBuilder.add(this.adRequestQueue);
      adBuilder.add(this.adRequestFlag);
      adBuilder.add(this.adRequestSink);
      // The finished set goes to adRegistry together with the handler-based provider holder and
      // the host app provider.
      this.adChain = adBuilder.build();
      // Shared by adRegistry, adSessionTracker, adWorkerProvider, rendererSettings,
      // adRequestFactory2 and adRequestGate4.
      InstanceProvider adProviders = this.adProviderHolder = ScopedProviders.of(new ProviderHolderFactory(host.handlerProvider, 3));
      this.adRegistry = new AdRegistry(host.context, this.adChain, adProviders, host.appProvider);
      // Wrapped twice: by ProviderHolderFactory for adLoaderChain here and by ScriptConfig for
      // adServiceTimer2 near the end.
      InstanceProvider adLoaders = this.adLoaderHolder = ScopedProviders.of(new AdLoaderFactory(host.resourceProvider, host.notificationProvider, this.networkClient, this.timeoutProvider, 0));
      this.adLoaderChain = ScopedProviders.of(new ProviderHolderFactory(adLoaders, 1));
      // Here the provider list is empty and the loader chain is the sole collection entry, the
      // reverse of the pipeline and banner chains.
      List loaderProviders = Collections.emptyList();
      List loaderCollections = new ArrayList<>(1);
      loaderCollections.add(this.adLoaderChain);
      this.adLoaderSet = new ProviderSetFactory(loaderProviders, loaderCollections);
      // The last input adPipeline needs.
      this.adFormatProvider = ScopedProviders.of(new AdFormatFactory(this.adLoaderSet, 1));
      // Gathers worker, executor, context state, request builder, lifecycle, scheduler, ID,
      // registry, network and format inputs; adPipelineState wraps it, and the unwrapped pipeline
      // also goes straight to AdServiceFactory.
      this.adPipeline = new AdPipeline(this.workerProvider, host.executor, this.contextState, this.requestBuilder, this.lifecycleProvider, this.lifecycleTracker, host.scheduler, this.adIdProvider, this.adRegistry, this.networkClient, this.adFormatProvider);
      this.adPipelineState = new AdPipelineState(host.context, this.adPipeline, this.dispatchProvider, this.timerPool, host.scheduler);
      // The pipeline state is wrapped in two scoped layers; the outer adPipelineChain joins the
      // provider list of adPipelineSet, and the inner adPipelineHolder also feeds
      // adServiceHolder2.
      this.adPipelineHolder = ScopedProviders.of(new PipelineHolderFactory(this.adPipelineState, host.scheduler, 4));
      this.adPipelineChain = ScopedProviders.of(new SessionFactory(this.adPipelineHolder, defaultProvider, 3));
      // Capacities match the entries: bannerFactory, userAgentProvider, viewabilityProvider,
      // consentManager and adPipelineChain are the five providers, in that order.
      List pipelineSetProviders = new ArrayList<>(5);
      List pipelineSetCollections = new ArrayList<>(2);
      pipelineSetProviders.add(this.bannerFactory);
      pipelineSetProviders.add(this.userAgentProvider);
      pipelineSetProviders.add(this.viewabilityProvider);
      // The two collection entries, added between the provider adds without affecting provider
      // order.
      pipelineSetCollections.add(this.mediationRouter);
      pipelineSetCollections.add(this.mediationState);
      pipelineSetProviders.add(this.consentManager);
      pipelineSetProviders.add(this.adPipelineChain);
      this.adPipelineSet = new ProviderSetFactory(pipelineSetProviders, pipelineSetCollections);
      // Combines the signal dispatcher with the pipeline set; getSignalsProvider reads it, and
      // firstPartyRenderer and rendererSettings take it as input.
      this.adSignalsProvider = ScopedProviders.of(new SignalsFactory(signalDispatcher, this.adPipelineSet, 2));
      this.adSessionTracker = new AdSessionTracker(host.versionFactory, host.context, host.executor, this.networkClient, defaultSignal, this.adProviderHolder, this.eventTracker);
      this.appMeasurementNpa = new WebViewCacheFactory(host.measurement, 2);
      this.inspectorServerData = new InspectorServerData(host.requestProvider, 0);
      // Built like the renderer map: initial capacity from mapCapacity, insertion order kept, and
      // each value null-checked before put.
      AbstractMap debugMap = new LinkedHashMap<>(mapCapacity);
      Objects.requireNonNull(this.appMeasurementNpa, "provider");
      // Keys are plain setting-name strings; DebugRouter receives this two-entry map together with
      // the nine-entry map built below.
      debugMap.put("setAppMeasurementNPA", this.appMeasurementNpa);
      Objects.requireNonNull(this.inspectorServerData, "provider");
      debugMap.put("setInspectorServerData", this.inspectorServerData);
      this.debugSettings = new ProviderMapFactory(debugMap);
      this.cookieSetter = new TimeoutFactory(this.contextProvider, 1);
      this.renderInBrowserSetter = new AdRequestFactory(host.trackingProvider, 0);
      this.contentUrlOptedOut = ScopedProviders.of(new WebViewCacheFactory(host.scheduler, 1));
      this.contentVerticalOptedOut = new LoggerFactory(host.scheduler, 1);
      this.consentConfigSetter = new DispatchFactory(host.context, 0);
      this.inspectorGestureSetter = new CacheFactory(host.requestProvider, 0);
      this.testModeSetter = new StorageState(host.requestProvider, 1);
      // The only entry here wrapped by SingleCheckProviders.of; the rest are plain factories or
      // ScopedProviders.of wrappers.
      this.privacyConsentSetter = SingleCheckProviders.of(BannerDefaults.PRIVACY_CONSENT);
      this.topicsApiInvoker = new ScriptConfig(this.clockHolder, 0);
      // 9 equals the number of put calls that follow.
      ProviderMapBuilder settings = new ProviderMapBuilder(9);
      settings.put("setCookie", this.cookieSetter);
      settings.put("setRenderInBrowser", this.renderInBrowserSetter);
      settings.put("contentUrlOptedOutSetting", this.contentUrlOptedOut);
      settings.put("contentVerticalOptedOutSetting", this.contentVerticalOptedOut);
      settings.put("setAppMeasurementConsentConfig", this.consentConfigSetter);
      settings.put("setInspectorGesture", this.inspectorGestureSetter);
      settings.put("setTestMode", this.testModeSetter);
      settings.put("setPrivacyPreservingApiConsent", this.privacyConsentSetter);
      settings.put("invokeGetTopicsApiWithRecordObservation", this.topicsApiInvoker);
      this.debugSettingsMap = settings.build();
      // Reaches the service only as an argument of AdServiceFactory.
      this.debugRouter = new DebugRouter(this.debugSettings, this.debugSettingsMap);
      // Built from four host providers and read only by renderBridge.
      this.permissionChecker = new PermissionChecker(host.viewProvider, host.timeProvider, host.appProvider, host.optionsProvider);
      // Feeds renderBridge, rendererSwitcher, rendererSettings and AdServiceFactory.
      InstanceProvider viewability = this.viewabilityTracker = ScopedProviders.of(new ViewabilityFactory(configStore, this.timeoutProvider, 2));
      // The local bridge is shared by the interstitial renderer, rendererSwitcher, rendererConfig
      // and rendererSettings.
      InstanceProvider bridge = this.renderBridge = ScopedProviders.of(new RenderBridgeFactory(renderModule, host.resourceProvider, this.permissionChecker, viewability, host.zoneProvider, 2));
      this.clickTracker = new ClickTracker(configStore);
      this.clickHandler = ScopedProviders.of(SharedProviders.CLICK_HANDLER);
      // Read by rendererConfig and rendererSettings through the local interstitialSource.
      InstanceProvider interstitialSource = this.interstitialRenderer = ScopedProviders.of(new InterstitialRendererFactory(bridge, host.executor, this.dispatcherConfig, host.userProvider, this.contextProvider, this.clickTracker, this.clickHandler, host.resourceProvider, host.webProvider));
      // Wraps the component itself; the same wrapper goes to adWorkerFactory, adWorkerHandler,
      // firstPartyRenderer, rendererCache and customRenderer, and is stored in adRequestFlag2.
      ValueFactory self = InstanceFactory.of(this.selfRef);
      this.adRequestFlag2 = (InstanceFactory) self;
      // adWorkerFactory and adWorkerState are the last two inputs of adWorkerChain.
      this.adWorkerFactory = new AdWorkerFactory(this.contextProvider, self);
      this.adWorkerState = new AdWorkerState(this.scriptDispatcher, host.uiProvider);
      // Registered under RtbRendererBanner in the renderer map.
      this.adWorkerChain = new RtbBannerRenderer(this.workerProvider, host.mediationProvider, this.adWorkerFactory, this.adWorkerState);
      this.adWorkerProvider = ScopedProviders.of(new AdWorkerProviderFactory(host.context, host.networkProvider, host.worker, this.adProviderHolder, 0));
      this.adWorkerSettings = new AdWorkerSettings(workerOptions);
      // Combines context, web provider, adWorkerProvider, several host accessors, consent and
      // worker settings; adWorkerHandler reads it.
      this.adWorkerRunner = ScopedProviders.of(new AdWorkerRunnerFactory(this.contextProvider, host.webProvider, this.adWorkerProvider, AdHostComponent.bundleProvider(host), AdHostComponent.geoProvider(host), this.consentProvider, this.adWorkerSettings, AdHostComponent.flagsProvider(host)));
      this.adWorkerCache = ScopedProviders.of(new EventFactory(this.contextProvider, AdHostComponent.bundleProvider(host), this.networkClient, 3));
      // Shared by firstPartyRenderer and recursiveRenderer, so both must be built after it.
      this.adWorkerHandler = new AdWorkerHandler(self, this.contextProvider, AdHostComponent.executorSource(host), this.adWorkerRunner, this.networkClient, this.adWorkerCache);
      this.firstPartyRenderer = new FirstPartyDelayBannerRenderer(self, this.adWorkerHandler, this.adSignalsProvider, AdHostComponent.backgroundSource(host));
      // Wraps firstPartyRenderer and the handler; it is registered as FirstPartyRendererBanner,
      // while the unwrapped firstPartyRenderer is registered as FirstPartyDelayBannerRenderer.
      this.recursiveRenderer = new EventFactory(this.networkClient, this.firstPartyRenderer, this.adWorkerHandler, 2);
      this.rendererFlag = new RendererFlag(this.networkClient);
      this.rendererHolder = new RendererHolder(configStore);
      this.rendererState = new RendererState(rendererOptions);
      this.rendererChain = new RendererChain(signalDispatcher);
      this.rendererSet = new RendererSet(adLoader);
      // Built from workerOptions, which also feeds adWorkerSettings and adRequestValidator.
      this.rendererProvider2 = ScopedProviders.of(new RendererProviderFactory(workerOptions, 1));
      // Needs the four renderer parts built just above plus worker settings, the thread pool
      // factory, rendererProvider2, the bridge and viewability.
      this.rendererSwitcher = new RecursiveBannerRenderer(AdHostComponent.webViewSource(host), this.rendererHolder, this.rendererState, this.rendererChain, this.rendererSet, this.adWorkerSettings, this.threadPoolFactory, this.rendererProvider2, bridge, viewability);
      this.rendererCache = new AdsFactory(this.contextProvider, self, AdHostComponent.executorSource(host), 1);
      this.thirdPartyRenderer = new ThirdPartyBannerRenderer(this.workerProvider, AdHostComponent.listenerProvider(host), AdHostComponent.metricsProvider(host), this.rendererCache);
      // Needs rendererFlag, rendererSwitcher and thirdPartyRenderer to exist first; it is
      // registered as RecursiveRendererSwitcher, and rendererSwitcher alone as
      // RecursiveRendererBanner.
      this.recursiveSwitcher = new PlacementFactory(this.rendererFlag, this.rendererSwitcher, this.thirdPartyRenderer, 1);
      // Reads rendererOptions, the same argument rendererState reads.
      this.customRendererHolder = new CustomRendererHolder(rendererOptions);
      this.customRenderer = new CustomRenderer(this.contextProvider, self, this.workerProvider, AdHostComponent.listenerProvider(host), this.customRendererHolder, 1);
      // 7 equals the seven renderers put below, each under its own string key.
      ProviderMapBuilder renderers = ProviderMapFactory.builder(7);
      renderers.put("RtbRendererBanner", this.adWorkerChain);
      renderers.put("FirstPartyRendererBanner", this.recursiveRenderer);
      renderers.put("RecursiveRendererSwitcher", this.recursiveSwitcher);
      renderers.put("ThirdPartyRendererBanner", this.thirdPartyRenderer);
      renderers.put("FirstPartyDelayBannerRenderer", this.firstPartyRenderer);
      renderers.put("CustomRenderer", this.customRenderer);
      renderers.put("RecursiveRendererBanner", this.rendererSwitcher);
      this.rendererRegistry2 = renderers.build();
      // The seven-entry registry reaches rendererConfig and rendererSettings only through this
      // scoped holder.
      this.rendererCacheHolder = ScopedProviders.of(new StorageState(this.rendererRegistry2, 2));
      this.rendererConfig = new RendererConfig(AdHostComponent.backgroundSource(host), this.rendererCacheHolder, bridge, interstitialSource);
      // The renderer input to AdServiceFactory; it takes rendererConfig as its last argument, so
      // rendererConfig must be built first.
      this.rendererSettings = new RendererSettings(AdHostComponent.installIdProvider(host), this.workerProvider, bridge, this.adSignalsProvider, interstitialSource, AdHostComponent.cacheProvider(host), this.rendererCacheHolder, AdHostComponent.backgroundSource(host), viewability, this.adProviderHolder, this.rendererConfig);
      // adRequestTracker and adRequestHolder are the two single entries of adRequestSet, which
      // adRequestSetHolder wraps for AdServiceFactory.
      this.adRequestTracker = new AdRequestTracker(requestModule, this.dispatcherHolder, 0);
      this.adRequestHolder = ScopedProviders.of(new PipelineHolderFactory(this.sessionProvider, defaultProvider, 2));
      // 2 and 0 equal the two add calls and the absence of addCollection calls.
      ProviderSetBuilder trackers = ProviderSetFactory.builder(2, 0);
      trackers.add(this.adRequestTracker);
      trackers.add(this.adRequestHolder);
      this.adRequestSet = trackers.build();
      this.adRequestSetHolder = ScopedProviders.of(new RequestSetFactory(this.adRequestSet, 0));
      // Wraps null; the uncast emptyFlag goes to AdServiceFactory and the cast copy is kept in
      // adRequestFlag3.
      ValueFactory emptyFlag = InstanceFactory.ofNullable(null);
      this.adRequestFlag3 = (InstanceFactory) emptyFlag;
      this.adRequestLimiter = new AdRequestLimiter(AdHostComponent.installIdProvider(host));
      // A single instance read by both adRequestPolicy and adRequestGate2.
      this.adRequestRegistry2 = new AdRequestRegistry(AdHostComponent.keyValueProvider(host));
      // installId, adSize, http and json feed adRequestPolicy, while requestHint and requestTiming
      // are used only by adRequestGate2.
      InstanceProvider installId = AdHostComponent.installIdProvider(host);
      ConstantProvider requestTiming = SignalModule.REQUEST_TIMING;
      InstanceProvider adSize = AdHostComponent.adSizeProvider(host);
      InstanceProvider http = AdHostComponent.httpProvider(host);
      RequestHintProvider requestHint = SharedProviders.REQUEST_HINT;
      InstanceProvider json = AdHostComponent.jsonProvider(host);
      this.adRequestPolicy = new AdRequestPolicy(installId, adSize, this.adRequestRegistry2, http, json);
      // Needs adRequestLimiter and adRequestPolicy, both built above, and goes to
      // AdServiceFactory.
      this.adRequestLog = new AdRequestLog(this.adRequestLimiter, this.adRequestPolicy, AdHostComponent.jsonProvider(host), AdHostComponent.installIdProvider(host), AdHostComponent.bundleProvider(host));
      this.adRequestDelegate = new AdRequestDelegate(this.contextProvider);
      // Pairs the context-based delegate with the policy; adRequestFactory2 wraps it.
      this.adRequestHandler2 = new AdRequestHandler(this.adRequestDelegate, this.adRequestPolicy);
      this.adRequestFactory2 = new AdRequestHandlerFactory(AdHostComponent.installIdProvider(host), this.networkClient, this.adRequestHandler2, defaultProvider, AdHostComponent.backgroundSource(host), this.dispatchProvider, this.adProviderHolder, 0);
      // Holds one element, adRequestFactory2, and unlike the provider set builders takes no
      // counts.
      ElementSetBuilder handlers = ElementSetFactory.builder();
      handlers.add(this.adRequestFactory2);
      this.adRequestRunnerSet = handlers.build();
      // The first single entry of adRequestSetB, using the same requestModule and dispatcher
      // holder as adRequestTracker.
      this.adRequestStarter = new AdRequestStarter(requestModule, this.dispatcherHolder, 0);
      this.adRequestTimer2 = ScopedProviders.of(new AdRequestState(this.sessionProvider, defaultProvider, 0));
      this.adRequestHolder2 = ScopedProviders.of(new RequestHolderFactory(AdHostComponent.installIdProvider(host), this.networkClient, AdHostComponent.bundleProvider(host), AdHostComponent.userAgentSource(host), AdHostComponent.versionSource(host), AdHostComponent.jsonProvider(host), 0));
      this.adRequestProvider2 = ScopedProviders.of(new ViewabilityFactory(signalModule, this.adRequestHolder2, 1));
      this.adRequestStateHolder = ScopedProviders.of(new RequestStateFactory(this.scheduler, defaultProvider, this.renderProvider, 0));
      // adRequestSession and adRequestBridge become the two collection entries of adRequestSetB.
      this.adRequestSession = new AdRequestSession(sizeModule, this.sizeProvider);
      this.adRequestBridge = new AdRequestBridge(signalDispatcher, 1);
      this.adRequestConfig = new UserAgentFactory(this.placementProvider, defaultProvider, 6);
      this.adRequestKeys = new AdRequestKeys(AdHostComponent.installIdProvider(host), AdHostComponent.zoneSource(host));
      // Wraps adRequestKeys, built just above from the install ID and zone accessors.
      this.adRequestSigner = ScopedProviders.of(new UserAgentFactory(this.adRequestKeys, defaultProvider, 7));
      this.adRequestValidator = ScopedProviders.of(new ValidatorFactory(workerOptions, 1));
      // 7 and 2 equal the seven add and two addCollection calls that follow.
      ProviderSetBuilder requests = ProviderSetFactory.builder(7, 2);
      requests.add(this.adRequestStarter);
      requests.add(this.adRequestTimer2);
      requests.add(this.adRequestProvider2);
      requests.add(this.adRequestStateHolder);
      requests.addCollection(this.adRequestSession);
      requests.addCollection(this.adRequestBridge);
      requests.add(this.adRequestConfig);
      requests.add(this.adRequestSigner);
      requests.add(this.adRequestValidator);
      this.adRequestSetB = requests.build();
      // Wraps the request set and is shared by adRequestRouter and adRequestGate4.
      this.adRequestSetC = new RequestSetHolder(this.adRequestSetB);
      // Pairs the single-element runner set with the request set holder.
      this.adRequestRouter = new AdRequestRouter(this.adRequestRunnerSet, this.adRequestSetC);
      this.adRequestFormatter = new AdRequestFormatter(AdHostComponent.installIdProvider(host), AdHostComponent.backgroundSource(host));
      this.adRequestMapper = new AdRequestMapper(this.adRequestFormatter);
      // Layers the worker provider over the formatter-backed mapper and is passed to
      // AdServiceFactory.
      this.adRequestMapper2 = new SignalRequestMapper(this.adRequestMapper, this.workerProvider);
      this.adRequestGate = new AdRequestGate(AdHostComponent.installIdProvider(host), AdHostComponent.backgroundSource(host));
      this.adRequestGate2 = new PolicyRequestGate(AdHostComponent.installIdProvider(host), AdHostComponent.environmentProvider(host), AdHostComponent.deviceInfoProvider(host), requestHint, this.adRequestRegistry2, defaultProvider, requestTiming, 0);
      // Combines the basic gate and the policy gate; adRequestGate4 routes through it together
      // with the request set, worker provider and host accessors.
      this.adRequestGate3 = new CombinedRequestGate(this.adRequestGate, this.adRequestGate2);
      this.adRequestGate4 = new RoutedRequestGate(this.adRequestSetC, this.adRequestGate3, this.workerProvider, this.networkClient, AdHostComponent.bundleProvider(host), AdHostComponent.jsonProvider(host), this.adProviderHolder, AdHostComponent.installIdProvider(host));
      // The final hub: AdServiceFactory receives the session tracker, network client, worker
      // provider, debug router, renderer settings, request set holder, empty flag, request log,
      // pipeline, router, viewability tracker, signal mapper and routed gate.
      this.adServiceProvider = ScopedProviders.of(new AdServiceFactory(this.adSessionTracker, this.networkClient, this.workerProvider, this.debugRouter, this.rendererSettings, this.adRequestSetHolder, emptyFlag, this.adRequestLog, this.adPipeline, this.adRequestRouter, this.viewabilityTracker, this.adRequestMapper2, this.adRequestGate4));
      // Objects built from here to the end of the constructor feed neither adServiceProvider nor
      // adSignalsProvider, which are already assigned; their inputs are constructor arguments and
      // earlier fields.
      this.adServiceBridge = new ScriptLoaderFactory(sizeModule, this.sizeProvider);
      this.adServiceBridge2 = new AdRequestBridge(signalDispatcher, 0);
      // SignalsFactory and AuctionFactory appear here with argument lists unlike their earlier
      // uses, so each call selects a different constructor.
      this.adServiceRouter = new SignalsFactory(requestModule, this.dispatcherHolder, 1);
      this.adServiceRouter2 = new AuctionFactory(sizeModule, this.sizeProvider);
      this.adServiceQueue = new RequestSetFactory(signalDispatcher, 4);
      this.adServiceHandler = new AdServiceHandler(configStore);
      this.adServiceChain = new ContextFactory(requestModule, this.dispatcherHolder, 0);
      this.adServiceProvider2 = ScopedProviders.of(new TrackerFactory(this.sessionProvider, defaultProvider, 7));
      this.adServiceStarter = new PlacementFactory(sizeModule, this.sizeProvider);
      this.adServiceTracker = new AdServiceTracker(signalDispatcher, 0);
      this.adServiceSetter = new AdServiceSetter(requestModule, this.dispatcherHolder, 0);
      this.adServiceFlag = ScopedProviders.of(new ConsentManager(this.sessionProvider, defaultProvider, 3));
      this.adServiceCache = new AdsFactory(sizeModule, this.sizeProvider);
      this.adServiceLoader = new AdServiceLoader(signalDispatcher, 1);
      this.adServiceFactory = new RendererProviderFactory(signalDispatcher, 2);
      this.adServiceRegistry = new AdServiceRegistry(signalDispatcher, 1);
      // Same class and dispatcher as mediationState but built with 1 instead of 0, so the two
      // fields hold separate instances.
      this.adServiceClient = new MediationState(signalDispatcher, 1);
      this.adServiceSession = new AdServiceSession(signalDispatcher, 1);
      this.adServiceTimer = ScopedProviders.of(new AdServiceTimerFactory(requestModule, this.dispatcherHolder, 0));
      this.adServiceTimer2 = ScopedProviders.of(new ScriptConfig(this.adLoaderHolder, 1));
      this.adServiceRunner = ScopedProviders.of(new LifecycleFactory(this.sessionProvider, defaultProvider, 1));
      this.adServiceHolder = ScopedProviders.of(new AdServiceHolderFactory(this.scheduler, this.renderProvider));
      this.adServiceHolder2 = ScopedProviders.of(new TrackerFactory(this.adPipelineHolder, defaultProvider, 10));
      this.adServiceMapper = new ValidatorFactory(signalDispatcher, 2);
      this.adServiceMapper2 = new EventFactory(sizeModule, this.sizeProvider);
      this.adServiceSetB = new AdServiceSetEntry(signalDispatcher, 1);
      // 0 and 2 mean two collection entries and no single entries.
      ProviderSetBuilder serviceEntries = ProviderSetFactory.builder(0, 2);
      serviceEntries.addCollection(this.adServiceMapper2);
      serviceEntries.addCollection(this.adServiceSetB);
      this.adServiceSetC = serviceEntries.build();
      // The scoped wrapper around that two-collection set.
      this.adServiceSetD = ScopedProviders.of(new TimeoutFactory(this.adServiceSetC, 4));
      // A second AdServiceSession on the same dispatcher, separate from adServiceSession.
      this.adServiceSetE = new AdServiceSession(signalDispatcher, 0);
      this.adServiceLog = new AdServiceLog();
      this.adServiceLog2 = new AdServiceLogEntry(signalDispatcher, 1);
      this.adServiceLog3 = new LoaderLog(adLoader);
      this.adServiceLog4 = new WorkerFactory(sizeModule, this.sizeProvider, 1);
      this.adServiceLog5 = new SignalLog(signalDispatcher, 0);
      this.adServiceLog6 = new AdServiceSetEntry(signalDispatcher, 0);
      this.adServiceLog7 = new SignalLogSink(signalDispatcher);
      this.adServiceLog8 = new SignalLogFactory(signalDispatcher, 1);
      this.adServiceLog9 = new TrackerFactory(this.placementProvider, defaultProvider, 8);
      this.adServiceLog10 = new LoaderLogSink(adLoader);
      this.adServiceLog11 = new SignalLogEntry(signalDispatcher, 2);
      // One collection entry, adServiceLog11, and no single entries; adServiceLog13 wraps the
      // result.
      ProviderSetBuilder logEntries = ProviderSetFactory.builder(0, 1);
      logEntries.addCollection(this.adServiceLog11);
      this.adServiceLog12 = logEntries.build();
      this.adServiceLog13 = ScopedProviders.of(new CacheFactory(this.adServiceLog12, 2));
      // Further instances of AdServiceTracker and AdServiceRegistry, distinct from the
      // adServiceTracker and adServiceRegistry fields.
      this.adServiceLog14 = new AdServiceTracker(signalDispatcher, 1);
      this.adServiceLog15 = new AdServiceRegistry(signalDispatcher, 0);
   }

   /**
    * Builds a new BannerRendererComponent on each call around the shared host and this component;
    * nothing is cached, so two calls with the same request yield two components.
    */
   @Override
   public final BannerRenderer createBannerRenderer(RenderRequest request, BannerListener listener) {
      return new BannerRendererComponent(this.host, this.selfRef, request, listener);
   }

   /**
    * Same as the banner case: a new interstitial component per call, sharing host and this
    * component.
    */
   @Override
   public final InterstitialRendererComponent createInterstitialRenderer(RenderRequest request, InterstitialListener listener) {
      return new InterstitialRendererComponent(this.host, this.selfRef, request, listener);
   }

   /**
    * Calls get on the scoped service provider and casts the result; a result of another type
    * throws ClassCastException.
    */
   @Override
   public final ServiceConfig getRendererConfig() {
      return (ServiceConfig) this.adServiceProvider.get();
   }

   /**
    * Reads the provider built from signalDispatcher and adPipelineSet and casts the result to
    * SignalsSource, with the same ClassCastException rule.
    */
   @Override
   public final SignalsSource getSignalsProvider() {
      return (SignalsSource) this.adSignalsProvider.get();
   }
}
