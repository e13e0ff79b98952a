// Stand-in for the User Messaging Platform's ConsentForm and its dismissed listener (a_2).
package u6;

public interface b_2 {
    interface a_2 {
        void a();
    }
}
