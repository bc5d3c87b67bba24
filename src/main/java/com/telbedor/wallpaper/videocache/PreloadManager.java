/*
 * Keeps two maps under the instance lock. tasks holds each wanted url with its feed position, and
 * running holds the downloads queued or in progress. addPreloadTask and resumePreload queue work
 * through start, while pausePreload and removePreloadTask cancel it through a flag that the single
 * worker thread checks between reads.
 */
package com.telbedor.wallpaper.videocache;

import android.content.Context;

import com.telbedor.wallpaper.util.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the feed's videos ahead of play, one at a time, into the cache directory; getPlayUrl
 * hands back the cached file once it is complete.
 */
public class PreloadManager {

    private static PreloadManager instance;

    private final File dir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    // url -> position in the feed
    private final Map<String, Integer> tasks = new LinkedHashMap<String, Integer>();
    /**
     * Maps each url to its task object, so a stop flags that exact task and a later start can
     * queue a fresh one.
     */
    private final Map<String, Task> running = new HashMap<String, Task>();
    /**
     * While true, addPreloadTask only records the url, and resumePreload starts it later if its
     * position fits.
     */
    private boolean paused;

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    private PreloadManager(Context context) {
        dir = new File(context.getCacheDir(), "preload");
        dir.mkdirs();
    }

    public synchronized void addPreloadTask(String url, int position) {
        tasks.put(url, position);
        if (!paused) {
            start(url);
        }
    }

    public synchronized void removePreloadTask(String url) {
        tasks.remove(url);
        stop(url);
    }

    /**
     * The pager is moving: downloads stop until it settles.
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        // Every running task is flagged and forgotten, but tasks stays intact, so resumePreload
        // can queue those urls again.
        paused = true;
        for (Task task : running.values()) {
            task.cancelled = true;
        }
        running.clear();
    }

    /**
     * The pager settled on position: the videos beyond it, in the direction of the scroll, load
     * again.
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        paused = false;
        for (Map.Entry<String, Integer> task : tasks.entrySet()) {
            // With position 5, a forward scroll restarts the urls at 6 and above, and a reverse
            // one restarts those at 4 and below; position 5 itself is not restarted here.
            if (isReverseScroll ? task.getValue() < position : task.getValue() > position) {
                start(task.getKey());
            }
        }
    }

    public String getPlayUrl(String url) {
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    private File cacheFile(String url) {
        return new File(dir, Md5Utils.encrypt(url) + ".mp4");
    }

    private void start(String url) {
        // Skips a url that is already queued or already cached, so repeated adds or resumes do not
        // download it twice.
        if (running.containsKey(url) || cacheFile(url).exists()) {
            return;
        }
        Task task = new Task(url);
        running.put(url, task);
        executor.execute(task);
    }

    private void stop(String url) {
        Task task = running.remove(url);
        if (task != null) {
            task.cancelled = true;
        }
    }

    private class Task implements Runnable {
        final String url;
        volatile boolean cancelled;

        Task(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            // Written aside and renamed when whole, so getPlayUrl never hands out a part.
            File file = cacheFile(url);
            File part = new File(file.getPath() + ".part");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // The flag is checked before each read, so a cancel stops the copy within one more
                // 8192-byte buffer.
                for (int len; !cancelled && (len = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                // A failed download counts as cancelled, so its part file is deleted below.
                cancelled = true;
            }
            if (cancelled) {
                part.delete();
            } else {
                part.renameTo(file);
            }
            synchronized (PreloadManager.this) {
                // The two-argument remove drops only this task, so a newer task queued for the
                // same url after a cancel stays in running.
                running.remove(url, this);
            }
        }
    }
}
