package snippet

import android.widget.ImageView
import app.snippet2.bindImageModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import image.model.ImageModel

/** Shows the model's image fetched afresh (neither memory nor disk cache is used or filled). */
fun ImageView.setImage(model: ImageModel?) {
    val url = model?.resolveSource()?.url
    if (url.isNullOrBlank()) {
        setImageDrawable(null)
        return
    }
    Glide.with(context)
        .load(url)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this)
}

/** Shows the model's image through the shared image binding, which uses Glide's caches. */
fun ImageView.setImageWithCache(model: ImageModel?) = bindImageModel(model)
