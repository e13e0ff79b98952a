// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package internal;

public class SignalsFactory {
    public final Object[] args;

    public SignalsFactory(Object... args) {
        this.args = args;
    }
}
