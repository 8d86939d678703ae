/*
 * Row model wrapping a mutable photo list. Equality and hash depend only on the list's contents,
 * so two rows holding equal photos in the same order compare equal.
 */
package app.gallery

class GalleryPhotoRowData {
    val photoList: ArrayList<Any> = ArrayList<Any>()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GalleryPhotoRowData) {
            return false
        }
        if (photoList != other.photoList) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return photoList.hashCode() * 31
    }

    override fun toString(): String {
        // photoCount is fixed text here, not a field.
        return "ZGalleryPhotoRowData(photoList=" + this.photoList + ", photoCount=null)"
    }
}
