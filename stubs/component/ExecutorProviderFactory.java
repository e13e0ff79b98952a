// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package component;

public class ExecutorProviderFactory {
    public final Object[] args;

    public ExecutorProviderFactory(Object... args) {
        this.args = args;
    }
}
