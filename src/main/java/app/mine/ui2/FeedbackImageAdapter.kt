/*
 * Shows picked feedback images in a RecyclerView, followed by one add tile while fewer than
 * maxCount images are picked. View type 0 is the add tile and type 1 is an image, and each is
 * inflated from its own layout. Taps are throttled to one per 500 ms and passed to consumers that
 * get this adapter. Image and delete taps also get the bind-time position.
 */
package app.mine.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selbedex.crabapple.R
import com.jakewharton.rxbinding4.view.clicks
import com.luck.picture.lib.entity.LocalMedia
import app.glide.GlideUtils
import app.ui.StackTraceConsumer
import java.util.concurrent.TimeUnit

class FeedbackImageAdapter(
    val images: ArrayList<LocalMedia>,
    val maxCount: Int,
    @JvmField val onAddClick: () -> Unit,
    @JvmField val onImageClick: (Int) -> Unit,
    @JvmField val onDeleteClick: (Int) -> Unit
): RecyclerView.Adapter<FeedbackImageAdapter.ImageViewHolder>(){

    /**
     * With maxCount 9 and 3 images there are 4 items, and the last is the add tile. With 9 images
     * there are 9 items and no tile.
     */
    override fun getItemCount(): Int =
        if (images.size < maxCount) images.size + 1 else images.size

    /**
     * Only the slot just past the last image is the add tile. When images is full, no position
     * reaches images.size.
     */
    override fun getItemViewType(position: Int) =
        if (position == images.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if(viewType == 0){
            val addView = inflater.inflate(R.layout.item_feedback_add_image,parent,false)
            ImageViewHolder(addView)
        }else{
            val imageView = inflater.inflate(R.layout.item_feedback_image,parent,false)
            ImageViewHolder(imageView)
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        if(viewType == 0){
            holder.itemView.clicks()
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(ViewClickConsumer<Unit>(holder.itemView,this),StackTraceConsumer)
        }else{
            val local = images[position]
            val path = local.path
            holder.imageView.apply {
                // Nothing is loaded into the view when the media path is null.
                path?.let {
                    GlideUtils.getGlideManager(context).load(it).into(holder.imageView)
                }
            }

            holder.imageView.clicks()
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(ImageIndexConsumer<Unit>(holder.imageView,this,position),StackTraceConsumer)

            holder.deleteButton.clicks()
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(IndexClickConsumer<Unit>(holder.deleteButton,this,position),StackTraceConsumer)
        }
    }

    inner class ImageViewHolder(view: View): RecyclerView.ViewHolder(view){
        val imageView: ImageView = view.findViewById(R.id.iv_image)
        val deleteButton: View = view.findViewById(R.id.iv_delete)
    }
}
