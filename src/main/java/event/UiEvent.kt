package event

/** A one-off event a view model sends to its screen (BaseActivity.handleEvent). */
interface UiEvent
