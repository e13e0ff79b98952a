// Stand-in for the Mobile Ads SDK's media content: a() is its video controller.
package a4;

import t3.q_2;

public class a3_2 {
    public final q_2 controller;

    public a3_2(q_2 controller) {
        this.controller = controller;
    }

    public q_2 a() {
        return controller;
    }
}
