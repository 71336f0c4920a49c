/*
 * Keeps the application context and reads settings from the private "app_config" preferences. It
 * exposes them through three provider objects that all share that one context.
 */
package com.mm.android.core

import android.content.Context
import android.content.SharedPreferences

/**
 * 应用配置入口: the app's context and the settings kept in SharedPreferences.
 */
object AppConfig {

    /**
     * This is lateinit, so any provider call made before init throws.
     */
    private lateinit var context: Context

    /** Called once by [App] when the app starts. */
    fun init(appContext: Context) {
        // Storing the application context rather than the caller's avoids holding an activity for
        // the app's lifetime.
        context = appContext.applicationContext
    }

    private fun prefs(): SharedPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    fun getContextProvider() = ContextProvider

    fun getUiModeProvider() = UiModeProvider

    fun getSettingProvider() = SettingProvider

    object ContextProvider {
        fun getContext(): Context = context
    }

    object UiModeProvider {
        fun isSimplifiedMode(): Boolean = prefs().getBoolean("simplified_mode", false)
    }

    /** The default start page: -1 home (until a page is chosen), 0 preview, 3 door, 4 alarm. */
    object SettingProvider {
        fun getDefaultPage(): Int = prefs().getInt("default_page", -1)

        fun setDefaultPage(page: Int) {
            // apply returns at once and writes to disk in the background.
            prefs().edit().putInt("default_page", page).apply()
        }
    }
}
