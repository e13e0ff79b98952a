// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package tasks;

public class ProviderHolderFactory {
    public final Object[] args;

    public ProviderHolderFactory(Object... args) {
        this.args = args;
    }
}
