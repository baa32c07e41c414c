// Stand-in for the hybrid-app engine's web view, which can't be had here: it holds the page's Activity.
package com.uzmap.pkg.uzcore

import android.app.Activity

class UZWebView(val activity: Activity)
