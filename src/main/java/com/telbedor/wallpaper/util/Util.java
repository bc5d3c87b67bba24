/*
 * Copies bundled assets into the file system and lists the entry names in a directory. copyAssets
 * walks asset directories recursively and streams each file across, while getAllName returns a
 * directory's entry names, or null when it can't.
 */
package com.telbedor.wallpaper.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Util {

    // recursively copies an asset file or directory to newPath
    public static void copyAssets(Context context, String oldPath, String newPath) {
        try {
            String[] fileNames = context.getAssets().list(oldPath);
            // An asset path with no children is treated as a file, so an empty asset directory
            // goes to open, and the failure from that is caught and logged.
            if (fileNames.length > 0) { // directory
                File file = new File(newPath);
                file.mkdirs();
                for (String fileName : fileNames) {
                    copyAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                }
            } else { // file
                InputStream is = context.getAssets().open(oldPath);
                FileOutputStream fos = new FileOutputStream(new File(newPath));
                // Copies in 1 KB chunks; read returns -1 at the end of the stream, which ends the
                // loop.
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static List<String> getAllName(String path) {
        // Returns null for an empty path, a missing or non-directory path, or a failed listing,
        // while an existing empty directory gives an empty list.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File src = new File(path);
        if (!src.exists() || !src.isDirectory()) {
            return null;
        }
        File[] videos = src.listFiles();

        if (videos == null) {
            return null;
        }

        List<String> datas = new ArrayList<>();
        for (File video : videos) {
            // Stores bare names rather than full paths, in the order listFiles returns them, which
            // is unspecified.
            datas.add(video.getName());
        }
        return datas;
    }
}
