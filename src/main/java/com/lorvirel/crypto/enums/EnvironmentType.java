/*
 * It has one constant, so PRODUCT is the only possible environment.
 */
package com.lorvirel.crypto.enums;

public enum EnvironmentType {
    PRODUCT
}
