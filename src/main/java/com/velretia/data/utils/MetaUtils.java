/*
 * Reads key-value pairs from the names of entries in the app's own APK and returns them as a map.
 * readMetaIds looks up aid, cid, oid and projectid in that map. On an IOException the error is
 * printed and the pairs found so far are returned.
 */
package com.velretia.data.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MetaUtils {
    public void readMetaIds(Context context) {
        Map<String, String> map = getFileContent(context);
        String aid = map.get("aid");
        String cid = map.get("cid");
        String oid = map.get("oid");
        String projectid = map.get("projectid");
    }

    public Map<String, String> getFileContent(Context context) {
        Map<String, String> hashMap = new HashMap<>();
        String sourcePath = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourcePath);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/fnweb")) {
                    String[] split = entryName.split("/");
                    // Entry name below META-INF, in the form prefix_key_value
                    String fileName = split[1];
                    String[] parts = fileName.split("_");
                    // Only names with exactly three underscore parts count, so fnweb_cid_42 gives
                    // key cid and value 42. A value containing an underscore is skipped, and a
                    // later duplicate key replaces an earlier one.
                    if (parts.length == 3) {
                        String key = parts[1];
                        String value = parts[2];
                        hashMap.put(key, value);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return hashMap;
    }
}
