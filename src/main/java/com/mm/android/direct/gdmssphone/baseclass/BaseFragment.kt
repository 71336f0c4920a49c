/*
 * Base for fragments that handle messages. Its checked accessors throw IllegalStateException
 * instead of returning null when the view or the activity is absent.
 */
package com.mm.android.direct.gdmssphone.baseclass

import android.app.Activity
import android.app.Fragment
import android.os.Message
import android.view.View

/**
 * Fragment基类
 */
abstract class BaseFragment : Fragment() {

    // 消息处理
    abstract fun handleMessage(msg: Message?)

    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a view from onCreateView")

    fun requireActivity(): Activity = activity ?: throw IllegalStateException("Fragment $this is not attached to an activity")
}
