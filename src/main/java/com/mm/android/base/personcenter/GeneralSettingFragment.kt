/*
 * Shows the general-settings screen in a fragment. After the view exists, it sets up the title bar
 * and two playback toggles that start from PlaybackConfig. On every resume it rewrites the
 * default-preview label from the setting provider. Taps go through onClick, which either finishes
 * the host activity, flips and saves a toggle, or opens UniDefaultPreviewActivity. Simplified UI
 * mode hides the back image and the default-preview row, and skips the label refresh.
 */
package com.mm.android.base.personcenter

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import com.mm.android.core.AppConfig
import com.mm.android.direct.config.playback.PlaybackConfig
import com.mm.android.direct.gdmssphone.baseclass.BaseFragment
import com.mm.android.direct.gdmssphone.setting.UniDefaultPreviewActivity
import com.mm.android.direct.mvsLite.R

class GeneralSettingFragment : BaseFragment(), View.OnClickListener {
    
    // 消息处理
    override fun handleMessage(msg: Message?) {
        TODO("not implemented")
    }
    
    // 创建视图
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If inflater is null no view is returned, and the requireView lookups in onViewCreated
        // and onResume then throw IllegalStateException.
        return inflater?.inflate(R.layout.activity_uni_general_setting, container, false)
    }
    
    // 视图创建完成
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because every helper finds its widgets through
        // requireView, which needs the view already returned.
        initViews()
    }
    
    // 页面显示时
    override fun onResume() {
        super.onResume()
        // Refreshing on each resume, not once at creation, shows a default page that was changed
        // in UniDefaultPreviewActivity once the user comes back.
        refreshDefaultPreviewText()
    }
    
    // 初始化视图
    private fun initViews() {
        setupTitleBar()
        setupPlaybackOptions()
    }
    
    // 设置标题栏
    private fun setupTitleBar() {
        // In simplified mode the back image is hidden and gets no listener, so goBack cannot be
        // reached from it.
        if (AppConfig.getUiModeProvider().isSimplifiedMode()) {
            requireView().findViewById<ImageView>(R.id.title_left_image).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.title_left_image).setBackgroundResource(R.drawable.title_btn_back)
            requireView().findViewById<ImageView>(R.id.title_left_image).setOnClickListener(this)
        }
        requireView().findViewById<TextView>(R.id.title_center).setText(R.string.common_general)
    }
    
    // 设置回放选项
    private fun setupPlaybackOptions() {
        // 初始化自动回放选项
        requireView().findViewById<ImageView>(R.id.auto_playback).isSelected = PlaybackConfig.getInstance(AppConfig.getContextProvider().getContext()).isAutoPlayback()
        // 初始化记忆回放选项
        requireView().findViewById<ImageView>(R.id.memory_playback).isSelected = PlaybackConfig.getInstance(AppConfig.getContextProvider().getContext()).isMemoryPlayback()
        // 设置点击监听器
        requireView().findViewById<ImageView>(R.id.auto_playback).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.memory_playback).setOnClickListener(this)
        
        // The row is hidden in simplified mode, and refreshDefaultPreviewText skips that same
        // mode, so a hidden label is never written.
        if (AppConfig.getUiModeProvider().isSimplifiedMode()) {
            requireView().findViewById<TableRow>(R.id.default_preview_layout).visibility = View.GONE
        } else {
            requireView().findViewById<TableRow>(R.id.default_preview_layout).setOnClickListener(this)
        }
    }
    
    // 刷新默认预览文本
    private fun refreshDefaultPreviewText() {
        if (!AppConfig.getUiModeProvider().isSimplifiedMode()) {
            // Only the stored values -1, 0, 3 and 4 have a label, and any other value leaves the
            // text as the layout defines it. For example, a stored 3 shows home_menu_door.
            when (AppConfig.getSettingProvider().getDefaultPage()) {
                -1 -> requireView().findViewById<TextView>(R.id.default_preview_text).setText(R.string.bottom_bar_index)
                0 -> requireView().findViewById<TextView>(R.id.default_preview_text).setText(R.string.home_menu_preview)
                3 -> requireView().findViewById<TextView>(R.id.default_preview_text).setText(R.string.home_menu_door)
                4 -> requireView().findViewById<TextView>(R.id.default_preview_text).setText(R.string.home_menu_alarm)
            }
        }
    }
    
    // 处理点击事件
    override fun onClick(v: View?) {
        // A null v gives a null id, which matches no branch, so the v!! below is never applied to
        // null.
        when (v?.id) {
            R.id.title_left_image -> goBack()
            R.id.auto_playback -> toggleAutoPlayback(v!!)
            R.id.memory_playback -> toggleMemoryPlayback(v!!)
            R.id.default_preview_layout -> openDefaultPreview()
        }
    }
    
    // 返回上一页
    private fun goBack() {
        requireActivity().finish()
        // The transition is set right after finish so it applies to this closing activity.
        requireActivity().overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back)
    }
    
    // 切换自动回放
    private fun toggleAutoPlayback(v: View) {
        // The view is flipped first and its new state is what gets saved. For example, an
        // unselected toggle becomes selected and setAutoPlayback(true) is stored.
        v.isSelected = !v.isSelected
        PlaybackConfig.getInstance(AppConfig.getContextProvider().getContext()).setAutoPlayback(v.isSelected)
    }
    
    // 切换记忆回放
    private fun toggleMemoryPlayback(v: View) {
        v.isSelected = !v.isSelected
        PlaybackConfig.getInstance(AppConfig.getContextProvider().getContext()).setMemoryPlayback(v.isSelected)
    }
    
    // 打开默认预览页面
    private fun openDefaultPreview() {
        // The started activity saves the choice itself and returns no result, so onResume reads
        // the value again.
        requireActivity().startActivity(Intent(requireActivity(), UniDefaultPreviewActivity::class.java))
    }
}
