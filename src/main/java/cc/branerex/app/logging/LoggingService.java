/*
 * Each log call first writes to android's log and then builds a report map for sendInBackground.
 * Error calls always reach that step, and debug calls only when AppFeatureSet.isReportBelowError()
 * is true. sendInBackground drops the report unless a configuration is set and allows remote
 * reports. sendIssueReport instead returns a deferred Completable, so the caller subscribes and
 * sees any failure. The configuration is a volatile static set by setCustomerLoggingConfiguration,
 * and until that call no report leaves the device.
 */
package cc.branerex.app.logging;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import cc.branerex.app.BuildConfig;
import cc.branerex.app.customization.AppFeatureSet;
import cc.branerex.app.utils.CustomerLoggingConfiguration;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Logs to android's log and, as the customer logging configuration allows, sends reports to its
 * log intake: errors, lower levels only when AppFeatureSet.isReportBelowError(), and issue reports.
 */
public final class LoggingService {

    private static final String TAG = LoggingService.class.getSimpleName();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    /**
     * Volatile, so a configuration set on one thread is seen by every thread that later logs or
     * runs a send.
     */
    private static volatile CustomerLoggingConfiguration customerLoggingConfiguration;

    private LoggingService() {
    }

    public static void setCustomerLoggingConfiguration(CustomerLoggingConfiguration configuration) {
        customerLoggingConfiguration = configuration;
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
        if (AppFeatureSet.isReportBelowError()) {
            // The message is used twice: with the tag as the title and bare as the text. For
            // example, debug("Net", "up") gives the title "Net: up" and the text "up".
            sendInBackground(report("debug", tag + ": " + message, message, BuildConfig.VERSION_NAME));
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
        // The report's text is the throwable's stack trace, while its title is the tag and
        // message.
        sendInBackground(report("error", tag + ": " + message, Log.getStackTraceString(throwable), BuildConfig.VERSION_NAME));
    }

    /**
     * Sends the issue report, as the items are at subscription, to the log intake; fails when the
     * configuration names none.
     */
    public static Completable sendIssueReport(IssueReportingItems items, IssueReportingItems.ReportType reportType) {
        // defer builds the report from items only at subscription, so each subscribe reads the
        // items anew and posts a new report.
        return Completable.defer(() -> {
            Map<String, Object> report = report("report", items.generateTitle(reportType),
                    items.getUserProvidedInfo(), items.getLegibleAppVersionName());
            // Added after report() returns, so the category sits beside the common keys under
            // "custom".
            report.put("custom", LoggingServiceUtils.createCustomItem("categoryId", items.getCategoryId()));
            return send(report);
        });
    }

    private static Map<String, Object> report(String level, String title, String text, String version) {
        Map<String, Object> report = new HashMap<>();
        report.put("level", level);
        report.put("title", title);
        report.put("text", text);
        report.put("version", version);
        report.put("environment", LoggingServiceUtils.initEnvironment());
        return report;
    }

    private static void sendInBackground(Map<String, Object> report) {
        // Read once into a local so the null check and isRemoteReportsEnabled apply to the same
        // object. send checks again because the field may change before its action runs.
        CustomerLoggingConfiguration configuration = customerLoggingConfiguration;
        if (configuration != null && configuration.isRemoteReportsEnabled()) {
            // Failures are only written with Log.w and never retried. Using Log.w rather than
            // error() keeps a failed report from sending another report.
            send(report).subscribe(() -> { }, failure -> Log.w(TAG, "Report not sent", failure));
        }
    }

    private static Completable send(Map<String, Object> report) {
        return Completable.fromAction(() -> {
            CustomerLoggingConfiguration configuration = customerLoggingConfiguration;
            if (configuration == null || !configuration.isRemoteReportsEnabled()) {
                // This check runs inside the action at subscription, so a Completable from
                // sendIssueReport fails with this IOException when reports are off.
                throw new IOException("The customer logging configuration allows no remote reports");
            }
            String body = LoggingServiceUtils.prettifyString(GSON.toJson(report));
            Request request = new Request.Builder().url(configuration.getReportUrl())
                    .post(RequestBody.create(JSON, body)).build();
            // try-with-resources closes the response. Any status outside 200 to 299 becomes an
            // IOException that fails the Completable.
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("The log intake answered " + response.code());
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
