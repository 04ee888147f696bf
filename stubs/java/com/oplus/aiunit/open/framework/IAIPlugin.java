// Stand-in for the AI host's plug-in interface.
package com.oplus.aiunit.open.framework;

import android.content.Context;

import com.oplus.aiunit.core.ConfigPackage;
import com.oplus.aiunit.core.FramePackage;
import com.oplus.aiunit.core.protocol.common.ErrorCode;

public interface IAIPlugin {
    default int attach(ConfigPackage configPackage) {
        return ErrorCode.kErrorNone.value();
    }

    default int detach(String configId) {
        return ErrorCode.kErrorNone.value();
    }

    String getId();

    String getSdkName();

    int getSdkCode();

    int getVersion();

    void onCreate(Context host, Context plugin);

    void onDestroy();

    int process(FramePackage framePackage);
}
