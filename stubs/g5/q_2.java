// Stand-in for the User Messaging Platform's consent-form configuration.
package g5;

public class q_2 {
}
