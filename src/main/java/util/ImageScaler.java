/*
 * Decodes the source in full, then writes a copy resized to the requested width.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a photo scaled to a width, its ratio kept, as PNG.
 */
public class ImageScaler {
    public static void saveScaled(String srcPath, String dstPath, int width) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(srcPath);
        // For example, scaling 4000 by 3000 to width 1000 gives round(3000 × 1000 / 4000) = 750.
        // The float cast avoids integer division, and max keeps a very wide image at height 1
        // rather than 0.
        int height = Math.max(1, Math.round((float) source.getHeight() * width / source.getWidth()));
        try (FileOutputStream out = new FileOutputStream(dstPath)) {
            // PNG is lossless, so the quality of 100 has no effect.
            Bitmap.createScaledBitmap(source, width, height, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
