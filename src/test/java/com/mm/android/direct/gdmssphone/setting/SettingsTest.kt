package com.mm.android.direct.gdmssphone.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.mm.android.direct.more.WebViewActivity
import com.mm.android.direct.mvsLite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun english() = Locale.setDefault(Locale.ENGLISH)

    private fun prefs(name: String) = app.getSharedPreferences(name, 0)

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(type, intent).setup()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.selected(vararg ids: Int) = ids.map { findViewById<View>(it).isSelected }

    private fun Activity.started() = shadowOf(this).nextStartedActivity

    // Checks the toggles, the default page row and back on a page showing activity_uni_general_setting.
    private fun checkGeneralSettings(page: Activity) {
        assertEquals(listOf(false, true), page.selected(R.id.auto_playback, R.id.memory_playback))
        page.tap(R.id.auto_playback)
        page.tap(R.id.memory_playback)
        assertEquals(listOf(true, false), open(UniGeneralSettingActivity::class.java).get().selected(R.id.auto_playback, R.id.memory_playback))
        assertEquals("Door", page.text(R.id.default_preview_text))
        page.tap(R.id.default_preview_layout)
        assertEquals(UniDefaultPreviewActivity::class.java.name, page.started().component!!.className)
        page.tap(R.id.title_left_image)
        assertTrue(page.isFinishing)
    }

    @Test
    fun generalSettingsActivityAndLauncherFragment() {
        for (start in listOf(Intent(app, UniGeneralSettingActivity::class.java), app.packageManager.getLaunchIntentForPackage(app.packageName)!!)) {
            prefs("playback_config").edit().putBoolean("auto_playback", false).putBoolean("memory_playback", true).commit()
            prefs("app_config").edit().putInt("default_page", 3).commit()
            @Suppress("UNCHECKED_CAST")
            checkGeneralSettings(open(Class.forName(start.component!!.className) as Class<Activity>, start).get())
        }
    }

    @Test
    fun simplifiedModeHidesBackAndDefaultPageInTheFragment() {
        prefs("app_config").edit().putBoolean("simplified_mode", true).commit()
        val page = open(Class.forName(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className) as Class<Activity>).get()
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.title_left_image, R.id.default_preview_layout).map { page.findViewById<View>(it).visibility })
        assertEquals("General", page.text(R.id.title_center))
    }

    @Test
    fun defaultPageMarksAndStoresTheChoice() {
        prefs("app_config").edit().putInt("default_page", 0).commit()
        val general = open(UniGeneralSettingActivity::class.java)
        val page = open(UniDefaultPreviewActivity::class.java).get()
        assertEquals(listOf(false, true, false, false, false, true, false, false), page.selected(R.id.default_home, R.id.default_preview,
                R.id.default_door, R.id.default_alarm, R.id.default_home_img, R.id.default_preview_img, R.id.default_door_img, R.id.default_alarm_img))
        page.tap(R.id.default_alarm_layout)
        assertEquals(listOf(false, false, false, true, false, false, false, true), page.selected(R.id.default_home, R.id.default_preview,
                R.id.default_door, R.id.default_alarm, R.id.default_home_img, R.id.default_preview_img, R.id.default_door_img, R.id.default_alarm_img))
        assertEquals(4, prefs("app_config").getInt("default_page", 0))
        page.tap(R.id.title_left_image)
        assertTrue(page.isFinishing)
        assertEquals("Alarm", general.pause().resume().get().text(R.id.default_preview_text))
    }

    @Test
    fun unknownStoredPageMarksNothingAndKeepsTheLabel() {
        prefs("app_config").edit().putInt("default_page", 7).commit()
        assertEquals("", open(UniGeneralSettingActivity::class.java).get().text(R.id.default_preview_text))
        assertEquals(listOf(false, false, false, false), open(UniDefaultPreviewActivity::class.java).get().selected(R.id.default_home,
                R.id.default_preview, R.id.default_door, R.id.default_alarm))
    }

    @Test
    fun aboutShowsVersionIconAndRows() {
        val page = open(UniAboutActivity::class.java).get()
        assertEquals("About", page.text(R.id.title_center))
        assertEquals("Version: 1.0.0", page.text(R.id.version))
        assertEquals(R.drawable.about_icon_oversea_lite, shadowOf(page.findViewById<View>(R.id.log_enter).background).createdFromResId)
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.user_experience, R.id.new_fun_introduction).map { page.findViewById<View>(it).visibility })
        page.tap(R.id.title_left_image)
        assertTrue(page.isFinishing)
        prefs("dss_config").edit().putBoolean("openLog", true).commit()
        assertEquals("Version: V1.0.0", open(UniAboutActivity::class.java).get().text(R.id.version))
    }

    // Taps the row on the About page and opens the WebViewActivity it asks for.
    private fun webPage(row: Int): Activity {
        val intent = open(UniAboutActivity::class.java).get().apply { tap(row) }.started()
        return open(WebViewActivity::class.java, intent).get()
    }

    private fun Activity.url() = shadowOf(findViewById<WebView>(R.id.web_view)).lastLoadedUrl

    @Test
    fun declarationOpensTheBundledPageOfTheLanguage() {
        val page = webPage(R.id.declare)
        assertEquals("Declaration", page.text(R.id.title_center))
        assertEquals("file:///android_asset/help/html-en/help_declare.html", page.url())
        page.tap(R.id.title_left_image)
        assertTrue(page.isFinishing)
        Locale.setDefault(Locale.CHINESE)
        assertEquals("file:///android_asset/help/html-zh/help_declare.html", webPage(R.id.declare).url())
    }

    @Test
    fun dataProtectionOpensTheGuidelineOfTheLanguage() {
        val page = webPage(R.id.user_protect_guide)
        assertEquals("Data protection guideline", page.text(R.id.title_center))
        assertEquals("file:///android_asset/declare_easyview/Data_Protection_Guideline.html", page.url())
        Locale.setDefault(Locale.CHINESE)
        assertEquals("file:///android_asset/declare_easyview/Data_Protection_Guideline_CN.html", webPage(R.id.user_protect_guide).url())
    }
}
