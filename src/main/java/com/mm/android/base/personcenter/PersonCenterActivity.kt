/*
 * Shows GeneralSettingFragment as the whole screen, adding it only on a fresh start because a
 * recreated activity restores it itself.
 */
package com.mm.android.base.personcenter

import android.app.Activity
import android.os.Bundle

/**
 * 个人中心通用设置: the launcher, hosting GeneralSettingFragment.
 */
class PersonCenterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(android.R.id.content, GeneralSettingFragment()).commit()
        }
    }
}
