// Stand-in for the User Messaging Platform's context provider over the Application provider.
package h;

import g5.d1_2;
import g5.e1_2;

public class v_2 implements e1_2 {
    private final d1_2 application;

    public v_2(d1_2 application) {
        this.application = application;
    }

    @Override
    public Object d() {
        return application.d();
    }
}
