// Stand-in for the ad SDK's DefaultSignalProvider type.
package app.ads;

public class DefaultSignalProvider {
}
