// Stand-in for the User Messaging Platform's consent-info-update failure listener.
package u6;

public class c_2 {
    public void a(f_2 formError) {
    }
}
