// Stand-in for the User Messaging Platform's consent-form load failure listener.
package u6;

public abstract class g_2 {
    public abstract void a(f_2 formError);
}
