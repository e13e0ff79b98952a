// Stand-in for the ad SDK's HostContext type.
package app.ads;

public class HostContext {
}
