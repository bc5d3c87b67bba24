/*
 * Prints debug and error messages to standard output, each tagged with the location of the code
 * that called it. The location is read from a fixed frame of the current thread's stack trace.
 */
package com.telbedor.utils;

public class LogUtils {

    public static void log(String text) {
        StackTraceElement[] traceElement = Thread.currentThread().getStackTrace();
        // Frame 3 is taken as the calling site, which depends on a fixed number of frames above
        // it; calling log through another helper method would report that helper instead.
        String className = traceElement[3].getClassName();
        String methodName = traceElement[3].getMethodName();
        int lineNumber = traceElement[3].getLineNumber();
        String all = ">>>>>>>>>>>>>>>>>>>>>>>>>";
        all += className + "." + methodName + "():" + lineNumber+"\n";
        all += text;
        all += "\n-------------------------------------------------------------------------------\n";
        System.out.println(all);
    }

    public static void error(String text) {
        StackTraceElement[] traceElement = Thread.currentThread().getStackTrace();
        String methodName = traceElement[3].getMethodName();
        int lineNumber = traceElement[3].getLineNumber();
        String all = "[ERROR][" + methodName + ":" + lineNumber + "] ";
        all = all + text;
        System.out.println(all);
    }
}
