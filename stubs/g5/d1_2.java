// Stand-in for the User Messaging Platform's internal instance provider.
package g5;

public class d1_2 implements e1_2 {
    public final Object value;

    public d1_2(Object value) {
        this.value = value;
    }

    @Override
    public Object d() {
        return value;
    }
}
