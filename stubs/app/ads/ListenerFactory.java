// Stand-in for the ad SDK's ListenerFactory type.
package app.ads;

public class ListenerFactory {
}
