/*
 * Declares a view model with no members of its own beyond what BaseViewModel provides.
 */
package expert.prompts

import app.container.BaseViewModel

class ExpertChatBase : BaseViewModel()
