// Stand-in for the hybrid-app engine's module base, which can't be had here.
package com.uzmap.pkg.uzcore.uzmodule

import android.content.Context
import com.uzmap.pkg.uzcore.UZWebView

open class UZModule(private val webView: UZWebView?) {
    fun context(): Context = webView!!.activity

    fun makeRealPath(path: String?): String? = path?.ifEmpty { null }
}
