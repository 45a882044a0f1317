/*
 * A Node.js interpreter at a local path, stored with every backslash turned into a forward slash.
 */
package com.intellij.javascript.nodejs.interpreter.local

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter

class NodeJsLocalInterpreter(path: String) : NodeJsInterpreter {

  val interpreterSystemIndependentPath: String = path.replace('\\', '/')
}
