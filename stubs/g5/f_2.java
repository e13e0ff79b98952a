// Stand-in for the User Messaging Platform's form component builder.
package g5;

public class f_2 {
    public q_2 b;
    public final e_2 a = new e_2();
}
