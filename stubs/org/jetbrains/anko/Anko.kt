// Stand-in for the two Anko calls the pages use (Anko is not served): View.onClick and
// Context.startActivity<T>(vararg extras).
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

fun View.onClick(l: (v: View?) -> Unit) {
    setOnClickListener { v -> l(v) }
}

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        // Unlike Anko, which also takes null, Boolean, Long and Parcelable, this throws.
        when (value) {
            is Int -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("extra $key: ${value?.javaClass} is not supported")
        }
    }
    startActivity(intent)
}
