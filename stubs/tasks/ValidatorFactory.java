// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package tasks;

public class ValidatorFactory {
    public final Object[] args;

    public ValidatorFactory(Object... args) {
        this.args = args;
    }
}
