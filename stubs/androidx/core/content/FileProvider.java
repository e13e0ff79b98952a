// Stand-in for androidx's FileProvider: content URIs under an authority for the files that its
// paths xml (meta-data android.support.FILE_PROVIDER_PATHS, external-path entries) names, and the
// provider that opens them for a reader.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {
    /**
     * Re-parses the xml on every call and reads only external-path tags; androidx caches one
     * strategy per authority and handles the other path tags too.
     */
    public static PathStrategy getPathStrategy(Context context, String authority) {
        PathStrategy strategy = new PathStrategy(authority);
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        try (XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS")) {
            for (int event = parser.next(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG && "external-path".equals(parser.getName())) {
                    strategy.roots.put(parser.getAttributeValue(null, "name"),
                            Environment.getExternalStoragePublicDirectory(parser.getAttributeValue(null, "path")));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to parse the paths of " + authority, e);
        }
        return strategy;
    }

    public static final class PathStrategy {
        private final String authority;
        private final Map<String, File> roots = new LinkedHashMap<>();

        PathStrategy(String authority) {
            this.authority = authority;
        }

        /**
         * Uses the absolute path and the first matching root in declaration order; androidx uses
         * the canonical path and the longest matching root.
         */
        public Uri getUriForFile(File file) {
            String path = file.getAbsolutePath();
            for (Map.Entry<String, File> root : roots.entrySet()) {
                String rootPath = root.getValue().getAbsolutePath();
                if (path.startsWith(rootPath + "/")) {
                    return new Uri.Builder().scheme("content").authority(authority).appendPath(root.getKey())
                            .appendEncodedPath(Uri.encode(path.substring(rootPath.length() + 1), "/")).build();
                }
            }
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }

        /**
         * Does not check that the file stays under its root; androidx throws SecurityException in
         * that case.
         */
        File getFileForUri(Uri uri) {
            File root = roots.get(uri.getPathSegments().get(0));
            if (root == null) {
                throw new IllegalArgumentException("Unable to find configured root for " + uri);
            }
            return new File(root, uri.getPath().substring(uri.getPathSegments().get(0).length() + 2));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = getPathStrategy(getContext(), uri.getAuthority()).getFileForUri(uri);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Fixed here; androidx takes the type from the file extension.
        return "image/png";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
