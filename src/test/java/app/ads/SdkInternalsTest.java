/*
 * Robolectric tests of the ad SDK's internal plumbing, each building the pieces directly. The
 * binder tests use LoaderService, an in-process Binder that checks the interface token, records
 * the transaction code and arguments, and answers with a LocalWrapper. That lets each proxy call
 * be checked for its code, argument order and return value. Other tests use plain lists as
 * executors, so posted work runs only when the test runs it, and then check the objects the code
 * produces or stores.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.Rect;
import android.net.NetworkCapabilities;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;

import app.wrapper.ObjectWrapper;
import app.wrapper.ObjectWrapperProxy;

import dynamicloader.CipherThreadLocal;
import dynamicloader.DynamicLoader;
import dynamicloader.DynamicLoaderV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;

import rendavan.OutsideTouchListener;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SdkInternalsTest {
    /**
     * The descriptor used in the fromBinder test: a local stub answers queryLocalInterface for it
     * with itself.
     */
    static final String WRAPPER = "com.google.android.gms.dynamic.IObjectWrapper";

    /**
     * A concrete stub with nothing added, used both as argument binders and as the service's
     * answer.
     */
    static class LocalWrapper extends ObjectWrapper.ObjectWrapperStub {
    }

    /** A loader service in this process: it records each call and answers with a wrapper's binder. */
    static class LoaderService extends Binder {
        /**
         * Checked by enforceInterface on every transaction; a proxy that sends another token gets
         * a SecurityException.
         */
        final String descriptor;
        final LocalWrapper answer = new LocalWrapper();
        /**
         * Only the latest transaction's code is kept, while args accumulates until a test clears
         * it.
         */
        int code;
        final List<Object> args = new ArrayList<>();

        LoaderService(String descriptor) {
            this.descriptor = descriptor;
        }

        /**
         * Reads must mirror the proxy's writes in order. Code 7 reads an int and a long. Every
         * other code reads an int and then a binder only if bytes remain, so a three-argument call
         * records exactly three values.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            // The token precedes the arguments, so it has to be consumed first.
            data.enforceInterface(descriptor);
            args.add(data.readStrongBinder());
            args.add(data.readString());
            if (code == 7) {
                args.add(data.readInt());
                args.add(data.readLong());
            } else {
                args.add(data.readInt());
                if (data.dataAvail() > 0) {
                    args.add(data.readStrongBinder());
                }
            }
            // The proxy reads the exception header before the result, so writeNoException has to
            // come first.
            reply.writeNoException();
            reply.writeStrongBinder(answer);
            return true;
        }
    }

    @Test
    public void dynamicLoaderSendsEachCallWithItsCodeTokenAndArguments() throws RemoteException {
        LoaderService service = new LoaderService("com.google.android.gms.dynamite.IDynamiteLoader");
        DynamicLoader loader = new DynamicLoader(service);
        LocalWrapper context = new LocalWrapper(), extra = new LocalWrapper();

        // The same object comes back because, within one process, fromBinder returns the local
        // stub instead of a proxy.
        assertSame(service.answer, loader.loadModuleWithContext(context, "ads", 3, extra));
        assertEquals(8, service.code);
        assertEquals(List.of(context, "ads", 3, extra), service.args);

        service.args.clear();
        assertSame(service.answer, loader.loadModule(context, "ads", 4));
        assertEquals(4, service.code);
        assertEquals(List.of(context, "ads", 4), service.args);

        service.args.clear();
        // The boolean true shows up as the int 1 among the recorded arguments.
        loader.loadModuleVersioned(context, "ads", true, 99L);
        assertEquals(7, service.code);
        assertEquals(List.of(context, "ads", 1, 99L), service.args);

        service.args.clear();
        // Only the code and the arguments are checked here, not the returned wrapper.
        loader.createModuleContext(context, "ads", 5);
        assertEquals(2, service.code);
        assertEquals(List.of(context, "ads", 5), service.args);
    }

    @Test
    public void dynamicLoaderV2SendsItsTwoCalls() throws RemoteException {
        LoaderService service = new LoaderService("com.google.android.gms.dynamite.IDynamiteLoaderV2");
        DynamicLoaderV2 loader = new DynamicLoaderV2(service);
        LocalWrapper context = new LocalWrapper(), creator = new LocalWrapper();

        assertSame(service.answer, loader.loadModuleV2(context, "ads", 1, creator));
        assertEquals(2, service.code);
        assertEquals(List.of(context, "ads", 1, creator), service.args);
        service.args.clear();
        assertSame(service.answer, loader.loadModuleWithCreator(context, "ads", 2, creator));
        assertEquals(3, service.code);
        assertEquals(List.of(context, "ads", 2, creator), service.args);
    }

    @Test(expected = SecurityException.class)
    public void aLoaderForAnotherInterfaceIsRefused() throws RemoteException {
        // The V2 proxy sends its own token to a service expecting the other one, so
        // enforceInterface throws. The exception reaches the caller because the Binder lives in
        // the same process.
        new DynamicLoaderV2(new LoaderService("com.google.android.gms.dynamite.IDynamiteLoader")).loadModuleV2(null, "ads", 1, null);
    }

    @Test
    public void fromBinderGivesNothingTheLocalObjectOrAProxy() {
        assertNull(ObjectWrapper.ObjectWrapperStub.fromBinder(null));
        LocalWrapper local = new LocalWrapper();
        assertSame(local, ObjectWrapper.ObjectWrapperStub.fromBinder(local));
        Binder remote = new Binder();
        // A plain Binder has no local interface for the descriptor, so fromBinder wraps it in a
        // proxy whose asBinder returns that same Binder.
        ObjectWrapper proxy = ObjectWrapper.ObjectWrapperStub.fromBinder(remote);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(remote, proxy.asBinder());
        assertSame(local, local.queryLocalInterface(WRAPPER));
    }

    @Test
    public void outsideTouchListenerForwardsOnlyTouchesOutsideTheContent() {
        final List<Integer> forwarded = new ArrayList<>();
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication()) {
            // Records the action of every event the dialog receives instead of handling it.
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                forwarded.add(event.getAction());
                return true;
            }
        };
        android.widget.FrameLayout root = new android.widget.FrameLayout(dialog.getContext());
        View content = new View(dialog.getContext());
        content.setId(android.R.id.content);
        root.addView(content);
        // Calling layout directly gives content its 300 by 200 bounds without a layout pass.
        content.layout(0, 0, 300, 200);
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(16, 24, 0, 0));

        // A touch at (100, 100), within the content, is not forwarded, and the listener returns
        // false.
        assertFalse(listener.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0)));
        assertTrue(forwarded.isEmpty());
        // A touch at (400, 300), beyond the content, is forwarded and consumed. The dialog sees
        // ACTION_OUTSIDE although the event passed in was ACTION_UP.
        assertTrue(listener.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 400, 300, 0)));
        assertEquals(List.of(MotionEvent.ACTION_OUTSIDE), forwarded);
    }

    @Test
    public void profileWriterHasNoMagicOnThisSdkRefusesUntilSupportedAndPostsResults() {
        final AtomicReference<Object> result = new AtomicReference<>();
        ProfileInstaller.DiagnosticsCallback callback = new ProfileInstaller.DiagnosticsCallback() {
            @Override
            public void onDiagnosticReceived() {
            }

            @Override
            public void onResultReceived(int code, Object data) {
                result.set(code + ":" + data);
            }
        };
        final List<Runnable> posted = new ArrayList<>();
        // posted::add serves as the executor, so posted work waits in the list; a null profileFile
        // suffices because nothing here touches it.
        DeviceProfileWriter writer = new DeviceProfileWriter(RuntimeEnvironment.getApplication().getAssets(), posted::add, callback, "profile", null);
        // Passes only when the SDK this test runs on lies outside 24 to 33.
        assertNull(writer.desiredVersion);
        assertThrows(IllegalStateException.class, writer::assertDeviceAllowsProfileInstallerAotWrites);
        writer.deviceSupportsAotProfile = true;
        writer.assertDeviceAllowsProfileInstallerAotWrites();
        writer.result(7, "done");
        // result has only queued the command, so the callback has not fired yet.
        assertNull(result.get());
        posted.get(0).run();
        assertEquals("7:done", result.get());
    }

    @Test
    public void cipherThreadLocalGivesAZeroCounterOrACipherPerThread() throws Exception {
        // Argument 0 yields a Long counter starting at 0, and argument 1 yields a Cipher.
        assertEquals(0L, new CipherThreadLocal(0).get());
        final CipherThreadLocal ciphers = new CipherThreadLocal(1);
        Cipher mine = (Cipher) ciphers.get();
        assertEquals("AES/ECB/NOPADDING", mine.getAlgorithm());
        // Same thread, same instance: the value is created once per thread and then reused.
        assertSame(mine, ciphers.get());
        // A get on another thread creates that thread's own Cipher.
        Object other = Executors.newSingleThreadExecutor().submit(ciphers::get).get();
        assertNotSame(mine, other);
    }

    @Test
    public void theGraphsConstructTheirGettersGiveWhatTheirScopedFactoriesMakeAndEachCreateGivesANewComponentBoundToThem() {
        AdHostComponent host = new AdHostComponent();
        AdServiceComponent service = new AdServiceComponent(host, new PoolConfig(), new AdLoaderModule(), new api.RequestModule(),
                new modules.AdModule(), new SignalModule(), new modules.AdModule(), new SignalDispatcher(), new ConfigStore(),
                new core.RenderModule(), new RendererOptions(), new WorkerOptions(), new ConsentValue(), new RequestValue());
        RenderRequest request = new RenderRequest();
        BannerRendererComponent banner = (BannerRendererComponent) service.createBannerRenderer(request, new BannerListener());
        // Each created component keeps references to the graph, the host and the request it was
        // made with.
        assertSame(service, banner.graph);
        assertSame(host, banner.host);
        assertSame(request, banner.request);
        // Creation is not cached: each call gives a new component.
        assertNotSame(banner, service.createBannerRenderer(request, new BannerListener()));
        InterstitialRendererComponent interstitial = service.createInterstitialRenderer(request, new InterstitialListener());
        assertSame(service, interstitial.graph);
        assertNotSame(interstitial, service.createInterstitialRenderer(request, new InterstitialListener()));
        // The renderer config getter returns one cached instance, unlike the create methods.
        assertSame(service.getRendererConfig(), service.getRendererConfig());
        assertNotNull(service.getSignalsProvider());

        AppComponent app = new AppComponent();
        AppOpenComponent appOpen = new AppOpenComponent(app, new base.ActivityModule(), new mediation.ListenerModule(),
                new SignalsModule(), new mediation.ListenerModule(), new AppOpenModule(), new RequestModule(),
                new client.RendererModule(), new LoggerDependencies(), new SignalsDependencies());
        // The same pattern one level down: the session points back at appOpen and at its parent
        // AppComponent.
        AppOpenSession session = (AppOpenSession) appOpen.createSession(new SessionConfig(), new RequestParams(), new SessionModule());
        assertSame(appOpen, session.graph);
        assertSame(app, session.app);
        assertNotSame(session, appOpen.createSession(new SessionConfig(), new RequestParams(), new SessionModule()));
        assertSame(appOpen.getLoader(), appOpen.getLoader());
        assertNotNull(appOpen.getRenderer());
        assertNotNull(appOpen.getSignals());

        ServiceGraph graph = new ServiceGraph(new RootComponent(), new component.SourceModule(), new modules.NetworkModule(), new RootHandler());
        // getPrimary is cached; getSecondary is only checked for being non-null.
        assertSame(graph.getPrimary(), graph.getPrimary());
        assertNotNull(graph.getSecondary());
    }

    @Test
    public void messagesKeepTheirValuesAndDefaults() {
        AdRequestInfo request = new AdRequestInfo();
        // The setters are static and take the message they change.
        AdRequestInfo.setName(request, "banner");
        AdRequestInfo.addTag(request, "a");
        AdRequestInfo.addTag(request, "b");
        assertEquals("banner", request.getName());
        assertEquals(2, request.getTagCount());
        // Editing a new instance leaves the default instance's tag count at 0.
        assertEquals(0, AdRequestInfo.getDefaultInstance().getTagCount());
        assertNotNull(AdRequestInfo.newBuilder());
        // LiteMessage.DEFAULTS maps each message class to its default instance.
        assertSame(AdRequestInfo.getDefaultInstance(), LiteMessage.DEFAULTS.get(AdRequestInfo.class));
        assertFalse(ObservationRecord.getDefaultInstance().hasTimestampMillis());
        assertSame(SignalPayload.getDefaultInstance(), LiteMessage.DEFAULTS.get(SignalPayload.class));
    }

    @Test
    public void topicsErrorsAreReportedAndAnsweredWithNoTopics() throws Exception {
        IllegalStateException error = new IllegalStateException("topics");
        // The handler reports the error to the runtime's error reporter and answers with a
        // ChainedResult whose future gives an empty TopicsResult, so callers see no topics rather
        // than a failure.
        future.AsyncResult result = TopicsErrorHandler.INSTANCE.handle(error);
        assertSame(error, runtime.AdsRuntime.INSTANCE.errorReporter.lastError);
        assertTrue(((topics.TopicsResult) ((ChainedResult) result).future.get()).topics.isEmpty());
    }

    @Test
    public void networkStateListenerKeepsTheLatestCapabilities() {
        NetworkMonitor monitor = new NetworkMonitor();
        NetworkStateListener listener = new NetworkStateListener(monitor);
        NetworkCapabilities caps = new NetworkCapabilities();
        listener.onCapabilitiesChanged(null, caps);
        // The listener stores the capabilities object itself, and onLost sets it back to null.
        assertSame(caps, monitor.capabilities);
        listener.onLost(null);
        assertNull(monitor.capabilities);
    }

    @Test
    public void executionTaskPostsItsRangeToTheCallbackExecutor() {
        List<Runnable> posted = new ArrayList<>();
        TaskRunner runner = new TaskRunner(posted::add);
        // run does not process the range itself; it posts a RangeTask carrying the runner, index 2
        // and count 5 to the runner's executor.
        new ExecutionTask(runner, 2, 5).run();
        RangeTask range = (RangeTask) posted.get(0);
        assertSame(runner, range.runner);
        assertEquals(2, range.index);
        assertEquals(5, range.count);
    }

    @Test
    public void adIdSignalFallsBackToNoIdWithoutPlayServices() throws Exception {
        // Runnable::run as the second executor runs its work inline; the 40 passed in comes back
        // from getSignalType.
        AdIdSignalProvider provider = new AdIdSignalProvider(new AdIdClient(), RuntimeEnvironment.getApplication(),
                Executors.newSingleThreadScheduledExecutor(), Runnable::run, 40, true, false);
        assertEquals(40, provider.getSignalType());
        // With no ad id available, the future completes with null; the 5-second timeout makes the
        // test fail rather than hang.
        assertNull(((ChainedResult) provider.fetchAdId()).future.get(5, TimeUnit.SECONDS));
    }
}
