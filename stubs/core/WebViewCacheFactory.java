// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package core;

public class WebViewCacheFactory {
    public final Object[] args;

    public WebViewCacheFactory(Object... args) {
        this.args = args;
    }
}
