package creators.seeall

class ConnectivityObserver(val fragment: SeeAllCreatorsFragment) {
    // Event codes from the adapter that toggle the scroll-back button
    fun onConnectivityChanged(n: Int) {
        // Any other code is ignored and leaves the button as it is.
        when(n) {
            -1003 -> fragment.binding.scrollBack.hide()
            -1002 -> fragment.binding.scrollBack.show()
        }
    }
}
