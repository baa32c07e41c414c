/*
 * Runs one module method by name against a Robolectric activity and prints what came of it; the
 * tests reuse callPage to check the same string.
 */
package com.dorrobex.apkinstall

import android.app.Activity
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The start: one page call, -Dmethod with -Dargs (JSON).
@RunWith(RobolectricTestRunner::class)
class ApkInstallExample {
    @Test
    fun run() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        // Without -Dmethod, the null property fails Kotlin's non-null check on callPage's
        // parameter.
        println("reply, error, started: " + callPage(activity, System.getProperty("method"), System.getProperty("args", "{}")))
    }
}

// The engine's part: calls jsmethod_NAME; gives the reply, error and screen started.
fun callPage(activity: Activity, method: String, args: String): String {
    // Stays "null null" when the method never replies, as when it only starts a screen.
    var reply = "null null"
    ApkInstallKTModule::class.java.getMethod("jsmethod_$method", UZModuleContext::class.java)
        .invoke(ApkInstallKTModule(UZWebView(activity)), UZModuleContext(JSONObject(args)) { ret, err -> reply = "$ret $err" })
    // nextStartedActivity takes the next recorded intent, so the tail is null when nothing was
    // started.
    return "$reply " + shadowOf(activity).nextStartedActivity?.run { "$action $type $dataString" }
}
