/*
 * Radio-button interaction callback tied to one ActionListView and shared by all its option rows.
 */
package app.chat.ui

import radiobutton.model.RadioButtonType8View

class ChildActionListener(val owner: ActionListView) : RadioButtonType8View.RadioButtonInteraction
