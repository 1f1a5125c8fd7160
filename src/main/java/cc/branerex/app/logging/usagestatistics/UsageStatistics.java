/*
 * Static factory that returns a new ScreenUsageStatistics for each call and keeps no reference to
 * it.
 */
package cc.branerex.app.logging.usagestatistics;

public final class UsageStatistics {

    private UsageStatistics() {
    }

    public static ScreenUsageStatistics forScreen(String screen, Section section) {
        return new ScreenUsageStatistics(screen, section);
    }
}
