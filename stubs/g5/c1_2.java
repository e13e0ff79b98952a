// Stand-in for the User Messaging Platform's internal caching provider.
package g5;

public class c1_2 implements e1_2 {
    private final e1_2 source;
    private Object value;

    private c1_2(e1_2 source) {
        this.source = source;
    }

    public static e1_2 a(e1_2 source) {
        return new c1_2(source);
    }

    @Override
    public synchronized Object d() {
        if (value == null) {
            value = source.d();
        }
        return value;
    }
}
