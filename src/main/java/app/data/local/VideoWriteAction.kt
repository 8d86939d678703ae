package app.data.local

import androidx.sqlite.SQLiteConnection
import app.entity.VideoEntity

// Kind 0 updates the entity and returns the affected row count; any other kind deletes it.
class VideoWriteAction(
  val dao: VideoDaoImpl,
  val entityParam: VideoEntity,
  val kind: Int,
) : (SQLiteConnection) -> Any {
  /**
   * The update path returns the adapter's result and the delete path returns Unit, so callers read
   * the result according to kind.
   */
  public override operator fun invoke(connection: SQLiteConnection): Any =
    when (this@VideoWriteAction.kind) {
      0 -> this@VideoWriteAction.dao.__updateAdapterOfVideoEntity.handle(connection,
          this@VideoWriteAction.entityParam)
      else -> {
        this@VideoWriteAction.dao.__deleteAdapterOfVideoEntity.handle(connection,
            this@VideoWriteAction.entityParam)
        Unit
      }
    }
}
