/*
 * Static helpers that read local files whole, for their content, size or MD5 digest, and that
 * create files on demand. Each call opens and closes its own stream, and no state is shared
 * between calls.
 */
package com.velretia.data.utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileUtils {

    // 以读写模式打开文件
    public static void accessFile(String path) {
        try {
            // Opening in "rw" mode creates the file if it is absent and its directory exists.
            // Closing at once leaves the contents untouched. Errors are printed, not thrown.
            RandomAccessFile rand = new RandomAccessFile(path, "rw");
            rand.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //读取文件内容
    public static byte[] getContent(File file) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            // 每次最多读取1024个字节
            byte[] buffer = new byte[1024];
            int readByteLength = -1;
            // 返回-1表示已读到文件末尾
            while (-1 != (readByteLength = in.read(buffer, 0, buffer.length))) {
                outputStream.write(buffer, 0, readByteLength);
            }
            return outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // The IOException is printed and rethrown, so the caller still sees the failure. The
            // finally block closes both streams either way.
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream.close();
        }
    }

    /**
     * 判断文件是否存在，存在则返回文件大小，不存在则创建该文件，返回文件大小为0
     *
     * @param f
     * @return
     * @throws Exception
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        } else {
            // The result of createNewFile is ignored, and size stays 0. It throws IOException if
            // the parent directory does not exist.
            f.createNewFile();
        }
        return size;
    }

    /**
     * 获取某个文件的整体MD5值，如果文件不存在会抛出一个FileNotFoundException.
     *
     * @param file 文件对象
     * @return 小写十六进制的md5字符串，出错时为null
     * @throws FileNotFoundException 没有发现文件的异常
     */
    public static String getMd5ByFile(File file) throws FileNotFoundException {

        String value = null;

        FileInputStream in = new FileInputStream(file);

        try {
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(byteBuffer);

            BigInteger bi = new BigInteger(1, messageDigest.digest());
            // BigInteger with signum 1 reads the 16 digest bytes as a positive number. %032x pads
            // with leading zeros, so a digest that starts with zero bytes still gives 32 hex
            // digits.
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return value;
    }
}
