package com.mm.android.direct.gdmssphone

import com.mm.android.direct.mvsLite.R

/**
 * The view ids the pages look up. Each is the R.id of the same name, so `v.id` in onClick matches it.
 */
object ViewIdRegistry {
    object ViewIds {
        const val title_left_image = R.id.title_left_image
        const val title_center = R.id.title_center
        const val declare = R.id.declare
        const val user_experience = R.id.user_experience
        const val user_protect_guide = R.id.user_protect_guide
        const val version = R.id.version
        const val log_enter = R.id.log_enter
        const val new_fun_introduction = R.id.new_fun_introduction
        const val auto_playback = R.id.auto_playback
        const val memory_playback = R.id.memory_playback
        const val default_preview_layout = R.id.default_preview_layout
        const val default_preview_text = R.id.default_preview_text
        const val default_home_layout = R.id.default_home_layout
        const val default_door_layout = R.id.default_door_layout
        const val default_alarm_layout = R.id.default_alarm_layout
        const val default_home = R.id.default_home
        const val default_preview = R.id.default_preview
        const val default_door = R.id.default_door
        const val default_alarm = R.id.default_alarm
        const val default_home_img = R.id.default_home_img
        const val default_preview_img = R.id.default_preview_img
        const val default_door_img = R.id.default_door_img
        const val default_alarm_img = R.id.default_alarm_img
    }
}
