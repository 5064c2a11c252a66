/*
 * Keeps an in-memory list of bitmaps for a RecyclerView and shows each one in an
 * image_holder_layout row whose delete button removes it. addBitMap appends images, and getBitmap
 * turns the current list into byte arrays through ImageUtils. Every add or delete redraws all rows
 * with notifyDataSetChanged.
 */
package com.alterel.widerpay.myutils.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alterel.widerpay.myutils.ImageUtils
import com.alterel.widerpay.myutils.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

class PictureAdapter : RecyclerView.Adapter<PictureAdapter.MyViewHolder>() {

    /**
     * Row count, binding and deletion all read this list, so its insertion order is the display
     * order.
     */
    private val bitmapList: MutableList<Bitmap> = mutableListOf()

     /**
      * Builds a new list on each call, with one byte array per bitmap in display order, or an
      * empty list if nothing was added.
      */
     fun getBitmap(): List<ByteArray> {
        return bitmapList.map { bitmap ->
            ImageUtils.convertBitmapToByteArray(bitmap)
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView
        private val fab:FloatingActionButton

        init {
            imageView = itemView.findViewById(R.id.imageView)
            fab=itemView.findViewById(R.id.deleteBtn)

            fab.setOnClickListener {
                // Removes the bitmap at this holder's current position, then redraws every row so
                // the later items move up by one.
                bitmapList.removeAt(position)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_holder_layout, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.imageView.setImageBitmap(bitmapList[position])
    }

    override fun getItemCount(): Int {
        return bitmapList.size
    }

    fun addBitMap(bitmap: Bitmap?) {

        // A null bitmap is ignored, so no row is added for it.
        if (bitmap != null) {
            bitmapList.add(bitmap)
            notifyDataSetChanged()
        }
    }
}
