/*
 * Loads key/value settings from a bundled resource file into one static Properties table that
 * every instance and the static get share. The instance method loadProperties must run before get
 * returns anything, since the table starts empty. If the resource is missing or unreadable, only
 * an error is logged and the table keeps what it already held.
 */
package com.oplus.aiunit.plugin.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.Properties;

public class PropertiesReader {
    private static final String TAG = "PropertiesReader";
    private static final String FILE_NAME = "properties.properties";
    /**
     * Shared by all instances; each load adds keys to the same table, overwriting equal keys
     * rather than clearing old ones.
     */
    private static Properties sProperties = new Properties();

    /**
     * Returns null both before loadProperties has run and for any key the file lacks.
     */
    public static String get(String key) {
        return sProperties.getProperty(key);
    }

    /**
     * 加载资源文件中的确认内容
     */
    public void loadProperties() {
        // 加载资源文件中的确认内容
        ClassLoader classLoader = PropertiesReader.class.getClassLoader();
        // Throws NullPointerException when the class has no class loader, before any resource
        // lookup.
        Objects.requireNonNull(classLoader);
        try (InputStream inputStream = classLoader.getResourceAsStream(FILE_NAME)) {
            if (inputStream == null) {
                Log.e(TAG, "Resource not found: " + FILE_NAME);
                return;
            }
            // A UTF-8 reader is used because Properties.load on a raw stream would decode the
            // bytes as ISO-8859-1.
            try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
                sProperties.load(inputStreamReader);
            }
        } catch (IOException e) {
            Log.e(TAG, "getResult failed.", e);
        }
    }

}
