// Stand-in for the User Messaging Platform's form component: c provides the Application.
package g5;

public class e_2 {
    public d1_2 c;
    public e1_2 j;
    public h_2 k = new h_2();
    public e1_2 d;
    public e1_2 e;
}
