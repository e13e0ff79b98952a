// Stand-in for androidx ProfileInstaller's dex profile data.
package profile;

public class DexProfileItem {
}
