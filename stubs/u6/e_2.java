// Stand-in for the User Messaging Platform's ConsentRequestParameters and its Builder (a_2).
package u6;

public class e_2 {
    public final boolean underAgeOfConsent;

    public e_2(a_2 builder) {
        underAgeOfConsent = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
