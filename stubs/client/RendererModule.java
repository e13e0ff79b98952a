// Stand-in for the ad SDK's RendererModule bindings.
package client;

public class RendererModule {
}
