package com.mm.android.direct.gdmssphone.baseclass

import android.app.Activity

/**
 * 页面基类
 */
open class BaseActivity : Activity()
