/*
 * Gathers what one profile-install attempt needs and passes its results on. The constructor fixes
 * desiredVersion from the SDK the process runs on. openStreamFromAssets opens a named profile
 * asset as a raw file stream. result wraps a code and payload in a ProfileCommand and hands it to
 * the executor, which decides when and where it runs. transcodedProfile, profile and
 * deviceSupportsAotProfile are public and mutable, start null or false, and this class never sets
 * them after construction, so assertDeviceAllowsProfileInstallerAotWrites refuses until something
 * outside sets deviceSupportsAotProfile to true.
 */
package androidx.profileinstaller;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import profile.DexProfileItem;
import profile.ProfileCommand;
import profile.ProfileVersions;

/**
 * Holds what profile installation needs: the asset source, the target file, an executor for
 * results, and the profile header magic for the running SDK.
 */
public final class DeviceProfileWriter {
    public final AssetManager assetManager;
    /**
     * Null until something outside this class assigns it; the same holds for profile below.
     */
    public byte[] transcodedProfile;
    public final ProfileInstaller.DiagnosticsCallback diagnostics;
    public DexProfileItem[] profile;
    public final Executor executor;
    public final File profileFile;
    public final String profileName;
    /**
     * Final, so it is chosen once per writer from the SDK at construction: a writer made on SDK 26
     * keeps magicV26 for its whole life.
     */
    public final byte[] desiredVersion;
    public boolean deviceSupportsAotProfile = false;

    public DeviceProfileWriter(AssetManager assets, Executor executor, ProfileInstaller.DiagnosticsCallback diagnosticsCallback, String profileName, File profileFile) {
        this.assetManager = assets;
        this.executor = executor;
        this.diagnostics = diagnosticsCallback;
        this.profileName = profileName;
        this.profileFile = profileFile;
        byte profileMagic[] = null;
        // Only SDK 24 to 33 get a magic. Several releases share one format, so 28, 29 and 30 all
        // use magicV28_30. Any other SDK leaves desiredVersion null.
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT <= 33) {
            // Every value from 24 to 33 has its own case, so the empty default is never reached
            // inside this range check.
            switch (Build.VERSION.SDK_INT) {
                case 24:
                    profileMagic = ProfileVersions.magicV24_25;
                    break;
                case 25:
                    profileMagic = ProfileVersions.magicV24_25;
                    break;
                case 26:
                    profileMagic = ProfileVersions.magicV26;
                    break;
                case 27:
                    profileMagic = ProfileVersions.magicV27;
                    break;
                case 28:
                    profileMagic = ProfileVersions.magicV28_30;
                    break;
                case 29:
                    profileMagic = ProfileVersions.magicV28_30;
                    break;
                case 30:
                    profileMagic = ProfileVersions.magicV28_30;
                    break;
                case 31:
                    profileMagic = ProfileVersions.magicV31_33;
                    break;
                case 32:
                    profileMagic = ProfileVersions.magicV31_33;
                    break;
                case 33:
                    profileMagic = ProfileVersions.magicV31_33;
                    break;
                default:
            }
        }
        desiredVersion = profileMagic;
    }

    public final void assertDeviceAllowsProfileInstallerAotWrites() {
        // deviceSupportsAotProfile starts false, so this throws until another step marks the
        // device as supported.
        if (!this.deviceSupportsAotProfile) {
            throw new IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
        }
    }

    /**
     * The stream comes from the assets argument, not the assetManager field. A null return means
     * the asset could not be opened through a file descriptor; a non-null stream belongs to the
     * caller, who has to close it.
     */
    public final InputStream openStreamFromAssets(AssetManager assets, String name) throws IOException {
        FileInputStream fileInputStream;
        try {
            // openFd only works on assets stored uncompressed. A compressed one fails with a
            // message containing "compressed", and only that case reports a diagnostic. Every
            // FileNotFoundException yields null, while other IOExceptions reach the caller.
            fileInputStream = assets.openFd(name).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                // Only a bare notification goes out; neither the exception text nor the asset name
                // reaches the callback.
                this.diagnostics.onDiagnosticReceived();
            }
            fileInputStream = null;
        }

        return fileInputStream;
    }

    /**
     * Nothing reaches the callback until the executor runs the ProfileCommand. The test shows that
     * running it delivers the same code and data to onResultReceived, so result(7, "done") yields
     * 7 and "done".
     */
    public final void result(int resultCode, Object data) {
        // The command runs wherever the executor schedules it, not necessarily on the calling
        // thread.
        this.executor.execute(new ProfileCommand(this, resultCode, data));
    }

}
