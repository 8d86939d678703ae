/*
 * Empty subclass of BaseViewModel; everything it does is inherited.
 */
package model

import app.container.BaseViewModel

class ItemEvent : BaseViewModel()
