package com.oplus.aiunit.plugin;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.oplus.aiunit.core.FramePackage;
import com.oplus.aiunit.core.FrameUnit;
import com.oplus.orange.gen.OrangeGen;
import com.oplus.orange.plugin.ORuntime;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.device.AndroidKeyStoreStandIn;

/**
 * Does the host's part: loads the plug-in, hands it one frame package filled from the input file
 * (-Dinput=...), prints the return code and package::json_result. Skipped by the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    @Test
    public void run() throws Exception {
        // This runs before the plug-in exists because Robolectric has no AndroidKeyStore provider
        // of its own.
        AndroidKeyStoreStandIn.install();
        // Without -Dinput, the example reads examples/luckin-order.json relative to the working
        // directory.
        String path = System.getProperty("input", "examples/luckin-order.json");
        JSONObject input = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        Context host = RuntimeEnvironment.getApplication();

        OrangeGen plugin = new OrangeGen("187699292", 1060);
        // When the input file has no hostSdkVersion, the runtime reports 110, which is the value
        // PluginTest uses.
        plugin.onCreate(host, host, new ORuntime(input.optInt("hostSdkVersion", 110)));
        FramePackage framePackage = new FramePackage();
        // Each parameter is copied only when its key is present. toString turns a nested JSON
        // object or array into its text, so an input file can nest these values instead of holding
        // them as escaped strings.
        if (input.has("custom::input_json")) {
            framePackage.setParam("custom::input_json", input.get("custom::input_json").toString());
        }
        if (input.has("package::json_source")) {
            framePackage.setParam("package::json_source", input.get("package::json_source").toString());
        }
        if (input.has("image")) {
            // The image value is a file path, decoded into the package's single frame unit.
            framePackage.getFrameUnitList().add(new FrameUnit(BitmapFactory.decodeFile(input.getString("image"))));
        }
        int code = plugin.process(framePackage);
        System.out.println("return code: " + code);
        System.out.println("package::json_result: " + framePackage.getParamStr("package::json_result"));
        plugin.onDestroy();
    }
}
