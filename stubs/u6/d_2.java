// Stand-in for the User Messaging Platform's consent-info-update success listener.
package u6;

public class d_2 {
    public void a() {
    }
}
