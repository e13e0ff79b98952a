// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package component;

public class SummaryFactory {
    public final Object[] args;

    public SummaryFactory(Object... args) {
        this.args = args;
    }
}
