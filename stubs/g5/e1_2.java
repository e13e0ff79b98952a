// Stand-in for the User Messaging Platform's internal provider: d() gives its value.
package g5;

public interface e1_2 {
    Object d();
}
