/*
 * Checks app rules that need no screen: the user name and password check, region benchmarking
 * against dead and live local HTTP endpoints, JSON prettifying and custom log items, the wording
 * of issue report titles and version names, and the ceiling on layer z-indexes. Only the benchmark
 * test uses the shared cloud server from TestSupport.
 */
package cc.branerex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import cc.branerex.app.logging.IssueReportingItems;
import cc.branerex.app.logging.LoggingServiceUtils;
import cc.branerex.app.map.util.GuiConstants;
import cc.branerex.app.retrofit.AppIotManager;
import cc.branerex.app.utils.IoTRegionBenchmarkManager;
import cc.branerex.app.utils.IoTUserPasswordValidator;
import cc.branerex.robartsdk2.datatypes.IoTRegionPrefix;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void aPasswordNeedsEightCharactersAndAUserName() {
        IoTUserPasswordValidator validator = new IoTUserPasswordValidator();
        AppIotManager.User user = new AppIotManager.User();
        user.email = "a@example.com";
        user.password = "12345678";
        assertTrue(validator.areUserNameAndPasswordValid(user));
        // Seven characters, one short of the eight that passed above, must be refused.
        user.password = "1234567";
        assertFalse(validator.areUserNameAndPasswordValid(user));
        user.password = "12345678";
        // An empty email fails even with a valid password.
        user.email = "";
        assertFalse(validator.areUserNameAndPasswordValid(user));
    }

    @Test
    public void theBestRegionIsTheOneThatAnsweredElseUnknown() throws Exception {
        String closed;
        // Binding port 0 gets a free port, and the socket closes at the end of the try, so nothing
        // is expected to listen at this URL and FB's ping cannot succeed.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        Map<IoTRegionPrefix, String> endpoints = new EnumMap<>(IoTRegionPrefix.class);
        endpoints.put(IoTRegionPrefix.FB, closed);
        IoTRegionBenchmarkManager benchmark = new IoTRegionBenchmarkManager(endpoints);
        benchmark.startBenchmarking();
        // With FB as the only endpoint and unreachable, the fixed wait gives the benchmark time to
        // try it, and the best endpoint must stay UNKNOWN.
        Thread.sleep(300);
        benchmark.stopBenchmarking();
        assertEquals(IoTRegionPrefix.UNKNOWN, benchmark.getBestEndpoint());

        // US now points at a path on the shared cloud server, which answers GET pings with 200
        // while regionServersUp is true.
        endpoints.put(IoTRegionPrefix.US, TestSupport.cloud().url() + "us/");
        benchmark.startBenchmarking();
        TestSupport.waitFor(() -> benchmark.getBestEndpoint() != IoTRegionPrefix.UNKNOWN);
        benchmark.stopBenchmarking();
        assertEquals(IoTRegionPrefix.US, benchmark.getBestEndpoint());
    }

    @Test
    public void loggingUtilsPrettyPrintAndWrapCustomItems() {
        assertEquals("{\n  \"a\": [\n    1\n  ]\n}", LoggingServiceUtils.prettifyString("{\"a\":[1]}"));
        assertThrows(JsonSyntaxException.class, () -> LoggingServiceUtils.prettifyString("{\"a\":"));
        assertEquals(Collections.singletonMap("k", null), LoggingServiceUtils.createCustomItem("k", null));
    }

    @Test
    public void reportTitleAndVersionNameShowEveryPart() {
        IssueReportingItems items = new IssueReportingItems(3, "Map", null, "1.2.0", "R1", null);
        // The expected title follows the constructor arguments: "Map" after Issue, the null third
        // argument printed as the text null, "R1" after for, and the report type's name last.
        assertEquals("Issue Map reported by null for R1 - MAP_DATA", items.generateTitle(IssueReportingItems.ReportType.MAP_DATA));
        assertEquals("robConnectProduction Android 1.2.0", items.getLegibleAppVersionName());
    }

    @Test
    public void noLayerIsAboveTheMaximumZIndex() throws Exception {
        for (Field field : GuiConstants.class.getFields()) {
            if (field.getName().endsWith("_Z_INDEX")) {
                // The field name is the failure message, and MAX_Z_INDEX itself ends in _Z_INDEX
                // and passes as equal to itself.
                assertTrue(field.getName(), field.getInt(null) <= GuiConstants.MAX_Z_INDEX);
            }
        }
    }
}
