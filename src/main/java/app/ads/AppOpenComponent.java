/*
 * Builds, in one constructor, the object graph behind app open ads: each public final field holds
 * a provider or factory made from the constructor arguments and from fields assigned above it.
 * Providers are grouped into enum-keyed or string-keyed LinkedHashMaps and into ProviderSetFactory
 * pairs of single and collection lists. These groups feed larger factories such as
 * ControllerFactory, RendererPipelineFactory and AdLoaderFactory. The overridden methods at the
 * end read fields set during construction to hand out a new AppOpenSession, the listener set, the
 * loader, the configuration, the signal collector and request info. Every field is final and is
 * assigned exactly once in the constructor.
 */
package app.ads;

import base.ActivityModule;
import client.RendererModule;
import client.SettingFactory;
import common.Bindings;
import internal.AdapterListenerFactory;
import internal.ModuleHookFactory;
import internal.SignalsFactory;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import mediation.ListenerModule;
import metrics.MetricsBindings;
import tools.ToolBindings;

/*
 * Wires the provider graph used by app open ads.
 */
public final class AppOpenComponent extends BaseAdComponent {
  /**
   * Holds the same reference as this. createSession passes it to each new AppOpenSession, and the
   * constructor wraps it with InstanceProvider.of, so the RTB adapter factory, the first-party
   * renderer factory and the third-party order factory all receive this component as a
   * ValueFactory while the constructor is still running.
   */
  public final AppOpenComponent self = this;

  /**
   * The AppComponent passed as moduleInput. The constructor reads most shared providers from it,
   * such as the context, flags, clock, persistence and executor providers. Two of its providers go
   * straight into the event listener set, and createSession hands it to every AppOpenSession.
   */
  public final AppComponent adConfig;

  /**
   * The RequestModule passed as controllerParams. getTracker derives request info from it on each
   * call. The constructor also builds RequestInfoFactory, ContextModuleFactory,
   * ModuleBridgeFactory, ParamsFactory, UnitFactory, RequestParamsFactory and
   * RequestListenerFactory from it.
   */
  public final RequestModule appContext;

  /**
   * The AppOpenModule passed as sdkSettings; getConfig returns its configuration field. The same
   * module also feeds SettingsFactory, ListenerSetFactory, ModuleSettingsFactory and the Module*
   * factories near the end of the constructor. Pairs such as ModuleListenerFactory with 1 and with
   * 0 differ only by their trailing integer.
   */
  public final AppOpenModule settings;

  /**
   * Request info factory built directly on controllerParams and stored unwrapped, while most
   * providers here go through CachingProvider.of. Request info, content, ad request, order,
   * impression, visibility, buffer, controller, diagnostics and network listener factories all
   * take this one object.
   */
  public final RequestInfoFactory shimStateProvider;

  /**
   * Signals factory over the app component's signals store, wrapped with CachingProvider.of.
   * getSignals casts its value to SignalCollector. AdRequestFactory, ManagerFactory,
   * ServiceFactory, RendererPipelineFactory, NetworkListenerFactory and DeviceMonitorFactory
   * receive this same provider object.
   */
  public final ValueProvider richDataProvider;

  public final ValueProvider requestInfoProvider;

  public final ValueProvider contentProvider;

  public final AdRequestFactory adRequestFactory;

  public final VersionFactory versionFactory;

  public final ValueProvider metricsProvider;

  public final ValueProvider timerProvider;

  public final ValueProvider signalsStageProvider;

  public final ValueProvider rendererStageProvider;

  /**
   * Enum-keyed map of the two pipeline stage providers, SIGNALS first and RENDERER second. The
   * LinkedHashMap it wraps iterates in that insertion order, and PipelineFactory pairs the map
   * with the timer provider.
   */
  public final ProviderMapFactory stageProviders;

  public final PipelineFactory pipelineFactory;

  public final ValueProvider pipelineListenerProvider;

  public final ProviderSetFactory debugListeners;

  public final ValueProvider taskProvider;

  public final ProviderSetFactory consentListeners;

  public final ValueProvider consentSettingProvider;

  public final ValueProvider chainProvider;

  public final ValueProvider resultListenerProvider;

  public final ValueProvider adapterListProvider;

  public final EventFactory eventFactory;

  public final ValueProvider overlayStageProvider;

  public final OverlayFactory overlayFactory;

  public final OverlayStoreFactory overlayStoreFactory;

  public final OverlayConfigFactory overlayConfigFactory;

  public final OverlayListenerFactory overlayListenerFactory;

  public final ValueProvider overlayExecutorProvider;

  public final ProviderSetFactory stageListeners;

  public final StageListenerFactory stageListenerFactory;

  public final ValueProvider eventRouterProvider;

  public final SettingFactory appMeasurementNpaSetter;

  public final InspectorDataFactory inspectorServerDataSetter;

  public final ProviderMapFactory appSetters;

  public final ValueProvider contextModuleProvider;

  public final BinderFactory cookieSetter;

  public final RenderFlagFactory renderInBrowserSetter;

  public final ValueProvider contentUrlOptOutProvider;

  public final ConsentFactory contentVerticalOptOutSetter;

  public final MeasurementConfigFactory measurementConsentSetter;

  public final SettingListenerFactory inspectorGestureSetter;

  public final ModeFactory testModeSetter;

  public final ValueProvider privacyConsentProvider;

  public final TopicsClientFactory topicsClientFactory;

  public final TopicsFactory topicsSetter;

  public final ProviderMapFactory adSetters;

  public final SettersFactory settersFactory;

  public final CacheKeyFactory cacheKeyFactory;

  public final ValueProvider moduleBridgeProvider;

  public final ValueProvider recursiveProvider;

  public final ValueProvider launchClockProvider;

  public final MediationFactory mediationFactory;

  public final InstanceProvider loggerDepsInstance;

  public final ValueProvider wrapperProvider;

  public final ValueProvider wrapperListenerProvider;

  public final ValueProvider mediationProvider;

  public final ValueProvider pollerProvider;

  public final ValueProvider pollerListenerProvider;

  public final CallbackFactory callbackFactory;

  public final SettingsFactory settingsFactory;

  public final ValueProvider linkProvider;

  public final DispatchFactory linkDispatchFactory;

  public final ViewFactory viewFactory;

  public final ValueProvider clickProvider;

  public final ValueProvider forwardProvider;

  public final ConsentFactory consentFactory;

  public final NotifierFactory notifierFactory;

  public final ValueProvider orderProvider;

  public final ValueProvider launchProvider;

  public final TrackerFactory trackerFactory;

  public final ImpressionFactory impressionFactory;

  public final ReportFactory reportFactory;

  public final LaunchFactory launchFactory;

  /**
   * Set holding the shared Bindings listener factory as its only single entry, with no collection
   * entries. AdapterListenerFactory and the listener ModeFactory both take it.
   */
  public final ProviderSetFactory listenerSet;

  public final AdapterListenerFactory adapterListenerFactory;

  public final CsiFactory csiFactory;

  public final ClickFactory clickFactory;

  public final ModeFactory listenerModeFactory;

  public final ParamsFactory paramsFactory;

  public final SettingListenerFactory paramsListenerFactory;

  public final ExecutorListenerFactory contextExecutorFactory;

  public final LinkFactory viewLinkFactory;

  public final SettingFactory loggerSettingFactory;

  public final VisibilityFactory visibilityFactory;

  public final PingFactory pingFactory;

  public final ValueProvider webProvider;

  public final ForwardFactory webForwardFactory;

  public final RendererFactory rendererFactory;

  public final NotifierFactory contextNotifierFactory;

  public final ConsentFactory executorConsentFactory;

  public final CallbackFactory tracingCallbackFactory;

  public final SettingListenerFactory executorSettingFactory;

  public final TopicsFactory webViewTopicsFactory;

  public final ForwardFactory reportingForwardFactory;

  public final ValueProvider loggingProvider;

  public final NativeAdFactory nativeAdFactory;

  public final SignalListenerFactory signalListenerFactory;

  public final InstanceProvider signalsDepsInstance;

  public final RenderFlagFactory signalsFlagFactory;

  public final ChainFactory timerChainFactory;

  public final OmidFactory omidFactory;

  public final DispatchFactory inspectorDispatchFactory;

  public final ClickListenerFactory clickListenerFactory;

  public final PingFactory requestPingFactory;

  public final ReportFactory contextReportFactory;

  public final CallbackFactory rewardCallbackFactory;

  public final SettingFactory contextSettingFactory;

  public final CsiFactory contextCsiFactory;

  public final TopicsFactory executorTopicsFactory;

  public final TelemetryFactory telemetryFactory;

  /**
   * Listener set built from 37 single entries plus the notifierFactory collection. ManagerFactory
   * is the only factory given it directly, and ControllerFactory reaches it through
   * ManagerFactory.
   */
  public final ProviderSetFactory eventListenerSet;

  public final ManagerFactory managerFactory;

  public final ValueProvider bufferProvider;

  public final ValueProvider bufferSignalsProvider;

  public final ProviderSetFactory bufferListeners;

  public final ValueProvider combinerProvider;

  public final ControllerFactory controllerFactory;

  public final OverlayControllerFactory overlayControllerFactory;

  public final ValueProvider stateProvider;

  public final ValueProvider stateListenerProvider;

  /**
   * Five single entries and two collection entries. Outside the constructor this set is reached
   * only through the ListenerSetFactory behind inspectorFactoryProvider, whose value getRenderer
   * returns.
   */
  public final ProviderSetFactory appOpenListeners;

  public final ValueProvider inspectorFactoryProvider;

  public final UnitFactory unitFactory;

  public final ValueProvider timerFactoryProvider;

  public final ValueProvider appOpenLoaderProvider;

  /**
   * InstanceProvider view of this component. The constructor hands the same object, typed as
   * ValueFactory, to the renderer-related factories.
   */
  public final InstanceProvider componentInstance;

  public final RtbAdapterFactory rtbAdapterFactory;

  public final RtbSignalFactory rtbSignalFactory;

  public final RendererFactory rtbRendererFactory;

  public final ValueProvider serviceProvider;

  public final SettingListenerFactory gestureSettingFactory;

  public final ValueProvider firstPartyLoaderProvider;

  public final FirstPartyRendererFactory firstPartyRendererFactory;

  public final RequestParamsFactory requestParamsFactory;

  public final ModuleSettingsFactory moduleSettingsFactory;

  public final RecursiveRendererFactory recursiveRendererFactory;

  public final OrderFactory thirdPartyOrderFactory;

  public final ThirdPartyRendererFactory thirdPartyRendererFactory;

  public final ProviderMapFactory rendererMapProvider;

  public final ValueProvider rendererMapListProvider;

  public final RendererSelectorFactory rendererSelectorFactory;

  public final RendererPipelineFactory rendererPipelineFactory;

  public final ActivityListenerFactory activityListenerFactory;

  public final ValueProvider wrapperStateProvider;

  public final ProviderSetFactory activityListeners;

  public final ValueProvider aggregateProvider;

  /**
   * Built by InstanceProvider.ofNullable with a null argument, and passed only to AdLoaderFactory.
   */
  public final InstanceProvider emptyInstance;

  public final ScreenshotFactory screenshotFactory;

  public final NetworkInfoFactory networkInfoFactory;

  public final NetworkStateFactory networkStateFactory;

  public final NetworkReporterFactory networkReporterFactory;

  public final ViewTreeFactory viewTreeFactory;

  public final ViewTreeListenerFactory viewTreeListenerFactory;

  public final NetworkListenerFactory networkListenerFactory;

  public final ValueMapFactory networkListenerMap;

  public final ActivityEventFactory activityEventFactory;

  public final ValueProvider wrapperSignalProvider;

  public final ValueProvider diagnosticsProvider;

  public final ValueProvider diagnosticsBridgeProvider;

  public final ValueProvider gatewayProvider;

  public final LinkListenerFactory linkListenerFactory;

  public final ModuleListenerFactory moduleListenerFactory;

  public final ExecutorListenerFactory linkExecutorFactory;

  public final TraceFactory traceFactory;

  public final ValueProvider traceExecutorProvider;

  public final ProviderSetFactory deviceListeners;

  public final EventSetFactory eventSetFactory;

  public final EventMapFactory eventMapFactory;

  public final AudioFactory audioFactory;

  public final AudioListenerFactory audioListenerFactory;

  public final AudioRouterFactory audioRouterFactory;

  public final StorageInfoFactory storageInfoFactory;

  public final DeviceStateFactory deviceStateFactory;

  public final DeviceReporterFactory deviceReporterFactory;

  public final DeviceMonitorFactory deviceMonitorFactory;

  public final ValueProvider shimResolverProvider;

  public final WebFactory webCallbackFactory;

  public final ModuleListenerFactory moduleListenerDefaultFactory;

  public final ListenerSetFactory activityListenerSetFactory;

  public final ResultFactory resultCallbackFactory;

  public final AggregateFactory moduleAggregateFactory;

  public final RequestListenerFactory requestListenerFactory;

  public final ActivityCallbackFactory activityCallbackFactory;

  public final ValueProvider wrapperDispatchProvider;

  public final TaskFactory taskCallbackFactory;

  public final ModuleCallbackFactory moduleCallbackFactory;

  public final ModuleHookFactory moduleHookFactory;

  public final ContextModuleFactory activityModuleFactory;

  public final ValueProvider wrapperForwardProvider;

  public final LinkFactory linkCallbackFactory;

  public final ModuleEventFactory moduleEventFactory;

  public final ModuleStateFactory moduleStateFactory;

  public final SettingsFactory moduleSettingsListenerFactory;

  public final ModuleLogFactory moduleLogFactory;

  public final ValueProvider activityStateProvider;

  public final ValueProvider bufferTopicsProvider;

  public final ValueProvider wrapperClickProvider;

  public final ValueProvider heartbeatProvider;

  public final EventRouterFactory eventRouterCallbackFactory;

  public final ModuleAdFactory moduleAdFactory;

  public final ModuleResultFactory moduleResultFactory;

  public final ValueProvider stateForwardProvider;

  public final AdapterListenerFactory adapterCallbackFactory;

  public final ModuleResultFactory moduleResultListenerFactory;

  public final ProviderSetFactory resultListeners;

  public final ValueProvider resultBinderProvider;

  public final ModuleLogFactory moduleLogDefaultFactory;

  public final EmptyListenerFactory emptyListenerFactory;

  public final ModuleCacheFactory moduleCacheFactory;

  public final ModuleCountFactory moduleCountFactory;

  public final ProviderSetFactory countListeners;

  public final ValueProvider countSettingProvider;

  public final ModuleEventFactory moduleEventListenerFactory;

  public final ModuleStateFactory moduleStateDefaultFactory;

  /**
   * Assigns every field in dependency order. Java rejects reading a blank final field, even as
   * this.field, before it is definitely assigned, so each provider must be created above its first
   * use. For example, moving the eventRouterProvider assignment below ControllerFactory would stop
   * the class from compiling. moduleInput supplies most shared providers. adActivity,
   * appOpenCfgLoader, interstitialCfgLoader, adUnitLoader, sdkSettings, controllerParams and
   * engineFilterLoader each feed particular factories, and the two dependency inputs pass through
   * InstanceProvider.ofNullable.
   */
  public AppOpenComponent(AppComponent moduleInput, ActivityModule adActivity, ListenerModule appOpenCfgLoader,
      SignalsModule interstitialCfgLoader, ListenerModule adUnitLoader, AppOpenModule sdkSettings, RequestModule controllerParams,
      RendererModule engineFilterLoader, LoggerDependencies loggerDepsInput, SignalsDependencies signalsDepsInput) {
    this.adConfig = moduleInput;
    this.appContext = controllerParams;
    this.settings = sdkSettings;
    // Created first because request info, content, ad request and many later factories take it as
    // an argument.
    this.shimStateProvider = new RequestInfoFactory(controllerParams);
    this.richDataProvider = CachingProvider.of(new SignalsFactory(moduleInput.signalsStoreProvider,3));
    this.requestInfoProvider = CachingProvider.of(new BinderFactory(this.shimStateProvider,5));
    // Read once from Bindings. ContentFactory, AdRequestFactory, the listener set,
    // NativeAdFactory, OmidFactory and ClickListenerFactory receive this same listener factory.
    ListenerFactory listenerFactory = Bindings.listenerFactory;
    this.contentProvider = CachingProvider.of(new ContentFactory(moduleInput.persistenceProvider,moduleInput.clockProvider,this.shimStateProvider,this.requestInfoProvider,listenerFactory,1));
    // Static executor factory from ListenerModule. Many factories below receive it, from
    // LoaderFactory and ResultFactory to the network listener and device state factories. Other
    // factories take the app component's background, UI, logging or scheduled executor providers
    // instead.
    ExecutorFactory executor = ListenerModule.executor;
    this.adRequestFactory = new AdRequestFactory(moduleInput.applicationInstance,moduleInput.contextProvider,moduleInput.versionInfoProvider,this.shimStateProvider,listenerFactory,this.richDataProvider,this.contentProvider);
    this.versionFactory = new VersionFactory(moduleInput.contextProvider);
    this.metricsProvider = CachingProvider.of(MetricsBindings.timerSource);
    this.timerProvider = CachingProvider.of(new TimerFactory(moduleInput.contextProvider,this.versionFactory,moduleInput.versionInfoProvider,ToolBindings.reporter,this.metricsProvider));
    this.signalsStageProvider = CachingProvider.of(SignalsModule.signalsStage);
    this.rendererStageProvider = CachingProvider.of(RendererBindings.rendererStage);
    // The initial capacity comes from Bindings.capacity with the entry count. Each provider is
    // null-checked before insertion, so a null stage provider stops construction with a
    // NullPointerException whose message is "provider" instead of entering the map. The setter and
    // renderer maps below follow the same pattern.
    AbstractMap stageMap = new LinkedHashMap<>(Bindings.capacity(2));
    Objects.requireNonNull(this.signalsStageProvider, "provider");
    stageMap.put(PipelineStage.SIGNALS,this.signalsStageProvider);
    Objects.requireNonNull(this.rendererStageProvider, "provider");
    stageMap.put(PipelineStage.RENDERER,this.rendererStageProvider);
    this.stageProviders = new ProviderMapFactory(stageMap);
    this.pipelineFactory = new PipelineFactory(this.timerProvider,this.stageProviders);
    this.pipelineListenerProvider = CachingProvider.of(new LoaderFactory(executor,this.pipelineFactory,4));
    // Two debug listeners go in as single entries, with an empty second list.
    // Collections.emptyList is immutable, so nothing can be appended to that list later.
    List debugList = new ArrayList<>(2);
    List debugCollections = Collections.emptyList();
    debugList.add(MetricsBindings.debugListener);
    debugList.add(DebugBindings.debugListener);
    this.debugListeners = new ProviderSetFactory(debugList,debugCollections);
    // The task provider joins content and the debug listener set on the background executor.
    // ResultFactory then adds the executor and the consent chain, and its provider becomes one of
    // the stage listeners.
    this.taskProvider = CachingProvider.of(new TaskFactory(this.contentProvider,this.debugListeners,moduleInput.backgroundExecutorProvider,0));
    List consentList = new ArrayList<>(1);
    List consentCollections = Collections.emptyList();
    consentList.add(ConsentBindings.consentListener);
    this.consentListeners = new ProviderSetFactory(consentList,consentCollections);
    // This consent setting provider over the metrics provider is shared by the consent chain and
    // by the first PollerFactory.
    this.consentSettingProvider = CachingProvider.of(new SettingListenerFactory(this.metricsProvider,3));
    this.chainProvider = CachingProvider.of(new ChainFactory(this.consentListeners,this.consentSettingProvider,4));
    this.resultListenerProvider = CachingProvider.of(new ResultFactory(this.taskProvider,executor,this.chainProvider,4));
    // Adapter list built from the adapter registry and the application. Paired with adUnitLoader,
    // it feeds EventFactory, CallbackFactory, LinkListenerFactory and the callback factories near
    // the end of the constructor.
    this.adapterListProvider = CachingProvider.of(new AdapterListFactory(moduleInput.adapterRegistryProvider,moduleInput.applicationInstance,2));
    this.eventFactory = new EventFactory(adUnitLoader,this.adapterListProvider);
    this.overlayStageProvider = CachingProvider.of(RendererBindings.overlayStage);
    // Overlay chain: a factory on the context, a store over it and the interstitial store, a
    // config that adds the flags, and a listener that joins the config to the overlay stage.
    // OverlayControllerFactory reuses the store and the stage, and NetworkListenerFactory also
    // takes the stage.
    this.overlayFactory = new OverlayFactory(moduleInput.contextProvider);
    this.overlayStoreFactory = new OverlayStoreFactory(this.overlayFactory,moduleInput.interstitialStoreProvider);
    this.overlayConfigFactory = new OverlayConfigFactory(this.overlayStoreFactory,moduleInput.flagsProvider);
    this.overlayListenerFactory = new OverlayListenerFactory(this.overlayStageProvider,this.overlayConfigFactory);
    this.overlayExecutorProvider = CachingProvider.of(new ExecutorListenerFactory(this.overlayListenerFactory,executor,8));
    // The two lists are filled alternately, but each keeps its own order. The single entries are
    // the result listener then the overlay executor listener; the collection entries are the
    // pipeline listener then the event factory. StageListenerFactory wraps the set, and
    // EventRouterFactory pairs it with the UI executor.
    List stageList = new ArrayList<>(2);
    List stageCollections = new ArrayList<>(2);
    stageCollections.add(this.pipelineListenerProvider);
    stageList.add(this.resultListenerProvider);
    stageCollections.add(this.eventFactory);
    stageList.add(this.overlayExecutorProvider);
    this.stageListeners = new ProviderSetFactory(stageList,stageCollections);
    this.stageListenerFactory = new StageListenerFactory(this.stageListeners);
    // Forward provider, ControllerFactory, both adapter-creator renderer factories,
    // RendererPipelineFactory, the audio router, DeviceMonitorFactory and AdLoaderFactory share
    // this event router, so it must be assigned before all of them.
    this.eventRouterProvider = CachingProvider.of(new EventRouterFactory(moduleInput.uiExecutorProvider,this.stageListenerFactory));
    this.appMeasurementNpaSetter = new SettingFactory(moduleInput.measurementProvider,2);
    this.inspectorServerDataSetter = new InspectorDataFactory(moduleInput.inspectorProvider,0);
    // String-keyed map of two app-level setters in insertion order. SettersFactory later combines
    // it with the nine ad-level setters.
    AbstractMap setterMap = new LinkedHashMap<>(Bindings.capacity(2));
    Objects.requireNonNull(this.appMeasurementNpaSetter, "provider");
    setterMap.put("setAppMeasurementNPA",this.appMeasurementNpaSetter);
    Objects.requireNonNull(this.inspectorServerDataSetter, "provider");
    setterMap.put("setInspectorServerData",this.inspectorServerDataSetter);
    this.appSetters = new ProviderMapFactory(setterMap);
    // Context module built from controllerParams and the context provider. The cookie setter,
    // view, both click factories, forward, native ad, click listener, third-party order, RTB
    // adapter, both first-party factories and the view tree factory all take it.
    this.contextModuleProvider = CachingProvider.of(new ContextModuleFactory(controllerParams,moduleInput.contextProvider,1));
    this.cookieSetter = new BinderFactory(this.contextModuleProvider,1);
    this.renderInBrowserSetter = new RenderFlagFactory(moduleInput.webViewSettingsProvider,0);
    this.contentUrlOptOutProvider = CachingProvider.of(new SettingFactory(moduleInput.flagsProvider,1));
    this.contentVerticalOptOutSetter = new ConsentFactory(moduleInput.flagsProvider,1);
    this.measurementConsentSetter = new MeasurementConfigFactory(moduleInput.contextProvider,0);
    this.inspectorGestureSetter = new SettingListenerFactory(moduleInput.inspectorProvider,0);
    this.testModeSetter = new ModeFactory(moduleInput.inspectorProvider,1);
    // The privacy consent setter is the only provider in this constructor wrapped with
    // LazyProvider.of rather than CachingProvider.of.
    this.privacyConsentProvider = LazyProvider.of(ConsentBindings.privacyConsent);
    this.topicsClientFactory = new TopicsClientFactory(moduleInput.contextProvider);
    this.topicsSetter = new TopicsFactory(this.topicsClientFactory,0);
    // The builder is sized for nine entries, matching the nine puts below. The entries mix bare
    // factories, such as the cookie setter, with wrapped providers, such as the content URL
    // opt-out setting.
    ProviderMapBuilder setterBuilder = new ProviderMapBuilder(9);
    setterBuilder.put("setCookie",this.cookieSetter);
    setterBuilder.put("setRenderInBrowser",this.renderInBrowserSetter);
    setterBuilder.put("contentUrlOptedOutSetting",this.contentUrlOptOutProvider);
    setterBuilder.put("contentVerticalOptedOutSetting",this.contentVerticalOptOutSetter);
    setterBuilder.put("setAppMeasurementConsentConfig",this.measurementConsentSetter);
    setterBuilder.put("setInspectorGesture",this.inspectorGestureSetter);
    setterBuilder.put("setTestMode",this.testModeSetter);
    setterBuilder.put("setPrivacyPreservingApiConsent",this.privacyConsentProvider);
    setterBuilder.put("invokeGetTopicsApiWithRecordObservation",this.topicsSetter);
    this.adSetters = setterBuilder.build();
    // Combines the app-level and ad-level setter maps. The key strings travel with both maps into
    // AdLoaderFactory through this factory.
    this.settersFactory = new SettersFactory(this.appSetters,this.adSetters);
    this.cacheKeyFactory = new CacheKeyFactory(moduleInput.cacheProvider,moduleInput.storageProvider,moduleInput.sdkEnvironmentProvider,moduleInput.threadPoolProvider);
    this.moduleBridgeProvider = CachingProvider.of(new ModuleBridgeFactory(controllerParams,this.requestInfoProvider,2));
    // The recursive provider combines engineFilterLoader, the background and scheduled executors,
    // the cache key factory and the module bridge. The app open loader, RecursiveRendererFactory,
    // the renderer selector and the renderer pipeline share it.
    this.recursiveProvider = CachingProvider.of(new RecursiveFactory(engineFilterLoader,moduleInput.backgroundExecutorProvider,this.cacheKeyFactory,this.moduleBridgeProvider,moduleInput.scheduledExecutorProvider,2));
    this.launchClockProvider = CachingProvider.of(new LoaderFactory(moduleInput.contextProvider,moduleInput.clockProvider,9));
    this.mediationFactory = new MediationFactory(appOpenCfgLoader,this.launchClockProvider,2);
    // loggerDepsInput goes through InstanceProvider.ofNullable. The uncast ValueFactory feeds
    // WrapperFactory, and the field stores the same object cast to InstanceProvider; that cast
    // throws ClassCastException during construction if the result is any other ValueFactory.
    ValueFactory loggerDeps = InstanceProvider.ofNullable(loggerDepsInput);
    this.loggerDepsInstance = (InstanceProvider) loggerDeps;
    // Built on the timer provider and the logger dependencies. It is wrapped again by
    // executor-based listener, state, signal, dispatch, forward and click factories, each with its
    // own trailing integer.
    this.wrapperProvider = CachingProvider.of(new WrapperFactory(this.timerProvider,loggerDeps,2));
    this.wrapperListenerProvider = CachingProvider.of(new ExecutorListenerFactory(this.wrapperProvider,executor,5));
    // Mediation over content and persistence. The second PollerFactory, GatewayFactory and
    // HeartbeatFactory each pair it with the first poller provider.
    this.mediationProvider = CachingProvider.of(new MediationFactory(this.contentProvider,moduleInput.persistenceProvider));
    this.pollerProvider = CachingProvider.of(new PollerFactory(this.consentSettingProvider,moduleInput.threadPoolProvider,moduleInput.clockProvider,2));
    this.pollerListenerProvider = CachingProvider.of(new PollerFactory(this.mediationProvider,executor,this.pollerProvider,1));
    this.callbackFactory = new CallbackFactory(adUnitLoader,this.adapterListProvider);
    this.settingsFactory = new SettingsFactory(sdkSettings,0);
    this.linkProvider = CachingProvider.of(new LinkFactory(moduleInput.inspectorProvider,this.shimStateProvider,this.requestInfoProvider,2));
    this.linkDispatchFactory = new DispatchFactory(this.linkProvider,executor,4);
    this.viewFactory = new ViewFactory(this.contextModuleProvider);
    this.clickProvider = CachingProvider.of(new ClickFactory(this.contextModuleProvider,this.viewFactory,2));
    this.forwardProvider = CachingProvider.of(new ForwardFactory(this.eventRouterProvider,this.contextModuleProvider,9));
    // ConsentFactory feeds NotifierFactory on the UI executor. That notifier is the one collection
    // entry of the event listener set.
    this.consentFactory = new ConsentFactory(executor,5);
    this.notifierFactory = new NotifierFactory(this.consentFactory,moduleInput.uiExecutorProvider,3);
    // Order and then launch providers, both on the background executor. The tracker, the
    // impression factory and every factory built from adActivity share the launch provider.
    this.orderProvider = CachingProvider.of(new OrderFactory(moduleInput.backgroundExecutorProvider,moduleInput.clockProvider,this.shimStateProvider,1));
    this.launchProvider = CachingProvider.of(new LaunchFactory(moduleInput.backgroundExecutorProvider,this.orderProvider,1));
    this.trackerFactory = new TrackerFactory(this.launchProvider);
    this.impressionFactory = new ImpressionFactory(moduleInput.contextProvider,this.trackerFactory,moduleInput.adMonitorProvider,this.launchProvider,this.launchClockProvider,this.shimStateProvider,this.contentProvider,moduleInput.requestLoggerProvider);
    this.reportFactory = new ReportFactory(moduleInput.offlineSignalsProvider,this.shimStateProvider,moduleInput.contextProvider,moduleInput.reportingProvider,1);
    this.launchFactory = new LaunchFactory(moduleInput.backgroundExecutorProvider,this.shimStateProvider,4);
    // Wraps the same Bindings listener factory in a set with no collection entries.
    List listenerList = new ArrayList<>(1);
    List listenerCollections = Collections.emptyList();
    listenerList.add(listenerFactory);
    this.listenerSet = new ProviderSetFactory(listenerList,listenerCollections);
    this.adapterListenerFactory = new AdapterListenerFactory(executor,moduleInput.contextProvider,this.listenerSet,5);
    this.csiFactory = new CsiFactory(executor,moduleInput.loggingExecutorProvider,moduleInput.csiProvider,moduleInput.pingProvider,1);
    this.clickFactory = new ClickFactory(this.contextModuleProvider,executor,3);
    this.listenerModeFactory = new ModeFactory(this.listenerSet,4);
    this.paramsFactory = new ParamsFactory(controllerParams);
    this.paramsListenerFactory = new SettingListenerFactory(this.paramsFactory,5);
    this.contextExecutorFactory = new ExecutorListenerFactory(moduleInput.contextProvider,executor,9);
    this.viewLinkFactory = new LinkFactory(this.viewFactory,this.clickProvider,moduleInput.contextProvider,3);
    this.loggerSettingFactory = new SettingFactory(this.loggerDepsInstance,5);
    this.visibilityFactory = new VisibilityFactory(this.shimStateProvider,moduleInput.versionInfoProvider,moduleInput.clockProvider);
    this.pingFactory = new PingFactory(executor,moduleInput.contextProvider,4);
    this.webProvider = CachingProvider.of(new WebFactory(moduleInput.webViewFactoryProvider,moduleInput.contextProvider,executor,1));
    this.webForwardFactory = new ForwardFactory(this.webProvider,executor,11);
    this.rendererFactory = new RendererFactory(executor,moduleInput.contextProvider,moduleInput.versionInfoProvider,moduleInput.renderingConfigProvider,1);
    this.contextNotifierFactory = new NotifierFactory(executor,moduleInput.contextProvider,4);
    this.executorConsentFactory = new ConsentFactory(executor,6);
    this.tracingCallbackFactory = new CallbackFactory(moduleInput.tracingProvider,executor,moduleInput.contextProvider,3);
    this.executorSettingFactory = new SettingListenerFactory(executor,4);
    this.webViewTopicsFactory = new TopicsFactory(moduleInput.webViewSettingsProvider,6);
    this.reportingForwardFactory = new ForwardFactory(executor,moduleInput.reportingProvider,12);
    this.loggingProvider = CachingProvider.of(new MeasurementConfigFactory(moduleInput.loggingExecutorProvider,3));
    this.nativeAdFactory = new NativeAdFactory(executor,moduleInput.uiExecutorProvider,listenerFactory,moduleInput.ticketProvider,this.contextModuleProvider,this.shimStateProvider,this.loggingProvider,moduleInput.loggingExecutorProvider,moduleInput.sessionProvider,1);
    this.signalListenerFactory = new SignalListenerFactory(executor,moduleInput.contextProvider,1);
    // Same ofNullable-then-cast pattern as the logger dependencies. Only RenderFlagFactory
    // receives the uncast value.
    ValueFactory signalsDeps = InstanceProvider.ofNullable(signalsDepsInput);
    this.signalsDepsInstance = (InstanceProvider) signalsDeps;
    this.signalsFlagFactory = new RenderFlagFactory(signalsDeps,5);
    this.timerChainFactory = new ChainFactory(this.metricsProvider,this.requestInfoProvider,5);
    this.omidFactory = new OmidFactory(executor,moduleInput.deviceInfoProvider,this.shimStateProvider,listenerFactory,1);
    this.inspectorDispatchFactory = new DispatchFactory(executor,moduleInput.inspectorProvider,5);
    this.clickListenerFactory = new ClickListenerFactory(executor,moduleInput.uiExecutorProvider,listenerFactory,this.contextModuleProvider,this.shimStateProvider,moduleInput.applicationInstance,1);
    this.requestPingFactory = new PingFactory(executor,this.shimStateProvider,5);
    this.contextReportFactory = new ReportFactory(moduleInput.contextProvider,moduleInput.reportingProvider,moduleInput.uiExecutorProvider,executor,2);
    this.rewardCallbackFactory = new CallbackFactory(executor,this.shimStateProvider,moduleInput.rewardProvider,2);
    this.contextSettingFactory = new SettingFactory(moduleInput.contextProvider,4);
    this.contextCsiFactory = new CsiFactory(moduleInput.contextProvider,executor,this.shimStateProvider,moduleInput.versionInfoProvider,2);
    this.executorTopicsFactory = new TopicsFactory(executor,5);
    this.telemetryFactory = new TelemetryFactory(moduleInput.flagsProvider,moduleInput.contextProvider,executor,moduleInput.uiExecutorProvider,this.topicsClientFactory,this.shimStateProvider,1);
    // 37 single listeners and one collection of listeners
    ProviderSetBuilder eventBuilder = new ProviderSetBuilder(37, 1);
    // Only notifierFactory goes in through addAll. Every other line below calls add, and the
    // number of add calls equals the builder's first size.
    eventBuilder.addAll(this.notifierFactory);
    eventBuilder.add(this.impressionFactory);
    eventBuilder.add(this.reportFactory);
    eventBuilder.add(this.launchFactory);
    eventBuilder.add(this.adapterListenerFactory);
    eventBuilder.add(this.csiFactory);
    eventBuilder.add(this.clickFactory);
    eventBuilder.add(this.listenerModeFactory);
    eventBuilder.add(this.paramsListenerFactory);
    eventBuilder.add(this.contextExecutorFactory);
    eventBuilder.add(this.viewLinkFactory);
    eventBuilder.add(this.loggerSettingFactory);
    eventBuilder.add(this.visibilityFactory);
    eventBuilder.add(this.pingFactory);
    eventBuilder.add(this.webForwardFactory);
    eventBuilder.add(this.rendererFactory);
    // These two entries come straight from the app component rather than from factories built in
    // this constructor: its offline signals provider and its consent listener provider.
    eventBuilder.add(this.adConfig.offlineSignalsProvider);
    eventBuilder.add(this.contextNotifierFactory);
    eventBuilder.add(this.adConfig.consentListenerProvider);
    eventBuilder.add(this.executorConsentFactory);
    eventBuilder.add(this.tracingCallbackFactory);
    eventBuilder.add(this.executorSettingFactory);
    eventBuilder.add(this.webViewTopicsFactory);
    eventBuilder.add(this.reportingForwardFactory);
    eventBuilder.add(this.nativeAdFactory);
    eventBuilder.add(this.signalListenerFactory);
    eventBuilder.add(this.signalsFlagFactory);
    eventBuilder.add(this.timerChainFactory);
    eventBuilder.add(this.omidFactory);
    eventBuilder.add(this.inspectorDispatchFactory);
    eventBuilder.add(this.clickListenerFactory);
    eventBuilder.add(this.requestPingFactory);
    eventBuilder.add(this.contextReportFactory);
    eventBuilder.add(this.rewardCallbackFactory);
    eventBuilder.add(this.contextSettingFactory);
    eventBuilder.add(this.contextCsiFactory);
    eventBuilder.add(this.executorTopicsFactory);
    eventBuilder.add(this.telemetryFactory);
    this.eventListenerSet = eventBuilder.build();
    // ManagerFactory joins the full event listener set with the context, signals and SDK
    // environment. ControllerFactory receives it.
    this.managerFactory = new ManagerFactory(moduleInput.contextProvider,this.eventListenerSet,this.richDataProvider,moduleInput.sdkEnvironmentProvider);
    // The buffer provider feeds a signals factory, which is the only entry of bufferListeners,
    // added as a collection. CombinerFactory wraps that set for ControllerFactory, and the topics
    // provider near the end wraps the same buffer provider.
    this.bufferProvider = CachingProvider.of(new BufferFactory(moduleInput.backgroundExecutorProvider,moduleInput.requestLoggerProvider,this.shimStateProvider,this.requestInfoProvider,0));
    this.bufferSignalsProvider = CachingProvider.of(new SignalsFactory(this.bufferProvider,1));
    List bufferList = Collections.emptyList();
    List bufferCollections = new ArrayList<>(1);
    bufferCollections.add(this.bufferSignalsProvider);
    this.bufferListeners = new ProviderSetFactory(bufferList,bufferCollections);
    this.combinerProvider = CachingProvider.of(new CombinerFactory(this.bufferListeners,1));
    // ControllerFactory gathers event routing, view, click, forward, flags, metrics, the event
    // manager, request info and the combiner. OverlayControllerFactory adds the overlay stage and
    // store, and StateFactory wraps that. The resulting state provider is wrapped once for the app
    // open listeners and once by ForwardFactory near the end. AdLoaderFactory also takes the
    // controller directly.
    this.controllerFactory = new ControllerFactory(this.eventRouterProvider,moduleInput.versionInfoProvider,this.viewFactory,this.versionFactory,this.clickProvider,this.forwardProvider,moduleInput.flagsProvider,this.metricsProvider,this.managerFactory,this.shimStateProvider,this.combinerProvider);
    this.overlayControllerFactory = new OverlayControllerFactory(moduleInput.contextProvider,this.controllerFactory,this.overlayStageProvider,this.overlayStoreFactory,moduleInput.flagsProvider);
    this.stateProvider = CachingProvider.of(new StateFactory(this.overlayControllerFactory,moduleInput.flagsProvider,4));
    this.stateListenerProvider = CachingProvider.of(new WrapperFactory(this.stateProvider,executor,3));
    // Five single entries and two collection entries, added alternately. Each list keeps its own
    // add order: mediation, wrapper listener, poller listener, link dispatch and state listener
    // for the singles, and callback then settings for the collections.
    List appOpenList = new ArrayList<>(5);
    List appOpenCollections = new ArrayList<>(2);
    appOpenList.add(this.mediationFactory);
    appOpenList.add(this.wrapperListenerProvider);
    appOpenList.add(this.pollerListenerProvider);
    appOpenCollections.add(this.callbackFactory);
    appOpenCollections.add(this.settingsFactory);
    appOpenList.add(this.linkDispatchFactory);
    appOpenList.add(this.stateListenerProvider);
    this.appOpenListeners = new ProviderSetFactory(appOpenList,appOpenCollections);
    // ListenerSetFactory joins sdkSettings to the app open listener set. getRenderer returns this
    // provider's value cast to EventListeners.
    this.inspectorFactoryProvider = CachingProvider.of(new ListenerSetFactory(sdkSettings,this.appOpenListeners,2));
    this.unitFactory = new UnitFactory(controllerParams);
    this.timerFactoryProvider = CachingProvider.of(Bindings.timerFactory);
    // The app open loader combines the recursive provider, tracker, ad monitor, context module,
    // unit factory, timer factory, background executor and web view factory. The renderer selector
    // and the renderer pipeline share it.
    this.appOpenLoaderProvider = CachingProvider.of(new AppOpenLoaderFactory(this.recursiveProvider,moduleInput.versionInfoProvider,this.trackerFactory,moduleInput.adMonitorProvider,this.contextModuleProvider,this.unitFactory,this.timerFactoryProvider,moduleInput.backgroundExecutorProvider,moduleInput.webViewFactoryProvider));
    // Wraps this component as a ValueFactory. The RTB adapter factory, the first-party renderer
    // factory and the third-party order factory receive this same wrapper.
    ValueFactory component = InstanceProvider.of(this.self);
    this.componentInstance = (InstanceProvider) component;
    this.rtbAdapterFactory = new RtbAdapterFactory(this.contextModuleProvider,component);
    this.rtbSignalFactory = new RtbSignalFactory(this.loggingProvider,moduleInput.loggingExecutorProvider);
    this.rtbRendererFactory = new RendererFactory(this.eventRouterProvider,moduleInput.adapterCreatorProvider,this.rtbAdapterFactory,this.rtbSignalFactory,0);
    this.serviceProvider = CachingProvider.of(new ServiceFactory(moduleInput.contextProvider,moduleInput.uiExecutorProvider,moduleInput.orientationProvider,this.richDataProvider,0));
    this.gestureSettingFactory = new SettingListenerFactory(moduleInput.gestureProvider,1);
    this.firstPartyLoaderProvider = CachingProvider.of(new FirstPartyLoaderFactory(this.contextModuleProvider,moduleInput.webViewFactoryProvider,this.serviceProvider,moduleInput.versionInfoProvider,moduleInput.displayMetricsProvider,this.timerProvider,this.gestureSettingFactory,moduleInput.viewabilityProvider));
    this.firstPartyRendererFactory = new FirstPartyRendererFactory(component,this.contextModuleProvider,moduleInput.nativeObjectProvider,this.firstPartyLoaderProvider,this.shimStateProvider,moduleInput.versionInfoProvider,moduleInput.viewabilityProvider,0);
    this.requestParamsFactory = new RequestParamsFactory(controllerParams);
    this.moduleSettingsFactory = new ModuleSettingsFactory(sdkSettings);
    this.recursiveRendererFactory = new RecursiveRendererFactory(moduleInput.applicationInstance,this.requestParamsFactory,this.moduleSettingsFactory,this.recursiveProvider,this.moduleBridgeProvider,0);
    this.thirdPartyOrderFactory = new OrderFactory(this.contextModuleProvider,component,executor,3);
    this.thirdPartyRendererFactory = new ThirdPartyRendererFactory(this.eventRouterProvider,moduleInput.adapterCreatorProvider,moduleInput.thirdPartyListenerProvider,this.thirdPartyOrderFactory);
    // Four renderer factories keyed by name, in the order RTB, first-party, recursive,
    // third-party. ModeFactory wraps the map, and RendererSelectorFactory and
    // RendererPipelineFactory share its provider.
    AbstractMap rendererMap = new LinkedHashMap<>(Bindings.capacity(4));
    Objects.requireNonNull(this.rtbRendererFactory, "provider");
    rendererMap.put("RtbRendererAppOpenInterstitial",this.rtbRendererFactory);
    Objects.requireNonNull(this.firstPartyRendererFactory, "provider");
    rendererMap.put("FirstPartyRendererAppOpenInterstitial",this.firstPartyRendererFactory);
    Objects.requireNonNull(this.recursiveRendererFactory, "provider");
    rendererMap.put("RecursiveRendererAppOpenInterstitial",this.recursiveRendererFactory);
    Objects.requireNonNull(this.thirdPartyRendererFactory, "provider");
    rendererMap.put("ThirdPartyRendererAppOpenInterstitial",this.thirdPartyRendererFactory);
    this.rendererMapProvider = new ProviderMapFactory(rendererMap);
    this.rendererMapListProvider = CachingProvider.of(new ModeFactory(this.rendererMapProvider,2));
    this.rendererSelectorFactory = new RendererSelectorFactory(moduleInput.uiExecutorProvider,this.rendererMapListProvider,this.recursiveProvider,this.appOpenLoaderProvider);
    // The pipeline takes the renderer selector as its last argument, so the selector and the
    // renderer map behind it must be built first. The pipeline in turn is one input of
    // AdLoaderFactory.
    this.rendererPipelineFactory = new RendererPipelineFactory(moduleInput.contextProvider,this.eventRouterProvider,this.recursiveProvider,this.inspectorFactoryProvider,this.appOpenLoaderProvider,moduleInput.scheduledExecutorProvider,this.rendererMapListProvider,moduleInput.uiExecutorProvider,this.moduleBridgeProvider,this.richDataProvider,this.rendererSelectorFactory);
    // The activity listener and the wrapper state provider are the two single entries of
    // activityListeners. AggregateFactory wraps that set for AdLoaderFactory.
    this.activityListenerFactory = new ActivityListenerFactory(adActivity,this.launchProvider,0);
    this.wrapperStateProvider = CachingProvider.of(new StateFactory(this.wrapperProvider,executor,2));
    List activityList = new ArrayList<>(2);
    List activityCollections = Collections.emptyList();
    activityList.add(this.activityListenerFactory);
    activityList.add(this.wrapperStateProvider);
    this.activityListeners = new ProviderSetFactory(activityList,activityCollections);
    this.aggregateProvider = CachingProvider.of(new AggregateFactory(this.activityListeners,0));
    this.emptyInstance = (InstanceProvider) InstanceProvider.ofNullable(null);
    // NetworkInfoFactory feeds NetworkStateFactory, which both the network reporter and the view
    // tree listener use. The reporter goes to AdLoaderFactory, and NetworkInfoFactory also reaches
    // DeviceStateFactory.
    this.screenshotFactory = new ScreenshotFactory(moduleInput.contextProvider);
    this.networkInfoFactory = new NetworkInfoFactory(moduleInput.networkProvider);
    this.networkStateFactory = new NetworkStateFactory(moduleInput.contextProvider,moduleInput.packageInfoProvider,this.networkInfoFactory,moduleInput.connectivityProvider,moduleInput.signalsStoreProvider);
    this.networkReporterFactory = new NetworkReporterFactory(this.screenshotFactory,this.networkStateFactory,moduleInput.signalsStoreProvider,moduleInput.contextProvider,moduleInput.versionInfoProvider);
    this.viewTreeFactory = new ViewTreeFactory(this.contextModuleProvider);
    this.viewTreeListenerFactory = new ViewTreeListenerFactory(this.viewTreeFactory,this.networkStateFactory);
    this.networkListenerFactory = new NetworkListenerFactory(moduleInput.contextProvider,this.shimStateProvider,this.viewTreeListenerFactory,executor,moduleInput.uiExecutorProvider,this.overlayStageProvider,this.richDataProvider,0);
    // Single-entry map under the key "Network". ValueMapFactory wraps it, and EventMapFactory
    // joins it with the device event set.
    AbstractMap networkMap = new LinkedHashMap<>(Bindings.capacity(1));
    networkMap.put("Network",this.networkListenerFactory);
    this.networkListenerMap = new ValueMapFactory(networkMap);
    this.activityEventFactory = new ActivityEventFactory(adActivity,this.launchProvider,0);
    this.wrapperSignalProvider = CachingProvider.of(new SignalListenerFactory(this.wrapperProvider,executor,0));
    this.diagnosticsProvider = CachingProvider.of(new DiagnosticsFactory(moduleInput.contextProvider,this.shimStateProvider,moduleInput.versionInfoProvider,moduleInput.flagsProvider,moduleInput.csiProvider,moduleInput.signalsStoreProvider,0));
    this.diagnosticsBridgeProvider = CachingProvider.of(new ModuleBridgeFactory(interstitialCfgLoader,this.diagnosticsProvider,1));
    this.gatewayProvider = CachingProvider.of(new GatewayFactory(this.mediationProvider,executor,this.pollerProvider,0));
    this.linkListenerFactory = new LinkListenerFactory(adUnitLoader,this.adapterListProvider);
    this.moduleListenerFactory = new ModuleListenerFactory(sdkSettings,1);
    this.linkExecutorFactory = new ExecutorListenerFactory(this.linkProvider,executor,6);
    this.traceFactory = new TraceFactory(moduleInput.contextProvider,moduleInput.tracingProvider);
    this.traceExecutorProvider = CachingProvider.of(new ExecutorListenerFactory(this.traceFactory,executor,7));
    // Six single entries and two collection entries. EventSetFactory wraps the set, and
    // EventMapFactory and DeviceMonitorFactory share that one EventSetFactory.
    List deviceList = new ArrayList<>(6);
    List deviceCollections = new ArrayList<>(2);
    deviceList.add(this.activityEventFactory);
    deviceList.add(this.wrapperSignalProvider);
    deviceList.add(this.diagnosticsBridgeProvider);
    deviceList.add(this.gatewayProvider);
    deviceCollections.add(this.linkListenerFactory);
    deviceCollections.add(this.moduleListenerFactory);
    deviceList.add(this.linkExecutorFactory);
    deviceList.add(this.traceExecutorProvider);
    this.deviceListeners = new ProviderSetFactory(deviceList,deviceCollections);
    this.eventSetFactory = new EventSetFactory(this.deviceListeners);
    this.eventMapFactory = new EventMapFactory(this.networkListenerMap,this.eventSetFactory);
    this.audioFactory = new AudioFactory(moduleInput.contextProvider,moduleInput.uiExecutorProvider);
    this.audioListenerFactory = new AudioListenerFactory(this.audioFactory);
    this.audioRouterFactory = new AudioRouterFactory(this.audioListenerFactory,this.eventRouterProvider);
    this.storageInfoFactory = new StorageInfoFactory(moduleInput.contextProvider,moduleInput.uiExecutorProvider);
    // DeviceStateFactory takes location, permissions, the looper factory from Bindings, network
    // info, the executor and SignalsModule.dimensions. DeviceReporterFactory pairs it with storage
    // info for DeviceMonitorFactory.
    this.deviceStateFactory = new DeviceStateFactory(moduleInput.contextProvider,moduleInput.locationProvider,moduleInput.permissionProvider,Bindings.looperFactory,this.networkInfoFactory,executor,SignalsModule.dimensions,0);
    this.deviceReporterFactory = new DeviceReporterFactory(this.storageInfoFactory,this.deviceStateFactory);
    this.deviceMonitorFactory = new DeviceMonitorFactory(this.eventSetFactory,this.deviceReporterFactory,this.eventRouterProvider,this.shimStateProvider,moduleInput.versionInfoProvider,moduleInput.signalsStoreProvider,this.richDataProvider,moduleInput.contextProvider);
    // The loader that getLoader returns. AdLoaderFactory receives thirteen inputs, from the ad
    // request factory and setters to the network reporter, event map, audio router and device
    // monitor, so it can only be built after all of them.
    this.shimResolverProvider = CachingProvider.of(new AdLoaderFactory(this.adRequestFactory,this.shimStateProvider,this.eventRouterProvider,this.settersFactory,this.rendererPipelineFactory,this.aggregateProvider,this.emptyInstance,this.networkReporterFactory,this.controllerFactory,this.eventMapFactory,this.moduleBridgeProvider,this.audioRouterFactory,this.deviceMonitorFactory));
    // WebFactory, ResultFactory, TaskFactory, LinkFactory, EventRouterFactory and
    // AdapterListenerFactory below each receive the same adUnitLoader and adapter list pair, as
    // EventFactory, CallbackFactory and LinkListenerFactory did above.
    this.webCallbackFactory = new WebFactory(adUnitLoader,this.adapterListProvider);
    this.moduleListenerDefaultFactory = new ModuleListenerFactory(sdkSettings,0);
    this.activityListenerSetFactory = new ListenerSetFactory(adActivity,this.launchProvider,1);
    this.resultCallbackFactory = new ResultFactory(adUnitLoader,this.adapterListProvider);
    this.moduleAggregateFactory = new AggregateFactory(sdkSettings,4);
    this.requestListenerFactory = new RequestListenerFactory(controllerParams);
    this.activityCallbackFactory = new ActivityCallbackFactory(adActivity,this.launchProvider,0);
    this.wrapperDispatchProvider = CachingProvider.of(new DispatchFactory(this.wrapperProvider,executor,3));
    this.taskCallbackFactory = new TaskFactory(adUnitLoader,this.adapterListProvider);
    this.moduleCallbackFactory = new ModuleCallbackFactory(sdkSettings,1);
    this.moduleHookFactory = new ModuleHookFactory(sdkSettings,2);
    this.activityModuleFactory = new ContextModuleFactory(adActivity,this.launchProvider,0);
    this.wrapperForwardProvider = CachingProvider.of(new ForwardFactory(this.wrapperProvider,executor,7));
    this.linkCallbackFactory = new LinkFactory(adUnitLoader,this.adapterListProvider);
    this.moduleEventFactory = new ModuleEventFactory(sdkSettings,0);
    this.moduleStateFactory = new ModuleStateFactory(sdkSettings,1);
    this.moduleSettingsListenerFactory = new SettingsFactory(sdkSettings,1);
    this.moduleLogFactory = new ModuleLogFactory(sdkSettings,1);
    this.activityStateProvider = CachingProvider.of(new ActivityStateFactory(adActivity,this.launchProvider,0));
    this.bufferTopicsProvider = CachingProvider.of(new TopicsFactory(this.bufferProvider,1));
    this.wrapperClickProvider = CachingProvider.of(new ClickFactory(this.wrapperProvider,executor,1));
    this.heartbeatProvider = CachingProvider.of(new HeartbeatFactory(this.mediationProvider,this.pollerProvider));
    this.eventRouterCallbackFactory = new EventRouterFactory(adUnitLoader,this.adapterListProvider,1);
    this.moduleAdFactory = new ModuleAdFactory(sdkSettings,0);
    this.moduleResultFactory = new ModuleResultFactory(sdkSettings,0);
    this.stateForwardProvider = CachingProvider.of(new ForwardFactory(this.stateProvider,executor,10));
    this.adapterCallbackFactory = new AdapterListenerFactory(adUnitLoader,this.adapterListProvider);
    this.moduleResultListenerFactory = new ModuleResultFactory(sdkSettings,1);
    // No single entries and two collection entries, the adapter callback and the module result
    // listener. BinderFactory wraps the set into the result binder provider.
    List resultList = Collections.emptyList();
    List resultCollections = new ArrayList<>(2);
    resultCollections.add(this.adapterCallbackFactory);
    resultCollections.add(this.moduleResultListenerFactory);
    this.resultListeners = new ProviderSetFactory(resultList,resultCollections);
    this.resultBinderProvider = CachingProvider.of(new BinderFactory(this.resultListeners,4));
    this.moduleLogDefaultFactory = new ModuleLogFactory(sdkSettings,0);
    this.emptyListenerFactory = new EmptyListenerFactory();
    this.moduleCacheFactory = new ModuleCacheFactory(sdkSettings,1);
    this.moduleCountFactory = new ModuleCountFactory(sdkSettings,2);
    // The module count factory is the only entry, added as a collection. SettingListenerFactory
    // wraps the set.
    List countList = Collections.emptyList();
    List countCollections = new ArrayList<>(1);
    countCollections.add(this.moduleCountFactory);
    this.countListeners = new ProviderSetFactory(countList,countCollections);
    this.countSettingProvider = CachingProvider.of(new SettingListenerFactory(this.countListeners,2));
    this.moduleEventListenerFactory = new ModuleEventFactory(sdkSettings,1);
    this.moduleStateDefaultFactory = new ModuleStateFactory(sdkSettings,0);
  }

  /**
   * Builds a new AppOpenSession on each call from the app component, this component and the three
   * arguments passed unchanged. The class keeps no reference to the sessions it returns.
   */
  @Override
  public final AdSession createSession(SessionConfig interstitialCfgLoader, RequestParams request, SessionModule adActivity) {
    return new AppOpenSession(this.adConfig, this.self, interstitialCfgLoader, request, adActivity);
  }

  /**
   * Returns the value of the provider built over ListenerSetFactory, cast to EventListeners. A
   * value of another type fails with ClassCastException here, when the method is called.
   */
  @Override
  public final EventListeners getRenderer() { return (EventListeners) this.inspectorFactoryProvider.get(); }

  /**
   * Returns the value of the CachingProvider around AdLoaderFactory, cast to AdLoader.
   */
  @Override
  public final AdLoader getLoader() { return (AdLoader) this.shimResolverProvider.get(); }

  /**
   * Reads the configuration field of the stored AppOpenModule directly, without going through any
   * provider.
   */
  @Override
  public final AdConfiguration getConfig() { return this.settings.configuration; }

  /**
   * Casts the value of the signals provider, which many factories above also share, to
   * SignalCollector.
   */
  @Override
  public final SignalCollector getSignals() { return (SignalCollector) this.richDataProvider.get(); }

  /**
   * Calls the static RequestInfoFactory.requestInfo with the stored RequestModule each time, not
   * the shimStateProvider instance built from the same module.
   */
  @Override
  public final RequestInfo getTracker() { return RequestInfoFactory.requestInfo(this.appContext); }
}
