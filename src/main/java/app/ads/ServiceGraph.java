/*
 * Wires a large object graph in its constructor. Each field is a factory or provider built from
 * the RootComponent's sources, the two modules, the root handler and fields assigned before it.
 * Providers passed through CachedProvider.wrap are stored as ValueProvider, while the others keep
 * their concrete factory type. Nothing is requested from any provider during construction; the two
 * getters make the only get calls, on rendererHolder and snapshotProvider.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class ServiceGraph extends component.GraphBase {
    /**
     * Kept for the chain below, which reads deps.publisherProvider and deps.extraSignalProvider
     * through this field. Everything else reads the constructor parameter holding the same value.
     */
    public final RootComponent deps;
    public final PlatformInfoFactory platformInfo;
    public final ValueProvider platformProvider;
    public final ValueProvider clockProvider;
    public final ValueProvider signalsSource;
    public final ValueProvider signalsProvider;
    public final ValueProvider rendererProvider;
    public final ProviderMap providerMap;
    public final SignalRegistry registry;
    public final ValueProvider workerProvider;
    public final RootHandlerFactory handlerHolder;
    public final ValueProvider configProvider;
    public final ValueProvider executorProvider;
    public final ValueProvider httpProvider;
    public final ProviderSet firstFactories;
    public final ValueProvider topicsProvider;
    public final ProviderSet secondFactories;
    public final ValueProvider jsonProvider;
    public final ValueProvider parserProvider;
    public final ValueProvider dispatcherProvider;
    public final ValueProvider executorFactory;
    public final BridgeFactory bridge;
    public final ValueProvider timeProvider;
    public final SdkBridgeFactory sdkBridge;
    public final RequestBuilderFactory requestBuilder;
    public final ConnectionHelperFactory connectionHelper;
    public final CacheHelperFactory cacheHelper;
    public final ValueProvider sessionProvider;
    public final ProviderSet factories;
    public final SignalSetFactory factoryMap;
    public final ValueProvider consentProvider;
    public final StorageFactory storage;
    public final SslStoreFactory sslStore;
    public final NetworkClientFactory networkClient;
    public final RatingManagerFactory ratingManager;
    public final component.LazyMapFactory lazyMap;
    public final ValueProvider bgExecutor;
    public final ContextHolderFactory contextHolder;
    public final ValueProvider signalsMaker;
    public final ValueProvider timerProvider;
    public final RequestFactory requestFactory;
    public final SignalCollectorFactory signalCollector;
    public final ValueProvider locationProvider;
    public final ValueProvider tickerProvider;
    public final EventHelperFactory eventHelper;
    public final ValueProvider tokenProvider;
    public final OrchestratorFactory orchestrator;
    public final PublisherFactory publisher;
    public final TickerFactory reporter;
    public final ValueProvider dataProvider;
    public final component.CollectorFactory collector;
    public final TrackerFactory tracker;
    public final SignalsMakerFactory ledger;
    public final ReceiverFactory receiver;
    public final AuthFactory auth;
    public final JsonFactory converter;
    public final SessionFactory sanitizer;
    public final AdapterFactory adapter;
    public final InstanceProvider sessionHolder;
    public final policy.TimeoutPolicyFactory timeoutPolicy;
    public final CookieStoreFactory cookieStore;
    public final CacheProviderFactory cacheProvider;
    public final ValueProvider connectionProvider;
    public final TimerFactory loader;
    public final PingerFactory pinger;
    public final SignalCollectorFactory validator;
    public final RequestFactory reader;
    public final WriterFactory writer;
    public final JsonFactory queue;
    public final BatcherFactory batcher;
    public final TimerFactory splitter;
    public final ValueProvider guardProvider;
    public final FlusherFactory flusher;
    public final RetrierFactory retrier;
    public final InstanceProvider fallback;
    public final GateFactory gate;
    public final ParserFactory throttle;
    public final MonitorFactory monitor;
    public final SinkFactory sink;
    public final ResolverFactory resolver;
    public final CacheProviderFactory stash;
    public final PublisherFactory aggregator;
    public final WriterFactory purger;
    public final policy.TimeoutPolicyFactory checker;
    public final TrackerFactory hasher;
    public final BatcherFactory holder;
    public final SequencerFactory sequencer;
    public final BalancerFactory balancer;
    public final ProviderSet chain;
    public final ValueProvider snapshotProvider;
    public final OutcomesFactory outcomes;
    public final ValueProvider cursor;
    public final ValueProvider summaryProvider;
    public final ProviderSet listTwo;
    public final ValueProvider handlerProvider;
    public final AssemblerFactory assembler;
    public final ValueProvider rendererHolder;

    /**
     * Builds every field once, in dependency order, and a factory only receives fields assigned
     * above it. Reading a final field through this before it is assigned is a compile error, so
     * moving a block above what it uses will not compile. rootHolder goes only to
     * RootHandlerFactory, BackgroundExecutorFactory and AuthFactory, and networkModule goes only
     * to BridgeFactory.
     */
    public ServiceGraph(final RootComponent deps, final component.SourceModule sourceModule, final modules.NetworkModule networkModule, final RootHandler rootHolder) {
        this.deps = deps;

        this.platformInfo = new PlatformInfoFactory(deps.appContext);
        this.platformProvider = CachedProvider.wrap(new component.PlatformProviderFactory(sourceModule));
        this.clockProvider = CachedProvider.wrap(binding.StaticBindings.CLOCK);
        // Depends on platformInfo, platformProvider and clockProvider, so these three are built
        // first.
        this.signalsSource = CachedProvider.wrap(new SignalsSourceFactory(deps.appContext, this.platformInfo, deps.versionSource, this.platformProvider, this.clockProvider));
        this.signalsProvider = CachedProvider.wrap(SignalsFactory.INSTANCE);
        this.rendererProvider = CachedProvider.wrap(RendererFactories.RENDERER);

        final int mapSizeHint = ProviderMap.SIZE_HINT;
        final int size = 2;
        // The map holds two entries, SIGNALS then RENDERER, and LinkedHashMap keeps that insertion
        // order. Its initial capacity comes from collect.Capacities.forExpectedSize(2).
        final LinkedHashMap mapEntries = new LinkedHashMap(collect.Capacities.forExpectedSize(size));
        // A null provider fails here with a NullPointerException carrying the message provider,
        // before the map reaches ProviderMap.
        Objects.requireNonNull(this.signalsProvider, "provider");
        mapEntries.put(SignalKind.SIGNALS, this.signalsProvider);
        Objects.requireNonNull(this.rendererProvider, "provider");
        mapEntries.put(SignalKind.RENDERER, this.rendererProvider);
        this.providerMap = new ProviderMap(mapEntries);

        // The registry combines signalsSource with the two-entry map and is then passed to
        // workerProvider.
        this.registry = new SignalRegistry(this.signalsSource, this.providerMap);
        this.workerProvider = CachedProvider.wrap(new WorkerFactory(modules.NetworkModule.SHARED_SOURCE, this.registry, 4));
        // This single RootHandlerFactory is shared by many factories, including config, http,
        // location, orchestrator, publisher, flusher and monitor. All of them see the same
        // rootHolder through it.
        this.handlerHolder = new RootHandlerFactory(rootHolder);
        this.configProvider = CachedProvider.wrap(new ConfigFactory(this.handlerHolder, 5));
        this.executorProvider = CachedProvider.wrap(new component.ExecutorProviderFactory(sourceModule, 0));
        this.httpProvider = CachedProvider.wrap(new HttpFactory(deps.clientProvider, deps.timeSource, this.handlerHolder, this.configProvider, this.executorProvider, 1));

        final int setSizeHint = ProviderSet.SIZE_HINT;
        // Two individual entries, the static PRIMARY_SIGNAL binding and then
        // SecondarySignals.INSTANCE, with an empty second list. topicsProvider takes this set
        // along with httpProvider.
        final List firstList = new ArrayList(2);
        final List firstCollections = Collections.emptyList();
        firstList.add(binding.StaticBindings.PRIMARY_SIGNAL);
        firstList.add(SecondarySignals.INSTANCE);
        this.firstFactories = new ProviderSet(firstList, firstCollections);
        this.topicsProvider = CachedProvider.wrap(new TopicsFactory(this.httpProvider, this.firstFactories, deps.storeProvider, 0));
        final List secondList = new ArrayList(1);
        final List secondCollections = Collections.emptyList();
        secondList.add(ParserDefaults.INSTANCE);
        this.secondFactories = new ProviderSet(secondList, secondCollections);
        // jsonProvider and parserProvider feed dispatcherProvider together with topicsProvider.
        // This makes dispatcherProvider the end of the http, topics and parsing branch.
        this.jsonProvider = CachedProvider.wrap(new JsonFactory(this.clockProvider, 3));
        this.parserProvider = CachedProvider.wrap(new ParserFactory(this.secondFactories, this.jsonProvider, 4));
        this.dispatcherProvider = CachedProvider.wrap(new DispatcherFactory(this.topicsProvider, modules.NetworkModule.SHARED_SOURCE, this.parserProvider, 4));
        this.executorFactory = CachedProvider.wrap(new TaskExecutorFactory(deps.taskProvider, deps.configHolder, 2));
        // bridge is the only consumer of networkModule. Through executorFactory it brings
        // deps.taskProvider and deps.configHolder into the factories set below.
        this.bridge = new BridgeFactory(networkModule, this.executorFactory);

        this.timeProvider = CachedProvider.wrap(RendererFactories.TIME);
        // sessionProvider ends a four-step chain. sdkBridge feeds requestBuilder, which with
        // deps.scheduler feeds connectionHelper, which with timeProvider feeds cacheHelper.
        this.sdkBridge = new SdkBridgeFactory(deps.appContext);
        this.requestBuilder = new RequestBuilderFactory(this.sdkBridge, deps.sdkProvider);
        this.connectionHelper = new ConnectionHelperFactory(this.requestBuilder, deps.scheduler);
        this.cacheHelper = new CacheHelperFactory(this.timeProvider, this.connectionHelper);
        this.sessionProvider = CachedProvider.wrap(new SessionFactory(this.cacheHelper, modules.NetworkModule.SHARED_SOURCE, 8));

        // The adds are interleaved, but each list keeps its own order. factoryList gets
        // dispatcherProvider then sessionProvider, and factoryCollections gets workerProvider then
        // bridge. consentProvider is built from this set through factoryMap.
        final List factoryList = new ArrayList(2);
        final List factoryCollections = new ArrayList(2);
        factoryCollections.add(this.workerProvider);
        factoryList.add(this.dispatcherProvider);
        factoryCollections.add(this.bridge);
        factoryList.add(this.sessionProvider);
        this.factories = new ProviderSet(factoryList, factoryCollections);
        this.factoryMap = new SignalSetFactory(this.factories);
        this.consentProvider = CachedProvider.wrap(new ConsentFactory(deps.coreProvider, this.factoryMap));

        this.storage = new StorageFactory(deps.appContext);
        this.sslStore = new SslStoreFactory(deps.sslSource);
        this.networkClient = new NetworkClientFactory(deps.appContext, deps.networkSource, this.sslStore, deps.certProvider, deps.analyticsProvider);
        this.ratingManager = new RatingManagerFactory(deps.coreProvider, this.storage, this.networkClient);
        // lazyMap is used only by rendererHolder at the end, so the storage, SSL and network
        // client branch reaches the graph only there.
        this.lazyMap = new component.LazyMapFactory(this.ratingManager);

        // This one background executor provider is shared by contextHolder, signalsMaker,
        // timerProvider, ledger, flusher and resolver.
        this.bgExecutor = CachedProvider.wrap(new BackgroundExecutorFactory(rootHolder, deps.appContext, 1));
        this.contextHolder = new ContextHolderFactory(this.bgExecutor);
        this.signalsMaker = CachedProvider.wrap(new SignalsMakerFactory(this.bgExecutor, this.contextHolder, 2));
        // Needs consentProvider, so it has to stay below the consent block.
        this.timerProvider = CachedProvider.wrap(new TimerFactory(this.consentProvider, this.bgExecutor, 9));

        this.requestFactory = new RequestFactory(modules.NetworkModule.SHARED_SOURCE, 5);
        // signalCollector is the one entry the chain takes through addAll rather than add.
        this.signalCollector = new SignalCollectorFactory(this.requestFactory, deps.coreProvider, 3);

        this.locationProvider = CachedProvider.wrap(new LocationFactory(deps.storeProvider, deps.timeSource, this.handlerHolder, 1));
        // locationProvider feeds tickerProvider, which feeds both eventHelper and orchestrator.
        this.tickerProvider = CachedProvider.wrap(new TickerFactory(deps.storeProvider, this.locationProvider, 1));
        this.eventHelper = new EventHelperFactory(this.tickerProvider);

        // A second WorkerFactory instance built with different arguments, separate from
        // workerProvider.
        this.tokenProvider = CachedProvider.wrap(new WorkerFactory(deps.appContext, deps.timeSource, 9));
        this.orchestrator = new OrchestratorFactory(deps.appContext, this.eventHelper, deps.eventProvider, this.tickerProvider, this.tokenProvider, this.handlerHolder, this.httpProvider, deps.prefsProvider);

        this.publisher = new PublisherFactory(deps.publisherProvider, this.handlerHolder, deps.appContext, deps.packageProvider, 1);

        this.reporter = new TickerFactory(deps.storeProvider, this.handlerHolder, 4);

        this.dataProvider = CachedProvider.wrap(new component.DataProviderFactory(sourceModule, 0));
        this.collector = new component.CollectorFactory(modules.NetworkModule.SHARED_SOURCE, deps.appContext, this.dataProvider, 5);

        this.tracker = new TrackerFactory(modules.NetworkModule.SHARED_SOURCE, deps.stateProvider, deps.trackerProvider, deps.metricsProvider, 1);

        this.ledger = new SignalsMakerFactory(this.bgExecutor, modules.NetworkModule.SHARED_SOURCE, 3);
        this.receiver = new ReceiverFactory(this.dataProvider, 4);
        this.auth = new AuthFactory(rootHolder);
        this.converter = new JsonFactory(this.auth, 5);
        this.sanitizer = new SessionFactory(deps.appContext, modules.NetworkModule.SHARED_SOURCE, 9);
        this.adapter = new AdapterFactory(this.contextHolder, this.signalsMaker, deps.appContext, 3);

        // InstanceProvider.of(null) gives one object that is kept in sessionHolder and also passed
        // to timeoutPolicy. timeoutPolicy therefore depends on exactly the instance this field
        // exposes. The same pattern repeats for fallback and gate.
        final ValueFactory sessionFactory = InstanceProvider.of(null);
        this.sessionHolder = (InstanceProvider) sessionFactory;
        this.timeoutPolicy = new policy.TimeoutPolicyFactory(sessionFactory, 5);
        this.cookieStore = new CookieStoreFactory(this.handlerHolder, deps.versionSource, deps.timeSource);
        this.cacheProvider = new CacheProviderFactory(modules.NetworkModule.SHARED_SOURCE, deps.appContext, 4);

        // connectionProvider is used only by loader.
        this.connectionProvider = CachedProvider.wrap(new ConnectionFactory(deps.connectivityProvider, deps.appContext, modules.NetworkModule.SHARED_SOURCE, 1));
        this.loader = new TimerFactory(this.connectionProvider, modules.NetworkModule.SHARED_SOURCE, 11);

        this.pinger = new PingerFactory(modules.NetworkModule.SHARED_SOURCE, deps.appContext, deps.versionSource, deps.displaySource, 1);
        this.validator = new SignalCollectorFactory(modules.NetworkModule.SHARED_SOURCE, deps.appContext, 4);

        this.reader = new RequestFactory(modules.NetworkModule.SHARED_SOURCE, 6);
        this.writer = new WriterFactory(deps.writerProvider, modules.NetworkModule.SHARED_SOURCE, deps.appContext, 3);
        this.queue = new JsonFactory(modules.NetworkModule.SHARED_SOURCE, 4);

        this.batcher = new BatcherFactory(deps.batchProvider, 6);
        this.splitter = new TimerFactory(modules.NetworkModule.SHARED_SOURCE, deps.packageProvider, 12);

        // guardProvider is used only by flusher.
        this.guardProvider = CachedProvider.wrap(new GuardFactory(deps.stateProvider, 3));
        this.flusher = new FlusherFactory(modules.NetworkModule.SHARED_SOURCE, deps.coreProvider, this.executorProvider, deps.flushProvider, this.bgExecutor, this.handlerHolder, this.guardProvider, deps.stateProvider, deps.queueProvider, 1);

        this.retrier = new RetrierFactory(modules.NetworkModule.SHARED_SOURCE, deps.appContext, 1);
        final ValueFactory fallbackFactory = InstanceProvider.of(null);
        this.fallback = (InstanceProvider) fallbackFactory;
        this.gate = new GateFactory(fallbackFactory, 5);
        this.throttle = new ParserFactory(this.clockProvider, this.configProvider, 5);
        this.monitor = new MonitorFactory(modules.NetworkModule.SHARED_SOURCE, deps.monitorProvider, this.handlerHolder, this.executorProvider, 1);

        this.sink = new SinkFactory(modules.NetworkModule.SHARED_SOURCE, deps.sinkProvider, 5);
        this.resolver = new ResolverFactory(modules.NetworkModule.SHARED_SOURCE, deps.coreProvider, this.executorProvider, this.bgExecutor, this.handlerHolder, deps.configHolder, 1);
        this.stash = new CacheProviderFactory(modules.NetworkModule.SHARED_SOURCE, this.handlerHolder, 5);
        this.aggregator = new PublisherFactory(deps.appContext, deps.packageProvider, deps.coreProvider, modules.NetworkModule.SHARED_SOURCE, 2);
        this.purger = new WriterFactory(modules.NetworkModule.SHARED_SOURCE, this.handlerHolder, deps.purgeProvider, 2);
        this.checker = new policy.TimeoutPolicyFactory(deps.appContext, 4);
        this.hasher = new TrackerFactory(deps.appContext, modules.NetworkModule.SHARED_SOURCE, this.handlerHolder, deps.versionSource, 2);
        this.holder = new BatcherFactory(modules.NetworkModule.SHARED_SOURCE, 5);
        this.sequencer = new SequencerFactory(deps.appContext);
        this.balancer = new BalancerFactory(deps.scheduler, deps.appContext, modules.NetworkModule.SHARED_SOURCE, deps.coreProvider, this.sequencer, this.handlerHolder, 1);

        // The two arguments, 37 and 1, equal the number of add calls and addAll calls that follow.
        // Adding or removing an entry changes these counts.
        ProviderSetBuilder chainBuilder = new ProviderSetBuilder(37, 1);
        chainBuilder.addAll(this.signalCollector);
        chainBuilder.add(this.orchestrator);
        chainBuilder.add(this.publisher);
        chainBuilder.add(this.reporter);
        chainBuilder.add(this.collector);
        chainBuilder.add(this.tracker);
        chainBuilder.add(this.ledger);
        chainBuilder.add(this.receiver);
        chainBuilder.add(this.converter);
        chainBuilder.add(this.sanitizer);
        chainBuilder.add(this.adapter);
        chainBuilder.add(this.timeoutPolicy);
        chainBuilder.add(this.cookieStore);
        chainBuilder.add(this.cacheProvider);
        chainBuilder.add(this.loader);
        chainBuilder.add(this.pinger);
        // Two entries come directly from deps rather than from factories built in this
        // constructor.
        chainBuilder.add(this.deps.publisherProvider);
        chainBuilder.add(this.validator);
        chainBuilder.add(this.deps.extraSignalProvider);
        chainBuilder.add(this.reader);
        chainBuilder.add(this.writer);
        chainBuilder.add(this.queue);
        chainBuilder.add(this.batcher);
        chainBuilder.add(this.splitter);
        chainBuilder.add(this.flusher);
        chainBuilder.add(this.retrier);
        chainBuilder.add(this.gate);
        chainBuilder.add(this.throttle);
        chainBuilder.add(this.monitor);
        chainBuilder.add(this.sink);
        chainBuilder.add(this.resolver);
        chainBuilder.add(this.stash);
        chainBuilder.add(this.aggregator);
        chainBuilder.add(this.purger);
        chainBuilder.add(this.checker);
        chainBuilder.add(this.hasher);
        chainBuilder.add(this.holder);
        chainBuilder.add(this.balancer);
        // The finished chain is consumed only by outcomes.
        this.chain = chainBuilder.build();

        // This is the provider that getPrimary reads, and outcomes is also built from it.
        this.snapshotProvider = CachedProvider.wrap(new ConfigFactory(deps.analyticsProvider, 8));
        this.outcomes = new OutcomesFactory(deps.appContext, this.chain, this.snapshotProvider, deps.outcomeProvider);

        this.cursor = CachedProvider.wrap(new CursorFactory(deps.storeProvider, deps.prefsProvider, this.handlerHolder, this.configProvider, 0));
        this.summaryProvider = CachedProvider.wrap(new component.SummaryFactory(this.cursor, 1));
        // An empty first list, with summaryProvider as the single entry of the second list.
        // handlerProvider is built from this set.
        final List summaryList = Collections.emptyList();
        final List summaryCollections = new ArrayList(1);
        summaryCollections.add(this.summaryProvider);
        this.listTwo = new ProviderSet(summaryList, summaryCollections);

        this.handlerProvider = CachedProvider.wrap(new HandlerFactory(this.listTwo, 1));
        // Joins the separate branches through eleven arguments: consent, signals, timer, outcomes,
        // handler and the shared clock and scheduler.
        this.assembler = new AssemblerFactory(this.consentProvider, deps.versionSource, this.contextHolder, this.platformInfo, this.signalsMaker, this.timerProvider, deps.scheduler, this.clockProvider, this.outcomes, this.handlerHolder, this.handlerProvider);

        // Built last because it needs assembler, and getSecondary reads it.
        this.rendererHolder = CachedProvider.wrap(new component.CollectorFactory(this.consentProvider, this.lazyMap, this.assembler, 0));
    }

    @Override
    public final future.AsyncResult getSecondary() {
        Object value = this.rendererHolder.get();
        return (future.AsyncResult) value;
    }

    @Override
    public final Snapshot getPrimary() {
        Object instance = this.snapshotProvider.get();
        return (Snapshot) instance;
    }
}
