/*
 * Three parallel lists in which index i of each describes the same app; AppListAdapter reads all
 * three at one index and takes its row count from appNames.
 */
package app.ads;

import java.util.ArrayList;

/**
 * The apps that the exit screen offers, as its ads file lists them.
 */
public class AppAdLists {
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> packageNames = new ArrayList<>();
}
