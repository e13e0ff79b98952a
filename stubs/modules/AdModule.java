// Stand-in for the ad SDK's AdModule bindings.
package modules;

import app.ads.ModuleProvider;

public class AdModule {
    public static final ModuleProvider DEFAULT_PROVIDER = new ModuleProvider();
}
