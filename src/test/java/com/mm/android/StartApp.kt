/*
 * Runs as a JUnit test only to launch one activity. It builds an intent from system properties and
 * drives the activity through Robolectric's setup. It then lets the main looper run three seconds
 * so posted work settles, and draws the decor view into a bitmap written as a PNG.
 */
package com.mm.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric as Android would: the launcher, or the activity named by
 * -Dactivity with -Dextras=key=value,… (ints where numeric, true/false as booleans), and saves the
 * screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("activity").orEmpty()
        // With no activity property the launcher intent is needed, and the !! throws if the
        // package declares no launcher activity.
        val intent = if (name.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!! else Intent().setClassName(app, name)
        // Entries without '=' are skipped, so an unset or empty property adds nothing. The limit
        // of 2 keeps later '=' in the value, so url=a=b gives key url and value a=b.
        for (extra in System.getProperty("extras").orEmpty().split(',').filter { '=' in it }) {
            val (key, value) = extra.split('=', limit = 2)
            when {
                // A number beyond Int range, such as 3000000000, fails toIntOrNull and goes in as
                // a string.
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The relative path resolves against the working directory, and the target folder must
        // already exist or opening the stream throws.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${intent.component!!.className}; its screen is in target/screen.png")
    }
}
