/*
 * Times each region's IoT server, round after round, on a background thread and picks the fastest.
 * Each successful answer's elapsed nanoseconds update a per-region minimum under the object's
 * lock, which getBestEndpoint reads. startBenchmarking replaces any running thread, and
 * stopBenchmarking interrupts it, after which its results are dropped.
 */
package cc.branerex.app.utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cc.branerex.app.logging.LoggingService;
import cc.branerex.robartsdk2.datatypes.IoTRegionPrefix;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Times a request to each region's IoT server, round after round on a background thread, until
 * stopped. The best region is the fastest that answered.
 */
public class IoTRegionBenchmarkManager {

    private static final String TAG = IoTRegionBenchmarkManager.class.getSimpleName();
    private static final long ROUND_PAUSE_MS = 1000;

    private final Map<IoTRegionPrefix, String> endpoints;
    private final Map<IoTRegionPrefix, Long> fastestNanos = new HashMap<>();
    /**
     * Bounds what a silent server costs a round to three seconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().callTimeout(3, TimeUnit.SECONDS).build();
    private Thread benchmarkThread;

    public IoTRegionBenchmarkManager(Map<IoTRegionPrefix, String> endpoints) {
        this.endpoints = endpoints;
    }

    public synchronized void startBenchmarking() {
        // Stopping first makes the old thread fail record's check; minimums already gathered are
        // kept across restarts.
        stopBenchmarking();
        benchmarkThread = new Thread(this::benchmark, TAG);
        benchmarkThread.start();
    }

    public synchronized void stopBenchmarking() {
        if (benchmarkThread != null) {
            benchmarkThread.interrupt();
            benchmarkThread = null;
        }
    }

    public synchronized IoTRegionPrefix getBestEndpoint() {
        // FB at 80 ms and EU at 95 ms give FB; before any successful answer the map is empty and
        // UNKNOWN is returned.
        return fastestNanos.entrySet().stream().min(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey).orElse(IoTRegionPrefix.UNKNOWN);
    }

    private void benchmark() {
        while (!Thread.currentThread().isInterrupted()) {
            for (Map.Entry<IoTRegionPrefix, String> endpoint : endpoints.entrySet()) {
                long start = System.nanoTime();
                try (Response response = client.newCall(new Request.Builder().url(endpoint.getValue()).build()).execute()) {
                    record(endpoint.getKey(), response.isSuccessful(), System.nanoTime() - start);
                } catch (IOException e) {
                    LoggingService.debug(TAG, endpoint.getKey() + " did not answer: " + e);
                }
            }
            try {
                Thread.sleep(ROUND_PAUSE_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Only the running benchmark records, so nothing changes the result once it is stopped.
     */
    private synchronized void record(IoTRegionPrefix region, boolean answered, long nanos) {
        if (answered && benchmarkThread == Thread.currentThread()) {
            // Keeps the smallest time: FB at 120 ms and then 80 ms stays at 80 ms.
            fastestNanos.merge(region, nanos, Math::min);
        }
    }
}
