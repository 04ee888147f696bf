// Stand-in for the plug-in runtime that the host hands to onCreate.
package com.oplus.orange.plugin;

public class ORuntime {
    private final int hostSdkVersion;

    public ORuntime(int hostSdkVersion) {
        this.hostSdkVersion = hostSdkVersion;
    }

    public int getHostSdkVersion() {
        return hostSdkVersion;
    }
}
