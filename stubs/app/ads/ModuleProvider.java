// Stand-in for the ad SDK's ModuleProvider type.
package app.ads;

public class ModuleProvider {
}
