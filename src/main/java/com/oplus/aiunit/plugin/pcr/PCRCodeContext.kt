/*
 * Serves as the context handed to the plugin's manager. It is based on the host application, but
 * its files, cache and data directories, class loader and resources come from the plugin context,
 * while assets and package name stay the host's.
 */
package com.oplus.aiunit.plugin.pcr

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.view.ContextThemeWrapper
import java.io.File

class PCRCodeContext(
    private val host: Context,
    private val plugin: Context,
) : ContextThemeWrapper(host, host.theme) {

    override fun getFilesDir(): File {
        return plugin.filesDir
    }

    override fun getAssets(): AssetManager {
        return host.assets
    }

    override fun getPackageName(): String {
        return host.packageName
    }

    override fun getCacheDir(): File {
        return plugin.cacheDir
    }

    override fun getDataDir(): File {
        return plugin.dataDir
    }

    override fun getClassLoader(): ClassLoader {
        return plugin.classLoader
    }

    override fun getResources(): Resources {
        return plugin.resources
    }

    override fun toString(): String {
        return "PCRCodeContext@{$plugin, $host}"
    }
}
