package cc.branerex.app.logging.usagestatistics;

import android.os.SystemClock;

import cc.branerex.app.logging.LoggingService;

/**
 * Records, through the logging service, when a screen is entered and left, the time spent on it
 * and the actions taken there.
 */
public class ScreenUsageStatistics {

    private static final String TAG = "UsageStatistics";

    private final String screen;
    private final Section section;
    private long enteredAt;

    ScreenUsageStatistics(String screen, Section section) {
        this.screen = screen;
        this.section = section;
    }

    public void entered() {
        enteredAt = SystemClock.elapsedRealtime();
        write("entered");
    }

    public void exited() {
        write("exited after " + (SystemClock.elapsedRealtime() - enteredAt) + " ms");
    }

    public void actionPerformed(String action) {
        write("action " + action);
    }

    private void write(String event) {
        LoggingService.debug(TAG, section + " " + screen + ": " + event);
    }
}
