/*
 * Sends every reply of a module call in one shape: success passes {"status":true} with a null
 * error, and failure passes {"status":false} with the message under "msg".
 */
package com.dorrobex.apkinstall.Utils

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import org.json.JSONObject

object MouleUtil {
    fun succes(uzModuleContext: UZModuleContext) {
        uzModuleContext.reply(JSONObject().put("status", true), null)
    }

    fun error(uzModuleContext: UZModuleContext, msg: String) {
        uzModuleContext.reply(JSONObject().put("status", false), JSONObject().put("msg", msg))
    }

    fun paramterError(uzModuleContext: UZModuleContext) {
        error(uzModuleContext, "parameter error")
    }
}
