// Stand-in for the ad SDK's RequestModule bindings.
package api;

public class RequestModule {
}
