/*
 * Reads identifier pairs from file names inside the app's own APK. getFileContent opens the
 * installed APK as a ZIP, scans entry names under META-INF that begin with "fnweb", and returns
 * their key-value pairs; loadIds looks up the aid, cid, oid and projectid keys in that map.
 */
package com.telbedor.datasdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 从 APK 的 META-INF 目录中读取 aid、cid、oid、projectid 等标识
 */
public class MetaUtils {
    public void loadIds(Context context) {
        Map<String, String> fileMap = getFileContent(context);
        String aid = fileMap.get("aid");
        String cid = fileMap.get("cid");
        String oid = fileMap.get("oid");
        String projectId = fileMap.get("projectid");

    }

    /**
     * 解析 APK 中以 META-INF/fnweb 开头、形如 前缀_键_值 的文件名，返回 键-值 表
     */
    public Map<String, String> getFileContent(Context context) {
        Map<String, String> fileMap = new HashMap<String, String>();
        ApplicationInfo ai = context.getApplicationInfo();
        String sourceDir = ai.sourceDir;
        // 在 Android 中 APK 其实就是一个 ZIP包
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);// 实例化
            Enumeration<? extends ZipEntry> entries = zipFile.entries(); // 取出所有的内容列表
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement(); // 取得每一个entry,在apk可以理解为一个文件
                String name = entry.getName(); // 取得entry的名字
                if (name.startsWith("META-INF/fnweb")) {
                    // For example, "META-INF/fnweb_cid_42" yields the segment "fnweb_cid_42" and
                    // the parts fnweb, cid, 42, so cid maps to 42. A name with more or fewer
                    // underscores, or a nested path such as "META-INF/fnweb/x", is skipped, and a
                    // later duplicate key overwrites the earlier one.
                    String[] pathParts = name.split("/");
                    String[] parts = pathParts[1].split("_");
                    if (parts.length == 3) {
                        fileMap.put(parts[1], parts[2]);
                    }
                }

            }
        } catch (IOException e) {
            // If the APK can't be read, the method returns whatever pairs it found up to that
            // point, possibly none.
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close(); //不要忘记关闭
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileMap;
    }
}
