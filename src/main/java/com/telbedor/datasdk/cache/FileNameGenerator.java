/*
 * Contract for deriving a cache file name from a URL.
 */
package com.telbedor.datasdk.cache;

/***
 * 缓存文件名生成器
 */

public interface FileNameGenerator {

    public String generate(String url);

}
