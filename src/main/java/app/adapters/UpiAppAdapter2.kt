/*
 * Shows UPI payment apps in a grid. Each cell prefers the icon of the installed package and falls
 * back to loading the detail's icon URL through ImageLoader. Each bind sets the icon, the title
 * and a ClickHandler that receives this adapter and the app detail.
 */
package app.adapters

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics4.ImageLoader
import app.dispatch.ActionDispatcher
import com.elsator.android.databinding.ItemUpiAppGridBinding
import com.elsator.android.data.model.UPIAppDetail

/**
 * Binds a grid of UPI apps. Each cell's click goes to ClickHandler with type code 22.
 */
class UpiAppAdapter2(private val context: Context, private val upiApplicationDetails: ArrayList<UPIAppDetail>, val listener: ActionDispatcher) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return upiApplicationDetails.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as UpiAppViewHolder;

        val applicationDetail = upiApplicationDetails[holder.absoluteAdapterPosition]
        val binding = holder.binding;
        with (binding) {

            // If the package is not installed, NameNotFoundException sends control to the URL
            // fallback. Other exceptions are not caught here.
            try {
                val pm: PackageManager = context.packageManager;
                ivIcon.setImageDrawable(pm.getApplicationIcon(applicationDetail.packageName ?: ""))
            } catch (e: PackageManager.NameNotFoundException) {
                val iconUrl = applicationDetail.icon;

                // A URL ending in .gif, such as one for icon.gif, goes to loadGif. Any other URL,
                // including a null one, goes to loadWithPlaceholder.
                if (iconUrl != null && iconUrl.endsWith(".gif")) {
                    ImageLoader.loadGif(ivIcon, iconUrl)
                } else {
                    ImageLoader.loadWithPlaceholder(ivIcon, iconUrl)
                }
            }

            // A null name and an empty name both show the literal text Not Found.
            tvTitle.text = if (applicationDetail.name?.isNotEmpty() == true) applicationDetail.name else {"Not Found"};

            container.setOnClickListener(ClickHandler(this@UpiAppAdapter2, applicationDetail, 22))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated with the adapter's own context, not the parent's.
        val binding = ItemUpiAppGridBinding.inflate(LayoutInflater.from(context), parent, false);
        return UpiAppViewHolder(binding)
    }

    class UpiAppViewHolder(val binding: ItemUpiAppGridBinding) : RecyclerView.ViewHolder(binding.root);

}
