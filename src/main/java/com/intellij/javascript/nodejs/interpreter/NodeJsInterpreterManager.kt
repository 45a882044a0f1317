/*
 * Holds a project's current Node.js interpreter, null until set, with one manager per project
 * obtained through the project's service lookup.
 */
package com.intellij.javascript.nodejs.interpreter

import com.intellij.openapi.project.Project

interface NodeJsInterpreter

class NodeJsInterpreterManager {

  var interpreter: NodeJsInterpreter? = null

  companion object {
    fun getInstance(project: Project) = project.getService(NodeJsInterpreterManager::class.java)
  }
}
