// Stand-in for the plug-in runtime's plug-in interface.
package com.oplus.orange.library;

import android.content.Context;

import com.oplus.orange.plugin.ORuntime;

public interface IPlugin {
    void onCreate(Context host, Context plugin, ORuntime runtime);
}
