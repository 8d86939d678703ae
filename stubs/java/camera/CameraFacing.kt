// Stand-in for the GL camera recorder's facing setting (the camera device and its GL recorder are
// not rebuilt: see CameraRecorder). Called members only.
package camera

/** Which camera the recorder opens. */
enum class CameraFacing { BACK, FRONT }
