/*
 * Hands AppConfig the application context at startup, before any setting is read.
 */
package com.mm.android.core

import android.app.Application

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AppConfig.init(this)
    }
}
