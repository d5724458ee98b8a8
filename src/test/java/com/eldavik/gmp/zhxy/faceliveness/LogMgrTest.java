/*
 * Exercises LogMgr under Robolectric in three ways. The four level methods must reach logcat under
 * the tag CCB_HOME, in call order. writeLog and writeErrorLog must append to a single file per day
 * in external storage. Daily files past a cutoff must be removed, both by a direct call and by a
 * background thread.
 */
package com.eldavik.gmp.zhxy.faceliveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LogMgrTest {

    /**
     * Builds the path LogMgr is expected to use for a given day: that date formatted as
     * yyyy-MM-dd, followed by log.txt. For example, daysAgo 0 gives today's date plus log.txt.
     * Calendar.add with a negative day count rolls back across month and year boundaries.
     */
    private static File logFile(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        String name = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()) + "log.txt";
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    @Test
    public void levelsGoToLogcat() {
        LogMgr.debug("d");
        LogMgr.info("i");
        LogMgr.warn("w");
        LogMgr.error("e");
        List<String> messages = ShadowLog.getLogsForTag("CCB_HOME").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(List.of("d", "i", "w", "e"), messages);
    }

    @Test
    public void entriesAppendToTodaysFileInExternalStorage() throws Exception {
        LogMgr.writeLog("upload started");
        LogMgr.writeErrorLog(new IllegalStateException("camera busy"));
        LogMgr.writeLog("upload done");
        // Decoding as ISO-8859-1 maps every byte to one char, so the file always decodes. Only the
        // positions of ASCII markers are compared, so the charset LogMgr writes in doesn't change
        // the result.
        String text = new String(Files.readAllBytes(logFile(0).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.indexOf("upload started") < text.indexOf("camera busy"));
        // An error entry must be closed by its ----error end---- marker before the next plain
        // entry begins.
        assertTrue(text.indexOf("----error end----") < text.indexOf("upload done"));
    }

    @Test
    public void oldLogsAreDeletedAndRecentOnesKept() throws Exception {
        // The ages 20, 15 and 3 days bracket the cutoff. The 20-day file must go and the 15-day
        // file must stay, so the cutoff lies above 15 days and at or below 20.
        File old = logFile(20);
        File edge = logFile(15);
        File recent = logFile(3);
        for (File f : new File[]{old, edge, recent}) {
            // createNewFile returns false when the file already exists, so a leftover file from an
            // earlier run fails the test here.
            assertTrue(f.createNewFile());
        }
        LogMgr.deleteOldLogs();
        assertFalse(old.exists());
        assertTrue(edge.exists());
        assertTrue(recent.exists());

        File older = logFile(30);
        assertTrue(older.createNewFile());
        LogMgr.startDeleteOldLogsThread();
        // Polls up to 500 times with 10 ms sleeps, about five seconds in all, for the background
        // thread to delete the 30-day file. It stops as soon as the file is gone.
        for (int i = 0; i < 500 && older.exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(older.exists());
        assertTrue(recent.exists());
    }
}
