/*
 * Exercises OrangeGen through its host-facing methods under Robolectric. setUp gives every test a
 * fresh plug-in created for host SDK 110, and tearDown destroys it. The helper order builds the
 * custom::input_json text, and run pushes it through process, requires kErrorNone, and returns the
 * first object of package::json_result. The tests cover identity, the text rules per brand and
 * page, the model fallback, creation on older hosts and release, input through
 * package::json_source, and the error codes for bad packages.
 */
package com.oplus.aiunit.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.oplus.aiunit.core.ConfigPackage;
import com.oplus.aiunit.core.FramePackage;
import com.oplus.aiunit.core.protocol.common.ErrorCode;
import com.oplus.orange.gen.OrangeGen;
import com.oplus.orange.plugin.ORuntime;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    /**
     * The application context is passed as both the host and the plug-in context.
     */
    private final Context host = RuntimeEnvironment.getApplication();
    private OrangeGen plugin;

    @Before
    public void setUp() {
        plugin = new OrangeGen("187699292", 1060);
        plugin.onCreate(host, host, new ORuntime(110));
    }

    @After
    public void tearDown() {
        plugin.onDestroy();
    }

    /**
     * For example, order("luckin", "", "取餐码", "A123") gives an object whose contentList is
     * ["取餐码","A123"], whose appName is "luckin" and whose appPath is "".
     */
    static String order(String appName, String appPath, String... lines) throws Exception {
        return new JSONObject().put("contentList", new JSONArray(lines))
                .put("appName", appName).put("appPath", appPath).toString();
    }

    /**
     * This is static so that tests can run plug-ins other than the shared one. It fails the test
     * on any return code but kErrorNone, and it looks only at the first object of the result
     * array.
     */
    static JSONObject run(OrangeGen plugin, String inputJson) throws Exception {
        FramePackage framePackage = new FramePackage();
        framePackage.setParam("custom::input_json", inputJson);
        assertEquals(ErrorCode.kErrorNone.value(), plugin.process(framePackage));
        return new JSONArray(framePackage.getParamStr("package::json_result")).getJSONObject(0);
    }

    private JSONObject run(String appName, String appPath, String... lines) throws Exception {
        return run(plugin, order(appName, appPath, lines));
    }

    /**
     * The code list is compared as JSON text, such as ["A123"], so both order and quoting must
     * match.
     */
    private static void assertResult(JSONObject result, String codes, String status, String processType) throws Exception {
        assertEquals(codes, result.getJSONArray("orderCodeList").toString());
        assertEquals(status, result.getString("orderStatus"));
        assertEquals(processType, result.getString("processType"));
    }

    @Test
    public void identityAndAttach() throws Exception {
        assertEquals("187699292", plugin.getId());
        assertEquals("1.1.0-alphae312313", plugin.getSdkName());
        assertEquals(110, plugin.getSdkCode());
        assertEquals(1060, plugin.getVersion());
        assertEquals(ErrorCode.kErrorNone.value(), plugin.attach(new ConfigPackage()));
        assertEquals(ErrorCode.kErrorNone.value(), plugin.detach("config"));
    }

    @Test
    public void localRules() throws Exception {
        // The code can sit on the line after the keyword or after a full-width colon on the same
        // line. 已下单 leaves the order uncompleted, and 订单已完成 makes it completed.
        assertResult(run("luckin", "", "取餐码", "A123", "已下单"), "[\"A123\"]", "uncompleted", "13");
        assertResult(run("", "", "订单已完成", "取餐码", "B234"), "[\"B234\"]", "completed", "11");
        assertResult(run("", "", "取餐码：A888"), "[\"A888\"]", "uncompleted", "21");
        // An all-letter word that starts a line near the keyword is no code.
        assertResult(run("luckin", "", "取餐码", "B234", "VIP 会员"), "[\"B234\"]", "uncompleted", "11");

        // Worked example: "生椰拿铁/少冰" yields the product 生椰拿铁 with ingredients 生椰 and 拿铁, 少冰 yields
        // cold, and "2024-05-06 12:30" comes back as 2024-05-06T12:30.
        JSONObject drink = run("luckin", "", "取餐码", "C345", "生椰拿铁/少冰", "2024-05-06 12:30");
        assertResult(drink, "[\"C345\"]", "uncompleted", "11");
        assertEquals("生椰拿铁", drink.getString("productName"));
        assertEquals("[\"生椰\",\"拿铁\"]", drink.getJSONArray("ingredientList").toString());
        assertEquals("cold", drink.getString("drinkTemperature"));
        assertEquals("2024-05-06T12:30", drink.getString("orderTime"));

        // A page holding only an order number and 订单信息 is still flagged as an order page. The
        // keyword with no code at all gives the status waiting.
        assertTrue(run("", "", "订单号 A12", "订单信息").getBoolean("orderPageFlag"));
        assertEquals("waiting", run("luckin", "", "取餐码").getString("orderStatus"));
    }

    @Test
    public void neighbourWindowByBrand() throws Exception {
        // The code is five lines after the keyword. It is found for heytea but not for luckin, so
        // the width of the neighbour window depends on appName.
        String[] lines = {"取茶号", "a", "b", "c", "d", "E567"};
        assertEquals("[\"E567\"]", run("heytea", "", lines).getJSONArray("orderCodeList").toString());
        assertEquals("[]", run("luckin", "", lines).getJSONArray("orderCodeList").toString());
    }

    @Test
    public void icecreamteaOrderPageNeedsATimeAfterTheCode() throws Exception {
        // On this page the rules accept B456 only because a time follows it, after the full-width
        // comma, in the same segment.
        assertResult(run("icecreamtea", "pages/order/index", "取餐码", "B456，2024-05-06 12:30:00"),
                "[\"B456\"]", "uncompleted", "33");
    }

    @Test
    public void starbucksRules() throws Exception {
        assertResult(run("starbucks", "", "取单口令", "12.A", "预计取单时间"), "[\"12.A\"]", "uncompleted", "13");
        assertResult(run("starbucks", "", "取单口令:7.D"), "[\"7.D\"]", "uncompleted", "11");
        assertResult(run("starbucks", "", "3.C", "晒口令", "已完成"), "[\"3.C\"]", "completed", "12");
    }

    @Test
    public void modelFindsWhatTheRulesSkip() throws Exception {
        // The rules skip B456 on this page, as its next segment is no time.
        assertResult(run("icecreamtea", "pages/order/index", "取餐码", "B456", "已下单"),
                "[\"B456\"]", "uncompleted", "03");
        // With no code-like token, the model adds nothing, yet the status still comes from 已下单.
        assertResult(run("icecreamtea", "pages/order/index", "取餐码", "谢谢", "已下单"),
                "[]", "uncompleted", "03");
    }

    @Test
    public void olderHostsAndTheDeprecatedOnCreateLoadTheModelToo() throws Exception {
        // Only the model resolves this input, as shown by the previous test, so finding B456
        // proves that the model was loaded.
        String input = order("icecreamtea", "pages/order/index", "取餐码", "B456", "已下单");
        OrangeGen older = new OrangeGen("187699292", 1060);
        // Host SDK 100 goes through the three-argument onCreate, and the next plug-in goes through
        // the two-argument one from IAIPlugin.
        older.onCreate(host, host, new ORuntime(100));
        OrangeGen deprecated = new OrangeGen("187699292", 1060);
        deprecated.onCreate(host, host);
        assertEquals("[\"B456\"]", run(older, input).getJSONArray("orderCodeList").toString());
        assertEquals("[\"B456\"]", run(deprecated, input).getJSONArray("orderCodeList").toString());
        // After onDestroy, process must still return kErrorNone, since run asserts that, but now
        // without the model's codes.
        older.onDestroy();
        deprecated.onDestroy();
        // Released: the model no longer runs.
        assertEquals("[]", run(older, input).getJSONArray("orderCodeList").toString());
    }

    @Test
    public void jsonSourceCarriesTheText() throws Exception {
        FramePackage framePackage = new FramePackage();
        // Only package::json_source is set here; its processedSource field carries the order text.
        framePackage.setParam("package::json_source",
                new JSONObject().put("processedSource", order("luckin", "", "取餐码", "A123")).toString());
        assertEquals(ErrorCode.kErrorNone.value(), plugin.process(framePackage));
        assertTrue(framePackage.getParamStr("package::json_result").contains("\"orderCodeList\":[\"A123\"]"));
    }

    @Test
    public void badInput() throws Exception {
        // A null package, or a package that has neither input parameter, is rejected as an invalid
        // parameter.
        assertEquals(ErrorCode.kErrorInvalidParam.value(), plugin.process(null));
        assertEquals(ErrorCode.kErrorInvalidParam.value(), plugin.process(new FramePackage()));
        FramePackage framePackage = new FramePackage();
        framePackage.setParam("custom::input_json", order("luckin", "", "取餐码", "A123"));
        // A package::json_source that cannot be read fails the whole call, even though
        // custom::input_json holds a valid order. The result must be written as "[]" rather than
        // left absent, which getParamStr would report as "".
        framePackage.setParam("package::json_source", "not base64!");
        assertEquals(ErrorCode.kErrorProcessFail.value(), plugin.process(framePackage));
        assertEquals("[]", framePackage.getParamStr("package::json_result"));
    }
}
