/*
 * A BaseViewModel subclass that adds no members of its own.
 */
package app.expertlist

import app.container.BaseViewModel

class ExpertsChatHolder : BaseViewModel()
