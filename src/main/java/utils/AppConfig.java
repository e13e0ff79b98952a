/*
 * Static values that screens set and read, plus an online check. Nothing here initialises appName,
 * screenWidth or categoryType, so they stay null or 0 until a screen assigns them.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The values the screens share, and the one online check that decides whether ads are asked for.
 */
public class AppConfig {
    /** Set by the start screen from R.string.app_name. */
    public static String appName;
    public static int screenWidth;
    /** The folder under Pictures that saves go to: Pictures itself, which My Creation lists. */
    public static String folderName = "";
    /** 1 Status, 2 Shayari: picks the category list and the database. */
    public static int categoryType;

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, which counts as
        // offline.
        return network != null && network.isConnected();
    }
}
