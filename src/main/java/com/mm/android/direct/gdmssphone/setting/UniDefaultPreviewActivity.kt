/*
 * Lets the user choose which page the app opens by default, from four rows. On creation each row
 * gets a click listener, then the stored default page from the setting provider is mapped to its
 * row and marked. A tap on a row goes through selectDefault, which updates the selection marks and
 * saves the matching number in one step, so the screen and the stored value change together. The
 * general-settings screens read that value again in their onResume to update their label.
 */
package com.mm.android.direct.gdmssphone.setting

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.android.core.AppConfig
import com.mm.android.direct.mvsLite.R

/**
 * 默认预览设置Activity
 */
class UniDefaultPreviewActivity : Activity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_uni_default_preview)
        
        setupViews()
        // Must run after setContentView and setupViews, since selectDefault looks views up by id.
        // It takes the same path as a tap, so opening the screen writes the current value back to
        // the setting provider unchanged.
        selectCurrentDefault()
    }
    
    private fun setupViews() {
        findViewById<ImageView>(R.id.title_left_image).setBackgroundResource(R.drawable.title_btn_back)
        findViewById<ImageView>(R.id.title_left_image).setOnClickListener(this)
        findViewById<TextView>(R.id.title_center).setText(R.string.general_setting_default_preview)
        findViewById<LinearLayout>(R.id.default_home_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.default_preview_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.default_door_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.default_alarm_layout).setOnClickListener(this)
    }
    
    private fun selectCurrentDefault() {
        // Each stored number maps to one row: -1 home, 0 preview, 3 door, 4 alarm. Any other value
        // selects no row, leaving every mark as the layout defines it.
        when (AppConfig.getSettingProvider().getDefaultPage()) {
            -1 -> selectDefault(findViewById<LinearLayout>(R.id.default_home_layout))
            0 -> selectDefault(findViewById<LinearLayout>(R.id.default_preview_layout))
            3 -> selectDefault(findViewById<LinearLayout>(R.id.default_door_layout))
            4 -> selectDefault(findViewById<LinearLayout>(R.id.default_alarm_layout))
        }
    }
    
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_image -> closePage()
            // A null v gives a null id and matches no branch, so v!! here is never applied to
            // null.
            R.id.default_home_layout -> selectDefault(v!!)
            R.id.default_preview_layout -> selectDefault(v!!)
            R.id.default_door_layout -> selectDefault(v!!)
            R.id.default_alarm_layout -> selectDefault(v!!)
        }
    }
    
    private fun closePage() {
        finish()
        // The transition is set after finish so it animates this page closing.
        overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back)
    }
    
    /**
     * Keeps exactly one option marked. Each branch selects the chosen row's check image and icon
     * image, clears the other six images, and stores -1, 0, 3 or 4. A view whose id is none of the
     * four rows changes nothing. For example, tapping default_door_layout selects default_door and
     * default_door_img and saves 3.
     */
    private fun selectDefault(view: View) {
        when (view.id) {
            R.id.default_home_layout -> {
                findViewById<ImageView>(R.id.default_home).setSelected(true)
                findViewById<ImageView>(R.id.default_preview).setSelected(false)
                findViewById<ImageView>(R.id.default_door).setSelected(false)
                findViewById<ImageView>(R.id.default_alarm).setSelected(false)
                findViewById<ImageView>(R.id.default_home_img).setSelected(true)
                findViewById<ImageView>(R.id.default_preview_img).setSelected(false)
                findViewById<ImageView>(R.id.default_door_img).setSelected(false)
                findViewById<ImageView>(R.id.default_alarm_img).setSelected(false)
                // Each saved number must match the one that selectCurrentDefault and the settings
                // screens map back to this row. Otherwise the screen would reopen on a different
                // choice than the one tapped.
                AppConfig.getSettingProvider().setDefaultPage(-1)
            }
            R.id.default_preview_layout -> {
                findViewById<ImageView>(R.id.default_home).setSelected(false)
                findViewById<ImageView>(R.id.default_preview).setSelected(true)
                findViewById<ImageView>(R.id.default_door).setSelected(false)
                findViewById<ImageView>(R.id.default_alarm).setSelected(false)
                findViewById<ImageView>(R.id.default_home_img).setSelected(false)
                findViewById<ImageView>(R.id.default_preview_img).setSelected(true)
                findViewById<ImageView>(R.id.default_door_img).setSelected(false)
                findViewById<ImageView>(R.id.default_alarm_img).setSelected(false)
                AppConfig.getSettingProvider().setDefaultPage(0)
            }
            R.id.default_door_layout -> {
                findViewById<ImageView>(R.id.default_home).setSelected(false)
                findViewById<ImageView>(R.id.default_preview).setSelected(false)
                findViewById<ImageView>(R.id.default_door).setSelected(true)
                findViewById<ImageView>(R.id.default_alarm).setSelected(false)
                findViewById<ImageView>(R.id.default_home_img).setSelected(false)
                findViewById<ImageView>(R.id.default_preview_img).setSelected(false)
                findViewById<ImageView>(R.id.default_door_img).setSelected(true)
                findViewById<ImageView>(R.id.default_alarm_img).setSelected(false)
                AppConfig.getSettingProvider().setDefaultPage(3)
            }
            R.id.default_alarm_layout -> {
                findViewById<ImageView>(R.id.default_home).setSelected(false)
                findViewById<ImageView>(R.id.default_preview).setSelected(false)
                findViewById<ImageView>(R.id.default_door).setSelected(false)
                findViewById<ImageView>(R.id.default_alarm).setSelected(true)
                findViewById<ImageView>(R.id.default_home_img).setSelected(false)
                findViewById<ImageView>(R.id.default_preview_img).setSelected(false)
                findViewById<ImageView>(R.id.default_door_img).setSelected(false)
                findViewById<ImageView>(R.id.default_alarm_img).setSelected(true)
                AppConfig.getSettingProvider().setDefaultPage(4)
            }
        }
    }
}
