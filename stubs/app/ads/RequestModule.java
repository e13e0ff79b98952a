// Stand-in for the ad SDK's RequestModule type.
package app.ads;

public class RequestModule {
}
