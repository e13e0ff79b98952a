// Stand-in for the User Messaging Platform's consent-form load success listener.
package u6;

public abstract class h_2 {
    public abstract void c(b_2 consentForm);
}
