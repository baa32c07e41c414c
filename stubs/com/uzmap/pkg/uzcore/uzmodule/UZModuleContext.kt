// Stand-in for the hybrid-app engine's call context, which can't be had here: a call's JSON arguments and callback.
package com.uzmap.pkg.uzcore.uzmodule

import org.json.JSONObject

class UZModuleContext(private val args: JSONObject, val reply: (JSONObject, JSONObject?) -> Unit) {
    fun optString(name: String): String = args.optString(name)
}
