// Stand-in for the AI host's ConfigPackage, which the host hands to attach.
package com.oplus.aiunit.core;

public class ConfigPackage {
}
