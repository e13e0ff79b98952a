// Stand-in for the Mobile Ads SDK's VideoOptions and its Builder (a_2, start muted).
package t3;

public class r_2 {
    public final boolean a;

    public r_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
