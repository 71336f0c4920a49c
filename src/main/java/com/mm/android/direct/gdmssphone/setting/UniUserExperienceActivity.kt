package com.mm.android.direct.gdmssphone.setting

import com.mm.android.direct.gdmssphone.baseclass.BaseActivity

/**
 * 用户体验页面; the About page keeps its row hidden.
 */
class UniUserExperienceActivity : BaseActivity()
