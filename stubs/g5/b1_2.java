// Stand-in for the User Messaging Platform's internal delegating provider (h is the delegate).
package g5;

public class b1_2 implements e1_2 {
    public e1_2 h;

    @Override
    public Object d() {
        return h.d();
    }
}
