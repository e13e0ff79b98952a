// Stand-in for androidx ProfileInstaller's profile versions: one distinct magic per SDK group.
package profile;

public class ProfileVersions {
    /**
     * These bytes are not ProfileInstaller's own version magics.
     */
    public static final byte[] magicV24_25 = {'p', '0', '1', 0};
    public static final byte[] magicV26 = {'p', '0', '2', 0};
    public static final byte[] magicV27 = {'p', '0', '3', 0};
    public static final byte[] magicV28_30 = {'p', '0', '4', 0};
    public static final byte[] magicV31_33 = {'p', '0', '5', 0};
}
