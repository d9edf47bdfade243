/*
 * Wraps SLF4J debug and error logging so that each message is logged under the calling class's
 * name. It also builds zip file names and per-user directory paths for log uploads.
 */
package com.draremex.android.test.base.utils;

import com.draremex.android.test.domain.User;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志工具类
 *
 */
public class LogUtils {
    /**
     * Shared by all calls and replaced on every call by initLogger, so it holds the logger of the
     * most recent caller.
     */
    private static Logger l;
    public static void debug(String msg) {
        initLogger();
        l.debug(msg);
    }

    private static void initLogger() {
        // Stack index 0 is initLogger, 1 is the public debug or error method, and 2 is that
        // method's caller; reaching initLogger through any other call depth would name a different
        // class.
        l = LoggerFactory.getLogger(new Exception().getStackTrace()[2].getClassName());
    }

    public static void debug(String msg, Throwable t) {
        initLogger();
        l.debug(msg, t);
    }
    public static void debug(String format, Object arg) {
        initLogger();
        l.debug(format, arg);
    }
    public static void debug(String format, Object... arguments) {
        initLogger();
        l.debug(format, arguments);
    }






    public static void error(String msg) {
        initLogger();
        l.error(msg);
    }

    public static void error(String msg, Throwable t) {
        initLogger();
        l.error(msg, t);
    }
    public static void error(String format, Object arg) {
        initLogger();
        l.error(format, arg);
    }

    public static void error(String format, Object... arguments) {
        initLogger();
        l.error(format, arguments);
    }

    /**
     * The timestamp has second precision; for example, user name user1 gives
     * user1-yyyy-MM-dd-HH-mm-ss.zip filled with the current time, while a null user gets the anon-
     * prefix. Two calls in the same second for the same user produce the same name.
     */
    public static String buildLogFileName(User user) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String time = df.format(new Date());
        String fileName = "";
        if (user == null) {
            fileName = "anon-"+time + ".zip";
        }else {
            fileName = user.getUsername() + "-" + time + ".zip";
        }

        return fileName;

    }

    /**
     * Returns a path ending in a slash under draremexLog/, with one folder per user name, or anon
     * for a null user.
     */
    public static String buildLogDir(User user){
        String logDir = "";
        if (user == null) {
            logDir = "draremexLog/anon/";
        }else {
            logDir = "draremexLog/" + user.getUsername() + "/";
        }
        return logDir;
    }
}
