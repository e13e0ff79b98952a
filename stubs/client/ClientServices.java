// Stand-in for the ad SDK's client services.
package client;

import app.ads.ClientUtil;

public class ClientServices {
    public static final ClientServices INSTANCE = new ClientServices();
    public final ClientUtil util = new ClientUtil();
}
