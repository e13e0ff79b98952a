// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package policy;

public class TimeoutPolicyFactory {
    public final Object[] args;

    public TimeoutPolicyFactory(Object... args) {
        this.args = args;
    }
}
