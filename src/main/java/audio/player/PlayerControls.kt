/*
 * Lets the audio player view model act as a seek bar listener.
 */
package audio.player

import android.widget.SeekBar

interface PlayerControls : SeekBar.OnSeekBarChangeListener
