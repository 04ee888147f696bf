// Stand-in for the AI host's FramePackage: the host fills it, the plug-in reads and writes it.
package com.oplus.aiunit.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FramePackage {
    private final Map<String, String> params = new HashMap<>();
    private final List<FrameUnit> frameUnitList = new ArrayList<>();

    /** An absent key gives "". */
    public String getParamStr(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public List<FrameUnit> getFrameUnitList() {
        return frameUnitList;
    }
}
