// Stand-in for the User Messaging Platform's form loader.
package g5;

public class z_2 {
    public final h_2 host;

    public z_2(d1_2 application, e1_2 context, e1_2 j, h_2 host, b1_2 delegate, e1_2 d) {
        this.host = host;
    }
}
