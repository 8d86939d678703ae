package image.model

import java.io.Serializable
import app.data.snippet.IdentifiableData

/**
 * Every field is nullable. The id also counts in data-class equality.
 */
data class ContainerAnimationConfig(
    @u8.a_2
    @u8.c_2("lifetime_show_count")
    val lifetimeShowCount: Int? = null,

    @u8.a_2
    @u8.c_2("repeat_count")
    val repeatCount: Int? = null,

    @u8.a_2
    @u8.c_2("repeat_interval")
    val repeatInterval: Float? = null,

    @u8.a_2
    @u8.c_2("delay")
    val delay: Float? = null,

    @u8.a_2
    @u8.c_2("should_show_overlay_animation")
    val shouldShowOverlayAnimation: Boolean? = false,

    @u8.a_2
    @u8.c_2("duration")
    val duration:Float?=null,
    // for identification
    @u8.a_2
    @u8.c_2("id")
    private val id:String?=null


) : Serializable,IdentifiableData{

    /**
     * id is private in the constructor, so this is its only accessor.
     */
    override fun getId(): String? {
        return id
    }
}
