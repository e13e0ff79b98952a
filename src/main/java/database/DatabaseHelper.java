/*
 * The same name serves as the asset path and the database file name. The asset is copied only when
 * no file is there yet, and the result is then opened read-write.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database that ships in the assets, copied to the app's database path the first time.
 */
public class DatabaseHelper {
    private final Context context;
    private final String name;

    public DatabaseHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public SQLiteDatabase openDatabase() {
        File file = context.getDatabasePath(name);
        // Once the file exists it is opened as it is, so a changed asset never replaces an
        // installed copy.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            } catch (IOException e) {
                // Deleting the partial copy makes the next call retry the copy instead of opening
                // a truncated file.
                file.delete();
                throw new IllegalStateException("Cannot copy " + name, e);
            }
        }
        // Every call opens a new connection, which the caller has to close.
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }
}
