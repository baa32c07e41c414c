/*
 * Checks ApkInstallKTModule through callPage, where each call gives one string of reply, error and
 * started intent's action, type and data.
 */
package com.dorrobex.apkinstall

import android.app.Activity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApkInstallKTModuleTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity, but the calls
     * within one test share it.
     */
    private val activity = Robolectric.setupActivity(Activity::class.java)

    @Test
    fun testRepliesSuccess() {
        assertEquals("""{"status":true} null null""", callPage(activity, "test", "{}"))
    }

    @Test
    fun installStartsInstallerOrSettingsOrRepliesError() {
        val apk = File.createTempFile("app", ".apk")
        val args = """{"apkPath":"$apk"}"""
        assertEquals("null null android.intent.action.VIEW application/vnd.android.package-archive content://" +
            activity.packageName + apk, callPage(activity, "install", args))
        // After this, the expected start is the unknown-app-sources settings screen instead of the
        // installer.
        activity.applicationInfo.targetSdkVersion = 26
        assertEquals("null null android.settings.MANAGE_UNKNOWN_APP_SOURCES null null", callPage(activity, "install", args))
        // optString gives an empty string for the missing key, which the stub makeRealPath turns
        // into null.
        assertEquals("""{"status":false} {"msg":"not found apkPath"} null""", callPage(activity, "install", "{}"))
        assertEquals("""{"status":false} {"msg":"apk not exists"} null""",
            callPage(activity, "install", """{"apkPath":"/no.apk"}"""))
    }

    @Test
    fun unInstallStartsDeleteOrRepliesParameterError() {
        assertEquals("null null android.intent.action.DELETE null package:a.b",
            callPage(activity, "unInstall", """{"packageName":"a.b"}"""))
        assertEquals("""{"status":false} {"msg":"parameter error"} null""", callPage(activity, "unInstall", "{}"))
    }
}
