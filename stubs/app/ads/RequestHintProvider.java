// Stand-in for the ad SDK's RequestHintProvider type.
package app.ads;

public class RequestHintProvider {
}
