/*
 * Pairs the chosen editor tool with the image Uri and an optional EditorStateHolder, which
 * defaults to null.
 */
package dorneria.soft.evvafen.screen.photoeditor

import android.net.Uri

import androidx.annotation.Keep

import app.editor.handlers2.EditorStateHolder

import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool

@Keep
data class EditorState(
    val tool: EditorTool,
    val uri: Uri,
    val state: EditorStateHolder? = null
)
