package cc.branerex.app.utils;

/**
 * The customer's logging configuration as the IoT cloud sends it: whether remote reports are on and
 * the log intake they go to.
 */
public class CustomerLoggingConfiguration {

    private boolean remoteReportsEnabled;
    private String reportUrl;

    public boolean isRemoteReportsEnabled() {
        return remoteReportsEnabled;
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
