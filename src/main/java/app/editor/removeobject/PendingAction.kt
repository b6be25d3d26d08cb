package app.editor.removeobject

/** An action the screen still has to run (the view model's pendingActions). */
class PendingAction(val name: String)
