/*
 * Turns a mutable style name and numeric weight into one small integer code. Callers set style and
 * weight, then call toNumericWeight. The result depends only on those two fields at call time, and
 * the defaults give 11.
 */
package app.ui.label

class FontWeightResolver {
    var style: String = "regular"
    var weight: Int = 100
    // Maps the style name and weight to a numeric code; unknown styles give 11.
    fun toNumericWeight(): Int {
        // The tens digit comes from the style (light 0, regular 1, medium 2, semibold 3, bold 4,
        // extrabold 5) and the units digit from the weight's hundreds, with 50 counting as 0; for
        // example, bold at 700 gives 47.
        return when (style) {
            "semiBold", "semibold" -> when (weight) {
                50 -> 30
                100 -> 31
                200 -> 32
                300 -> 33
                400 -> 34
                600 -> 36
                700 -> 37
                800 -> 38
                900 -> 39
                else -> 35
            }
            "bold" -> when (weight) {
                50 -> 40
                100 -> 41
                200 -> 42
                300 -> 43
                400 -> 44
                600 -> 46
                700 -> 47
                800 -> 48
                900 -> 49
                else -> 45
            }
            "medium" -> when (weight) {
                50 -> 20
                100 -> 21
                200 -> 22
                300 -> 23
                400 -> 24
                600 -> 26
                700 -> 27
                800 -> 28
                900 -> 29
                else -> 25
            }
            "light" -> when (weight) {
                50 -> 0
                100 -> 1
                200 -> 2
                300 -> 3
                400 -> 4
                600 -> 6
                700 -> 7
                800 -> 8
                900 -> 9
                else -> 5
            }
            "regular" -> when (weight) {
                50 -> 10
                100 -> 11
                200 -> 12
                300 -> 13
                400 -> 14
                600 -> 16
                700 -> 17
                800 -> 18
                900 -> 19
                else -> 15
            }
            "extrabold" -> when (weight) {
                50 -> 50
                100 -> 51
                200 -> 52
                300 -> 53
                400 -> 54
                600 -> 56
                700 -> 57
                800 -> 58
                900 -> 59
                else -> 55
            }
            else -> 11
        }
    }
}
