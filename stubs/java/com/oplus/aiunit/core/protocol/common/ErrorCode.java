// Stand-in for the AI host's error codes.
package com.oplus.aiunit.core.protocol.common;

public enum ErrorCode {
    kErrorNone(0),
    kErrorInvalidParam(1),
    kErrorProcessFail(2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
