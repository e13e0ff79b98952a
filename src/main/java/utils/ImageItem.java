/*
 * Two final strings fixed at construction; ImageAdapter builds thumbnails from path.
 */
package utils;

/**
 * A saved picture: its date and path.
 */
public class ImageItem {
    public final String date;
    public final String path;

    public ImageItem(String date, String path) {
        this.date = date;
        this.path = path;
    }
}
