// Stand-in for the Mobile Ads SDK's AdManagerAdRequest under its readable name (see u3.a_2).
package banner;

import u3.a_2;

public class AdBannerRequest extends a_2 {
    public AdBannerRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends u3.a_2.a_3 {
    }
}
