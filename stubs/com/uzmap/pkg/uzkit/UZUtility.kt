// Stand-in for the hybrid-app engine's utilities, which can't be had here; Uris as the app's file provider gives them.
package com.uzmap.pkg.uzkit

import android.content.Context
import android.net.Uri
import java.io.File

object UZUtility {
    fun getUriForFile(context: Context, file: File): Uri =
        Uri.Builder().scheme("content").authority(context.packageName).path(file.absolutePath).build()
}
