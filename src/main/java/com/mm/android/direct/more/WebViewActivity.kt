/*
 * Displays a web page inside the app under a title bar whose back image closes the screen with a
 * slide-out animation.
 */
package com.mm.android.direct.more

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.direct.gdmssphone.baseclass.BaseActivity
import com.mm.android.direct.mvsLite.R

/**
 * 网页页面: shows the "title_center" string resource as its title and loads the "URL" extra.
 */
class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.title_center).setText(intent.getIntExtra("title_center", 0))
        findViewById<ImageView>(R.id.title_left_image).setBackgroundResource(R.drawable.title_btn_back)
        findViewById<ImageView>(R.id.title_left_image).setOnClickListener {
            finish()
            // The animation override comes right after finish so that the closing transition uses
            // these animations.
            overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back)
        }
        // Without a "URL" extra, onCreate returns here and the web view stays empty.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("URL") ?: return)
    }
}
