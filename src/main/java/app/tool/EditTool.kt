package app.tool

/** The editor's tools; NONE when no tool panel is open. */
object EditTool {
    enum class Tool { NONE, BACKGROUND, ART, TEXT, EFFECT, IMAGE }
}
