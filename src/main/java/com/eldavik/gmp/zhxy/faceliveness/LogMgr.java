/*
 * Logging helper with two outputs. The logcat methods share a default tag and are gated by the
 * enabled flag. The file methods write to external storage, one file per day, named by the date in
 * yyyy-MM-dd form followed by log.txt. writeLog and writeErrorLog append to the current day's
 * file, and writeErrorLog also sends the stack trace to logcat. deleteOldLogs removes files older
 * than keepDays by comparing names as strings. File errors are caught and printed, never thrown to
 * the caller.
 */
package com.eldavik.gmp.zhxy.faceliveness;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LogMgr {

    private static final String EMPTY = "";
    private static final String TAG = "CCB_HOME";
    /**
     * Gates only logcat output; the file writers ignore it.
     */
    private static boolean enabled = true;

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own formatter.
     */
    private static ThreadLocal<SimpleDateFormat> dateTimeFormat = ThreadLocal.withInitial(() ->
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                    Locale.CHINA));
    private static ThreadLocal<SimpleDateFormat> dateFormat = ThreadLocal.withInitial(() ->
            new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
    private static final int keepDays = 15; //保留最近多少天的错误日志

    private static File createLogFile(String fold, String fileName) throws Exception {
        File file = new File(fold, fileName);
        // Creates missing folders, then an empty file. An existing file is reused, so later writes
        // append to it.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        if (!file.exists()) {
            file.createNewFile();
        }

        return file;
    }

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        if (!enabled)
            return;
        Log.d(tag, message);
    }

    /**
     * 删除保留天数之前的日志文件
     */
    public static void deleteOldLogs() {
        try {
            Calendar cal = Calendar.getInstance(Locale.CHINA);
            // The cutoff is today minus keepDays. With 15, files from 16 or more days ago are
            // deleted.
            cal.add(Calendar.DAY_OF_MONTH, -keepDays);
            Date cutoffDate = cal.getTime();
            final String deleteTime = dateFormat.get().format(cutoffDate);
            final String fileName = deleteTime + "log.txt";
            // The log folder is the external storage root, the same folder the writers use.
            String path = Environment.getExternalStorageDirectory() + "";
            File folder = new File(path);
            if (folder.exists()) {
                File[] files = folder.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        // The fixed-width yyyy-MM-dd prefix makes string order match date order,
                        // so earlier days sort below fileName. The cutoff day's own file and later
                        // files are kept.
                        return name.endsWith("log.txt") && name.compareTo(fileName) < 0;
                    }
                });
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        f.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动删除日志的线程
     */
    public static void startDeleteOldLogsThread() {
        //开线程删除以前的日志
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread, so listing and deleting files does not block the caller.
                deleteOldLogs();
            }
        }).start();
    }

    public static void error(String message) {
        error(TAG, message);
    }

    public static void error(String tag, String message) {
        if (!enabled)
            return;
        Log.e(tag, message);
    }

    private static String stackTraceToString(Throwable e) {
        // Stays null if printing fails, and writeErrorLog then writes the text "null".
        String strStackTrace = null;
        try {
            StringWriter sWriter = new StringWriter();
            PrintWriter pWriter = new PrintWriter(sWriter);
            e.printStackTrace(pWriter);
            strStackTrace = sWriter.toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return strStackTrace;
    }

    public static void info(String message) {
        info(TAG, message);
    }

    public static void info(String tag, String message) {
        if (!enabled)
            return;
        Log.i(tag, message);
    }

    public static void writeErrorLog(Throwable t) {
        FileOutputStream out = null;
        String str = EMPTY;
        try {
            String strStackTrace = stackTraceToString(t);
            error(strStackTrace);
            String path = Environment.getExternalStorageDirectory() + "";
            //获取当前日期
            Calendar cal = Calendar.getInstance();
            // The name comes from the current date, so entries written after midnight go into the
            // next day's file.
            String fileName = dateFormat.get().format(cal.getTime()) + "log.txt";
            File file = createLogFile(path, fileName);

            String time = dateTimeFormat.get().format(Calendar.getInstance().getTime());
            String head = time + "----error start---- " + "\r\n";
            String stack = strStackTrace + " " + "\r\n"; //出错堆栈信息
            // Entry layout: a blank line, then the timestamp with a start marker, then the stack,
            // then an end marker.
            str = " " + "\r\n" + head + stack + "----error end----";
            // Encoded in the platform default charset, as writeLog does.
            byte[] data = str.getBytes();
            // true opens the file in append mode, keeping the day's earlier entries.
            out = new FileOutputStream(file, true);
            out.write(data); //写错误日志
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing happens in finally, so the stream is released even when the write fails.
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 写一些关键数据
     */
    public static void writeLog(String msg) {
        FileOutputStream out = null;
        String str = EMPTY;
        try {
            String path = Environment.getExternalStorageDirectory() + "";
            //获取当前日期
            Calendar cal = Calendar.getInstance();
            String fileName = dateFormat.get().format(cal.getTime()) + "log.txt";
            File file = createLogFile(path, fileName);

            String time = dateTimeFormat.get().format(Calendar.getInstance().getTime());
            String head = time + ": " + "\r\n";
            String stack = msg + " " + "\r\n";
            // Unlike error entries, this entry has no end marker.
            str = " " + "\r\n" + head + stack ;
            // Uses the platform default charset here, as writeErrorLog does.
            byte[] data = str.getBytes();
            out = new FileOutputStream(file, true);
            out.write(data); //写日志文件
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void warn(String message) {
        warn(TAG, message);
    }

    public static void warn(String tag, String message) {
        if (!enabled)
            return;
        Log.w(tag, message);
    }

}
