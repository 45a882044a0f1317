/*
 * Looks up a key in messages.JavaScriptBundle and fills its placeholders with the given params.
 */
package com.intellij.lang.javascript

import java.text.MessageFormat
import java.util.ResourceBundle

object JavaScriptBundle {

  fun message(key: String, vararg params: Any): String =
    MessageFormat.format(ResourceBundle.getBundle("messages.JavaScriptBundle").getString(key), *params)
}
