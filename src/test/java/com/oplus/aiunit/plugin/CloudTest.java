/*
 * Runs the plug-in end to end against a local HTTP server. setUp starts the server and creates the
 * plug-in; tearDown destroys the plug-in and stops the server if it is still running. process
 * builds a FramePackage holding the input JSON plus an optional Base64 source or image frame, and
 * assertCloudResult reads the first entry of package::json_result. Text alone, an image frame and
 * a Base64 source must all give the same extracted order, and with the server gone the result must
 * be an empty JSON array.
 */
package com.oplus.aiunit.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.oplus.aiunit.core.FramePackage;
import com.oplus.aiunit.core.FrameUnit;
import com.oplus.aiunit.plugin.cloud.CloudRequest;
import com.oplus.orange.gen.OrangeGen;
import com.oplus.orange.plugin.ORuntime;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;

import standin.cloud.CloudExtractionServer;

@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    /**
     * Shared input for every call. A123 is its only line that TextProcess.checkRule would accept,
     * and it is the code every result must hold.
     */
    private static final String INPUT = "{\"processMethod\":\"cloud\",\"contentList\":[\"待取餐\",\"拿铁 冰\",\"A123\"],"
            + "\"appName\":\"luckin\",\"appPath\":\"\"}";
    private final Context host = RuntimeEnvironment.getApplication();
    private OrangeGen plugin;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CloudExtractionServer.start();
        plugin = new OrangeGen("187699292", 1060);
        // The application is passed as both contexts; this must run before any process call.
        plugin.onCreate(host, host, new ORuntime(110));
    }

    @After
    public void tearDown() {
        // A test that stops the server itself sets the field to null, so it is not stopped twice.
        plugin.onDestroy();
        if (server != null) {
            server.stop(0);
        }
    }

    private static void assertCloudResult(FramePackage framePackage) throws Exception {
        // The result is a JSON array; the first object holds the fields, and toString on the code
        // list gives compact JSON.
        JSONObject result = new JSONArray(framePackage.getParamStr("package::json_result")).getJSONObject(0);
        assertEquals("[\"A123\"]", result.getJSONArray("orderCodeList").toString());
        assertEquals("waiting", result.getString("orderStatus"));
        assertEquals("coffee", result.getString("drinkType"));
        assertEquals("cold", result.getString("drinkTemperature"));
        assertEquals("luckin", result.getString("brand"));
    }

    private FramePackage process(String jsonSource, Bitmap frame) {
        FramePackage framePackage = new FramePackage();
        framePackage.setParam("custom::input_json", INPUT);
        if (jsonSource != null) {
            framePackage.setParam("package::json_source", jsonSource);
        }
        if (frame != null) {
            framePackage.getFrameUnitList().add(new FrameUnit(frame));
        }
        // process must return 0 in every case here, even with the server stopped, so a failure
        // shows only as an empty result.
        assertEquals(0, plugin.process(framePackage));
        return framePackage;
    }

    @Test
    public void textGoesToTheCloud() throws Exception {
        assertCloudResult(process(null, null));
    }

    @Test
    public void imagesReachTheServiceEncrypted() throws Exception {
        // An 8×8 solid red frame goes through the image path and must give the same result as the
        // text-only call.
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        assertCloudResult(process(null, frame));
        // Five raw bytes given as a Base64 json_source must also give the same result.
        assertCloudResult(process(Base64.getEncoder().encodeToString(new byte[]{1, 2, 3, 4, 5}), null));
    }

    @Test
    public void refusalsAndAnAbsentServiceGiveNothing() {
        // The service refuses an image that is not encrypted.
        assertTrue(new CloudRequest().processContent(new byte[]{1, 2, 3, 4, 5}, "[A123]", "luckin", "").isEmpty());
        server.stop(0);
        server = null;
        // With the server stopped, process still returns 0 and writes "[]".
        assertEquals("[]", process(null, null).getParamStr("package::json_result"));
    }
}
