/*
 * Exposes APK install and uninstall to scripts through UZModule methods whose names start with
 * jsmethod_. Each one reads parameters from the UZModuleContext and hands the work to the system
 * through an Intent. The install path first checks that the file exists, then picks a file URI or
 * a content URI by API level. On Android O and later it may instead open the unknown-sources
 * settings screen. Errors are reported back through MouleUtil.
 */
package com.dorrobex.apkinstall

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.dorrobex.apkinstall.Utils.MouleUtil
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.uzmodule.UZModule
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import com.uzmap.pkg.uzkit.UZUtility
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ApkInstallKTModule(webView: UZWebView?) : UZModule(webView) {
    /**
     * Reports success at once without reading any parameters.
     */
    fun jsmethod_test(uzModuleContext: UZModuleContext) {
        GlobalScope.launch {

        }
        MouleUtil.succes(uzModuleContext)
    }


    fun jsmethod_install(uzModuleContext: UZModuleContext) {
        // A null result from makeRealPath is reported as an error and nothing is launched.
        val apkPath = makeRealPath(uzModuleContext.optString("apkPath"))
        if (apkPath==null){
            MouleUtil.error(uzModuleContext, "not found apkPath")
        }else{
            install(uzModuleContext, apkPath)
        }
    }

    private fun install(uzModuleContext: UZModuleContext, apkPath: String) {
        val apkFile = File(apkPath)
        if (!apkFile.exists()) {
            MouleUtil.error(uzModuleContext, "apk not exists")
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(
                        Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive"
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } else {
                //Android 7.0以上
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val contentUri: Uri = UZUtility.getUriForFile(context(), apkFile)
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                // When install permission is missing, the settings screen opens and the method
                // returns without any callback, so the caller has to call install again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.O) {
                    if (!context().packageManager.canRequestPackageInstalls()) {
                        startInstallPermissionSettingActivity()
                        return
                    }
                }
            }

            context().startActivity(intent)
        } catch (t: Throwable) {
            t.printStackTrace()
            MouleUtil.error(uzModuleContext, "install failed")
        }


    }


    private fun startInstallPermissionSettingActivity() {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
        // NEW_TASK is needed whenever context() is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context().startActivity(intent)
    }


    fun jsmethod_unInstall(uzModuleContext: UZModuleContext) {
        val packageName = uzModuleContext.optString("packageName")
        // TextUtils.isEmpty rejects both null and "".
        if (TextUtils.isEmpty(packageName)) {
            MouleUtil.paramterError(uzModuleContext)
            return
        }
        uninstallApk(context(), packageName)
    }

    protected fun uninstallApk(context: Context, packageName: String) {
        // For example, "a.b" becomes the URI package:a.b, and ACTION_DELETE then shows the system
        // uninstall prompt for that package.
        val packageURI = Uri.parse("package:$packageName")
        val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
        context.startActivity(uninstallIntent)
    }


}
