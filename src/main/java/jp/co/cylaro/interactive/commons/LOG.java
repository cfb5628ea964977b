/*
 * Gives each logging call a tag equal to the source file name of the code that called it. Warning
 * and error calls are always written through the New Relic LogInstrumentation wrapper. Verbose,
 * info and debug calls stop before output while the debug flag is false. Every public method ends
 * in output, which picks the wrapper method by level, and output calls getTag, which finds the
 * caller by walking the current thread's stack trace.
 */
package jp.co.cylaro.interactive.commons;

import android.util.Log;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

/**
 * Log class for development.
 */
public class LOG {
    /**
     * As a compile-time false constant, this makes v, i and d return at once; w and e never read
     * it.
     */
    private static final boolean debug = false;

    public static void v(String message) {
        if (!debug) {
            return;
        }
        output(Log.VERBOSE, message, null);
    }

    public static void v(String message, Throwable th) {
        if (!debug) {
            return;
        }
        output(Log.VERBOSE, message, th);
    }

    public static void i(String message) {
        if (!debug) {
            return;
        }
        output(Log.INFO, message, null);
    }

    public static void i(String message, Throwable th) {
        if (!debug) {
            return;
        }
        output(Log.INFO, message, th);
    }

    public static void d(String message) {
        if (!debug) {
            return;
        }
        output(Log.DEBUG, message, null);
    }

    public static void d(String message, Throwable th) {
        if (!debug) {
            return;
        }
        output(Log.DEBUG, message, th);
    }

    public static void w(String message, Throwable th) {
        output(Log.WARN, message, th);
    }

    public static void w(String message) {
        output(Log.WARN, message, null);
    }

    public static void e(String message) {
        output(Log.ERROR, message, null);
    }

    public static void e(String message, Throwable th) {
        output(Log.ERROR, message, th);
    }

    /**
     * A null throwable selects the two-argument wrapper overload. VERBOSE falls into the empty
     * default branch, so v writes nothing even if debug were true.
     */
    private static void output(int logLevel, String message, Throwable th) {
        switch (logLevel) {
            case Log.DEBUG:
                if (th == null) {
                    LogInstrumentation.d(getTag(), message);
                } else {
                    LogInstrumentation.d(getTag(), message, th);
                }
                break;
            case Log.INFO:
                if (th == null) {
                    LogInstrumentation.i(getTag(), message);
                } else {
                    LogInstrumentation.i(getTag(), message, th);
                }
                break;
            case Log.WARN:
                if (th == null) {
                    LogInstrumentation.w(getTag(), message);
                } else {
                    LogInstrumentation.w(getTag(), message, th);
                }
                break;
            case Log.ERROR:
                if (th == null) {
                    LogInstrumentation.e(getTag(), message);
                } else {
                    LogInstrumentation.e(getTag(), message, th);
                }
                break;
            case Log.VERBOSE:
            default:
                break;
        }
    }

    private static String getTag() {
        // Skips every frame up to and including those of this class, so the tag names the file
        // of the first caller outside it.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        String name = LOG.class.getName();
        int index = 0;
        // Frames before the first frame of this class, such as the getStackTrace call itself, are
        // passed over here.
        while (index < stack.length && !name.equals(stack[index].getClassName())) {
            index++;
        }
        while (index < stack.length && name.equals(stack[index].getClassName())) {
            index++;
        }
        // If every remaining frame belongs to this class, index equals stack.length, and Math.min
        // falls back to the last frame instead of going past the end of the array.
        StackTraceElement stackTrace = stack[Math.min(index, stack.length - 1)];
        // A call from Foo.java gives the tag "Foo.java"; StackTraceElement returns null when the
        // file name is not available.
        return stackTrace.getFileName();
    }
}
