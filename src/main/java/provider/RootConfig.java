/*
 * Resolves a content provider by its authority and reads its FILE_PROVIDER_PATHS xml into a map
 * from root name to canonical directory. get drives the parse: baseDir maps each start tag to a
 * base directory, the optional path attribute is appended, and the result is stored under the name
 * attribute. Every lookup or parse failure surfaces as IllegalArgumentException.
 */
package provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Environment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * A FileProvider's authority (a) and its named roots (b), read from the provider's
 * android.support.FILE_PROVIDER_PATHS xml in the manifest.
 */
public final class RootConfig {
    public final String a;
    public final HashMap<String, File> b = new HashMap<>();

    public RootConfig(String authority) {
        this.a = authority;
    }

    public static RootConfig get(Context context, String authority) {
        RootConfig config = new RootConfig(authority);
        ProviderInfo info = context.getPackageManager()
                .resolveContentProvider(authority, PackageManager.GET_META_DATA);
        // resolveContentProvider returns null when no installed provider has this authority.
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        // try-with-resources closes the parser even when one of the throws below fires.
        try (XmlResourceParser in = info.loadXmlMetaData(context.getPackageManager(),
                "android.support.FILE_PROVIDER_PATHS")) {
            if (in == null) {
                throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
            }
            int type;
            while ((type = in.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                // Tags baseDir does not know, including the enclosing paths tag, get null and add
                // no root.
                File base = baseDir(context, in.getName());
                if (base != null) {
                    String path = in.getAttributeValue(null, "path");
                    // For example, files-path with path "tones" gives the files dir plus "tones";
                    // with no path attribute the root is the base itself.
                    File root = path == null ? base : new File(base, path);
                    // The canonical form resolves ".." and symlinks. A repeated name replaces the
                    // earlier root.
                    config.b.put(in.getAttributeValue(null, "name"), root.getCanonicalFile());
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // Both IO and XML errors are rethrown with the original exception kept as the cause.
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return config;
    }

    private static File baseDir(Context context, String tag) {
        switch (tag) {
            case "root-path":
                return new File("/");
            case "files-path":
                return context.getFilesDir();
            case "cache-path":
                return context.getCacheDir();
            case "external-path":
                return Environment.getExternalStorageDirectory();
            case "external-files-path":
                // These calls can return null when external storage is unavailable, and then the
                // tag is skipped.
                return context.getExternalFilesDir(null);
            case "external-cache-path":
                return context.getExternalCacheDir();
            default:
                return null;
        }
    }
}
