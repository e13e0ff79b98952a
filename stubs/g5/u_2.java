// Stand-in for the User Messaging Platform's form factory.
package g5;

public class u_2 {
    public final z_2 loader;

    public u_2(e1_2 context, z_2 loader) {
        this.loader = loader;
    }
}
