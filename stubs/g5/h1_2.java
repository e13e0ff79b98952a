// Stand-in for the User Messaging Platform's internal error: a() gives it as a FormError.
package g5;

import u6.f_2;

public class h1_2 extends f_2 {
    public h1_2(int code, String message) {
        super(code, message);
    }

    public f_2 a() {
        return this;
    }
}
