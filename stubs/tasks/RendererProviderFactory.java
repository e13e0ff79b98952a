// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package tasks;

public class RendererProviderFactory {
    public final Object[] args;

    public RendererProviderFactory(Object... args) {
        this.args = args;
    }
}
