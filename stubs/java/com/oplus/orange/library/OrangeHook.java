// Stand-in for the plug-in runtime's hook, told of each call made on a plug-in.
package com.oplus.orange.library;

public interface OrangeHook {
    void call(String id, int version, String method);
}
