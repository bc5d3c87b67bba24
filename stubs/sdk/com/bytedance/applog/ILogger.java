// Stand-in for the AppLog logger callback.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
