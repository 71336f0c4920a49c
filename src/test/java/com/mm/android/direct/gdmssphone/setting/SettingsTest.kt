/*
 * Robolectric tests of the general settings, default page and About screens. Each test writes
 * SharedPreferences with commit() before opening a page, then taps views and checks selection,
 * visibility, text, or the intent a tap recorded. Every open builds a fresh activity, so reopening
 * a page shows what an earlier one stored. English is set before every test because some tests
 * switch the default locale to Chinese.
 */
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
    private val launcher get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    /**
     * The four rows and then their icons in matching order, so selected(*options) gives eight
     * flags where entries i and i+4 belong together; a stored default_page of 0 marks entries 1
     * and 5.
     */
    private val options = intArrayOf(R.id.default_home, R.id.default_preview, R.id.default_door, R.id.default_alarm,
        R.id.default_home_img, R.id.default_preview_img, R.id.default_door_img, R.id.default_alarm_img)

    @Before
    fun english() = Locale.setDefault(Locale.ENGLISH)

    /**
     * Mode 0 is MODE_PRIVATE; callers use commit() so the values are written synchronously before
     * the page reads them.
     */
    private fun prefs(name: String) = app.getSharedPreferences(name, 0).edit()

    /**
     * setup() takes the activity through create, start and resume to visible; the controller is
     * returned so a test can pause and resume it later.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    private fun open(type: Class<*>) = open(Intent(app, type)).get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.selected(vararg ids: Int) = ids.map { findViewById<View>(it).isSelected }

    private fun Activity.shown(vararg ids: Int) = ids.map { findViewById<View>(it).visibility }

    /**
     * Tapping the title's back arrow must have called finish(), which is what isFinishing reports.
     */
    private fun Activity.closesOnBack() {
        tap(R.id.title_left_image)
        assertTrue(isFinishing)
    }

    @Test
    fun generalSettingsInTheirActivityAndInTheLauncher() {
        // The same checks run on the settings activity and on whatever the launcher intent names;
        // prefs are rewritten on each pass because the first pass flips them.
        for (start in listOf(Intent(app, UniGeneralSettingActivity::class.java), launcher)) {
            prefs("playback_config").putBoolean("auto_playback", false).putBoolean("memory_playback", true).commit()
            prefs("app_config").putInt("default_page", 3).commit()
            val page = open(start).get()
            assertEquals(listOf(false, true), page.selected(R.id.auto_playback, R.id.memory_playback))
            page.tap(R.id.auto_playback)
            page.tap(R.id.memory_playback)
            // A newly built page shows the flipped values, which proves the taps stored them and
            // did not just toggle the views.
            assertEquals(listOf(true, false), open(UniGeneralSettingActivity::class.java).selected(R.id.auto_playback, R.id.memory_playback))
            assertEquals("Door", page.text(R.id.default_preview_text))
            page.tap(R.id.default_preview_layout)
            // nextStartedActivity pops the intent the tap recorded; Robolectric does not actually
            // start that activity.
            assertEquals(UniDefaultPreviewActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
            page.closesOnBack()
        }
    }

    @Test
    fun simplifiedModeHidesBackAndDefaultPageInTheLauncher() {
        prefs("app_config").putBoolean("simplified_mode", true).commit()
        val page = open(launcher).get()
        assertEquals(listOf(View.GONE, View.GONE), page.shown(R.id.title_left_image, R.id.default_preview_layout))
        assertEquals("General", page.text(R.id.title_center))
    }

    @Test
    fun defaultPageMarksAndStoresTheChoice() {
        prefs("app_config").putInt("default_page", 0).commit()
        // The settings page is opened first and kept, so that after the default page closes,
        // resuming it shows whether it rereads the stored choice.
        val general = open(Intent(app, UniGeneralSettingActivity::class.java))
        val page = open(UniDefaultPreviewActivity::class.java)
        assertEquals(listOf(false, true, false, false, false, true, false, false), page.selected(*options))
        page.tap(R.id.default_alarm_layout)
        // One tap moves both marks at once, to the alarm row and its icon, entries 3 and 7.
        assertEquals(listOf(false, false, false, true, false, false, false, true), page.selected(*options))
        page.closesOnBack()
        // The settings page was created before the choice changed, so Alarm can only appear
        // through the pause and resume it is driven through here.
        assertEquals("Alarm", general.pause().resume().get().text(R.id.default_preview_text))
    }

    @Test
    fun unknownStoredPageMarksNothingAndKeepsTheLabel() {
        // A stored 7 matches none of the four choices, so the label stays empty and no row or icon
        // is marked.
        prefs("app_config").putInt("default_page", 7).commit()
        assertEquals("", open(UniGeneralSettingActivity::class.java).text(R.id.default_preview_text))
        assertEquals(List(8) { false }, open(UniDefaultPreviewActivity::class.java).selected(*options))
    }

    @Test
    fun aboutShowsVersionIconAndRows() {
        val page = open(UniAboutActivity::class.java)
        assertEquals("About", page.text(R.id.title_center))
        assertEquals("Version: 1.0.0", page.text(R.id.version))
        // createdFromResId names the drawable resource the background was inflated from.
        assertEquals(R.drawable.about_icon_oversea_lite, shadowOf(page.findViewById<View>(R.id.log_enter).background).createdFromResId)
        assertEquals(listOf(View.GONE, View.GONE), page.shown(R.id.user_experience, R.id.new_fun_introduction))
        page.closesOnBack()
        // With openLog set in dss_config, a page opened afterwards prefixes the version with V.
        prefs("dss_config").putBoolean("openLog", true).commit()
        assertEquals("Version: V1.0.0", open(UniAboutActivity::class.java).text(R.id.version))
    }

    // Taps the row on the About page, opens the page it asks for and gives the URL that page loaded.
    private fun webPage(row: Int): Pair<Activity, String> {
        // The tap only records an intent, which is read back and opened as its own activity; the
        // URL is the last one given to its WebView's loadUrl, since Robolectric loads nothing.
        val page = open(shadowOf(open(UniAboutActivity::class.java).apply { tap(row) }).nextStartedActivity).get()
        assertTrue(page is WebViewActivity)
        return page to shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
    }

    @Test
    fun declarationOpensTheBundledPageOfTheLanguage() {
        val (page, url) = webPage(R.id.declare)
        assertEquals("Declaration", page.text(R.id.title_center))
        assertEquals("file:///android_asset/help/html-en/help_declare.html", url)
        page.closesOnBack()
        // The locale is read when the page opens, so a page opened after switching to Chinese
        // takes the html-zh folder.
        Locale.setDefault(Locale.CHINESE)
        assertEquals("file:///android_asset/help/html-zh/help_declare.html", webPage(R.id.declare).second)
    }

    @Test
    fun dataProtectionOpensTheGuidelineOfTheLanguage() {
        val (page, url) = webPage(R.id.user_protect_guide)
        assertEquals("Data protection guideline", page.text(R.id.title_center))
        assertEquals("file:///android_asset/declare_easyview/Data_Protection_Guideline.html", url)
        // For Chinese this page changes the file name with a _CN suffix, not the folder.
        Locale.setDefault(Locale.CHINESE)
        assertEquals("file:///android_asset/declare_easyview/Data_Protection_Guideline_CN.html", webPage(R.id.user_protect_guide).second)
    }
}
