/*
 * Wraps one PCRCodePlugin so that it can be served through both the IAIPlugin and IPlugin
 * interfaces, passing each lifecycle, query and processing call straight to it. Every method first
 * checks the hook field. When the hook is set, the method reports the wrapper's id and version
 * plus its own name to the hook before delegating. Most methods catch any Throwable from the
 * plugin, log it under toString, and return a default of "" or 0. attach, detach and process let
 * failures reach the caller.
 */
package com.oplus.orange.gen;

import android.content.Context;
import android.util.Log;

import com.oplus.aiunit.core.ConfigPackage;
import com.oplus.aiunit.core.FramePackage;
import com.oplus.aiunit.open.framework.IAIPlugin;
import com.oplus.aiunit.plugin.pcr.PCRCodePlugin;
import com.oplus.orange.library.IPlugin;
import com.oplus.orange.library.OrangeHook;
import com.oplus.orange.plugin.ORuntime;

public final class OrangeGen implements IAIPlugin, IPlugin {
    private String identifier;

    /**
     * When null, methods skip the report and only delegate.
     */
    private OrangeHook hook;

    private int version;

    private String id;

    private PCRCodePlugin plugin;

    public OrangeGen(String id, int version) {
        plugin = new PCRCodePlugin();
        this.id = id;
        this.version = version;
        // Built from the plugin's simple class name and its class loader's string form, for
        // example "PCRCodePlugin-" followed by the loader text. It tells apart copies loaded by
        // different loaders.
        this.identifier = plugin.getClass().getSimpleName() + "-" + plugin.getClass().getClassLoader();
    }

    @Override
    public int attach(ConfigPackage configPackage) {
        if (this.hook != null) {
            this.hook.call(this.id, this.version, "attach");
        }
        // Unlike the getters and lifecycle methods, this call has no catch, so a plugin exception
        // reaches the caller.
        return plugin.attach(configPackage);
    }

    @Override
    public int detach(String configId) {
        if (this.hook != null) {
            this.hook.call(this.id, this.version, "detach");
        }
        return plugin.detach(configId);
    }

    @Override
    public String getId() {
        if (this.hook != null) {
            this.hook.call(this.id, this.version, "getId");
        }
        try {
            return plugin.getId();
        } catch (Throwable t) {
            Log.e(this.toString(), "getId err." + t.getMessage());
        }
        // Reached only after the plugin threw, so "" here means the id lookup failed.
        return "";
    }

    @Override
    public int getSdkCode() {
        if (this.hook != null) {
            this.hook.call(this.id, this.version, "getSdkCode");
        }
        try {
            return plugin.getSdkCode();
        } catch (Throwable t) {
            Log.e(this.toString(), "getSdkCode err." + t.getMessage());
        }
        // A failure yields 0, the same value a plugin could return on its own.
        return 0;
    }

    @Override
    public String getSdkName() {
        if (this.hook != null) {
            this.hook.call(this.id, this.version, "getSdkName");
        }
        try {
            return plugin.getSdkName();
        } catch (Throwable t) {
            Log.e(this.toString(), "getSdkName err." + t.getMessage());
        }
        return "";
    }

    @Override
    public int getVersion() {
        if (this.hook != null) {
            this.hook.call(this.id, this.version, "getVersion");
        }
        try {
            return plugin.getVersion();
        } catch (Throwable t) {
            Log.e(this.toString(), "getVersion err." + t.getMessage());
        }
        return 0;
    }

    @Override
    public void onCreate(Context context, Context pluginContext) {
        if (this.hook != null) {
            this.hook.call(this.id, this.version, "onCreate");
        }
        try {
            plugin.onCreate(context, pluginContext);
        } catch (Throwable t) {
            Log.e(this.toString(), "onCreate err." + t.getMessage());
        }
    }

    /**
     * Reports the same "onCreate" name as the two-argument overload, so the hook cannot tell the
     * two apart.
     */
    @Override
    public void onCreate(Context context, Context pluginContext, ORuntime runtime) {
        if (this.hook != null) {
            this.hook.call(this.id, this.version, "onCreate");
        }
        try {
            plugin.onCreate(context, pluginContext, runtime);
        } catch (Throwable t) {
            Log.e(this.toString(), "onCreate err." + t.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        if (this.hook != null) {
            this.hook.call(this.id, this.version, "onDestroy");
        }
        try {
            plugin.onDestroy();
        } catch (Throwable t) {
            Log.e(this.toString(), "onDestroy err." + t.getMessage());
        }
    }

    @Override
    public int process(FramePackage framePackage) {
        if (this.hook != null) {
            this.hook.call(this.id, this.version, "process");
        }
        // No catch here, so errors during frame processing propagate to the caller.
        return plugin.process(framePackage);
    }

    /**
     * Used as the log tag by every catch block in this class.
     */
    public String toString() {
        return "OrangeGen-" + identifier;
    }
}
