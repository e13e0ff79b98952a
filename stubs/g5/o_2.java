// Stand-in for the User Messaging Platform's form instance provider: it makes the consent form.
package g5;

import android.app.Application;

public class o_2 implements e1_2 {
    private final d1_2 application;
    private final u_2 factory;

    public o_2(d1_2 application, e1_2 e, e1_2 context, e1_2 d, d1_2 config, u_2 factory) {
        this.application = application;
        this.factory = factory;
    }

    @Override
    public Object d() {
        return new n_2((Application) application.d(), factory.loader.host);
    }
}
