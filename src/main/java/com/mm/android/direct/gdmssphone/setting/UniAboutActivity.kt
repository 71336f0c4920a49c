/*
 * Builds the About screen once the layout is set. The title bar gets its text and a back action.
 * Rows open WebViewActivity with a bundled HTML page picked by device language, and the version
 * line shows the installed versionName. The log icon is chosen from a fixed app-version string,
 * and the user-experience and new-function rows are hidden.
 */
package com.mm.android.direct.gdmssphone.setting

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mm.android.direct.gdmssphone.baseclass.BaseActivity
import com.mm.android.direct.more.WebViewActivity
import com.mm.android.direct.mvsLite.R
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity
import java.util.Locale

/**
 * 关于页面Activity
 */
class UniAboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about)
        setupViews()
    }
    
    private fun setupViews() {
        findViewById<TextView>(R.id.title_center).setText(R.string.help_title_about)
        // Back closes the page with the reverse slide animation that the other settings screens
        // also use.
        findViewById<ImageView>(R.id.title_left_image).onClick {
            finish()
            overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back)
        }
        findViewById<ImageView>(R.id.title_left_image).setBackgroundResource(R.drawable.title_btn_back)
        
        // 声明点击
        findViewById<RelativeLayout>(R.id.declare).onClick {
            // The language code alone picks the page: "zh" gets the html-zh file and every other
            // language gets the html-en file. The title is passed as a string resource id, not as
            // text.
            startActivity<WebViewActivity>(
                "URL" to if (Locale.getDefault().language == "zh") "file:///android_asset/help/html-zh/help_declare.html" else "file:///android_asset/help/html-en/help_declare.html",
                "title_center" to R.string.help_declare
            )
            overridePendingTransition(R.anim.activity_right, R.anim.activity_left)
        }
        
        // 用户体验
        findViewById<RelativeLayout>(R.id.user_experience).visibility = View.GONE
        // The row was hidden just above, so this listener only runs if the row is made visible
        // again.
        findViewById<RelativeLayout>(R.id.user_experience).onClick {
            startActivity<UniUserExperienceActivity>()
            overridePendingTransition(R.anim.activity_right, R.anim.activity_left)
        }
        
        // 用户个人信息保护指引，目录按应用版本选择
        findViewById<RelativeLayout>(R.id.user_protect_guide).onClick {
            startActivity<WebViewActivity>(
                "URL" to ((if ("EasyViewerLite" == "EasyViewerLite") "file:///android_asset/declare_easyview/" else {
                    if ("EasyViewerPlus" == "EasyViewerLite") "file:///android_asset/declare_easyview_plus/" else "file:///android_asset/declare/"
                }) + if (Locale.getDefault().language == "zh") "Data_Protection_Guideline_CN.html" else "Data_Protection_Guideline.html"),
                "title_center" to R.string.user_protect_guide
            )
            overridePendingTransition(R.anim.activity_right, R.anim.activity_left)
        }
        
        // 版本号设置
        val tvVersion = findViewById<TextView>(R.id.version)
        // Flags 0 asks for no extra package data; only versionName is read here.
        val pi = packageManager.getPackageInfo(packageName, 0)
        val title = getString(R.string.help_version_code)
        // The openLog flag in dss_config defaults to false when absent and only changes the
        // format. When it is true a V is inserted, so versionName 1.0 shows as the title followed
        // by V1.0 instead of 1.0.
        val istest = getSharedPreferences("dss_config", Context.MODE_PRIVATE).getBoolean("openLog", false)
        tvVersion.text = if (istest) "${title}V${pi.versionName}" else title + pi.versionName
        
        // Log入口图标设置，图标按应用版本选择
        val ivLog = findViewById<ImageView>(R.id.log_enter)
        // The matched value is the literal EasyViewerLite, so this always resolves to
        // about_icon_oversea_lite.
        val iconResId = when ("EasyViewerLite") {
            "EasyViewerLite" -> R.drawable.about_icon_oversea_lite
            "EasyViewerPlus" -> R.drawable.about_icon_oversea_plus
            "Lite" -> R.drawable.about_icon_base_lite
            "Plus" -> R.drawable.about_icon_base_plus
            "Pad" -> R.drawable.about_icon_base_plus
            else -> R.drawable.about_icon_base_plus
        }
        ivLog.setBackgroundResource(iconResId)
        ivLog.onClick { }
        
        // 隐藏新功能介绍
        findViewById<RelativeLayout>(R.id.new_fun_introduction).visibility = View.GONE
    }

}
