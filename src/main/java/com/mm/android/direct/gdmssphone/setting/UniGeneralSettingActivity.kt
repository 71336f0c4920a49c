/*
 * Shows the general-settings layout as a standalone activity. onCreate sets up the title bar and
 * two playback toggles read from PlaybackConfig, and each onResume rewrites the default-preview
 * label from the setting provider. Taps flip and save a toggle, close the page, or open
 * UniDefaultPreviewActivity, whose saved choice this screen shows on return. No simplified UI mode
 * is checked here, so the back button and default-preview row always stay active.
 */
package com.mm.android.direct.gdmssphone.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import com.mm.android.core.AppConfig
import com.mm.android.direct.config.playback.PlaybackConfig
import com.mm.android.direct.mvsLite.R

/**
 * 通用设置Activity
 */
class UniGeneralSettingActivity : Activity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_uni_general_setting)
        
        setupViews()
    }
    
    override fun onResume() {
        super.onResume()
        // Reading the default page on every resume, not once, shows a choice saved in
        // UniDefaultPreviewActivity after returning.
        refreshDefaultPreviewText()
    }
    
    private fun setupViews() {
        setupTitleBar()
        setupPlaybackOptions()
    }
    
    private fun setupTitleBar() {
        findViewById<ImageView>(R.id.title_left_image).setBackgroundResource(R.drawable.title_btn_back)
        findViewById<ImageView>(R.id.title_left_image).setOnClickListener(this)
        findViewById<TextView>(R.id.title_center).setText(R.string.common_general)
    }
    
    private fun setupPlaybackOptions() {
        // 初始化自动回放选项
        findViewById<ImageView>(R.id.auto_playback).setSelected(PlaybackConfig.getInstance(this).isAutoPlayback())
        // 初始化记忆回放选项
        findViewById<ImageView>(R.id.memory_playback).setSelected(PlaybackConfig.getInstance(this).isMemoryPlayback())
        // 设置点击监听器
        findViewById<ImageView>(R.id.auto_playback).setOnClickListener(this)
        findViewById<ImageView>(R.id.memory_playback).setOnClickListener(this)
        // The opened activity returns no result; the new value is picked up in onResume instead.
        findViewById<TableRow>(R.id.default_preview_layout).setOnClickListener(this)
    }
    
    private fun refreshDefaultPreviewText() {
        // Values -1, 0, 3 and 4 each pick a label, so 0 shows home_menu_preview. Any other value
        // keeps the layout's text.
        when (AppConfig.getSettingProvider().getDefaultPage()) {
            -1 -> findViewById<TextView>(R.id.default_preview_text).setText(R.string.bottom_bar_index)
            0 -> findViewById<TextView>(R.id.default_preview_text).setText(R.string.home_menu_preview)
            3 -> findViewById<TextView>(R.id.default_preview_text).setText(R.string.home_menu_door)
            4 -> findViewById<TextView>(R.id.default_preview_text).setText(R.string.home_menu_alarm)
        }
    }
    
    override fun onClick(v: View?) {
        // A null v yields a null id and matches no branch, so v!! below never sees null.
        when (v?.id) {
            R.id.title_left_image -> closePage()
            R.id.auto_playback -> toggleAutoPlayback(v!!)
            R.id.memory_playback -> toggleMemoryPlayback(v!!)
            R.id.default_preview_layout -> openDefaultPreview()
        }
    }
    
    private fun closePage() {
        finish()
        overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back)
    }
    
    private fun toggleAutoPlayback(view: View) {
        // The toggle is flipped first, then its new state is saved, so the stored flag matches
        // what the toggle now shows. For example, a selected toggle becomes unselected and
        // setAutoPlayback(false) is written.
        view.setSelected(!view.isSelected)
        PlaybackConfig.getInstance(this).setAutoPlayback(view.isSelected)
    }
    
    private fun toggleMemoryPlayback(view: View) {
        view.setSelected(!view.isSelected)
        PlaybackConfig.getInstance(this).setMemoryPlayback(view.isSelected)
    }
    
    private fun openDefaultPreview() {
        startActivity(Intent(this, UniDefaultPreviewActivity::class.java))
    }
}
