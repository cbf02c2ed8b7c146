package com.renvifen.voicechanger.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renvifen.voicechanger.databinding.PackListItemBinding
import com.renvifen.voicechanger.net.model.PackListResponse
import com.renvifen.voicechanger.ui.fragments.impl.OnItemClick

/**
 * 变声包列表适配器: one grid cell per pack with its cover, name and voice count.
 */
class PackListAdapter(
    private val activity: FragmentActivity,
    private var data: List<PackListResponse.Data>
) : RecyclerView.Adapter<PackListAdapter.PackVH>() {

    private var onItemClick: OnItemClick? = null

    class PackVH(val binding: PackListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackVH =
        PackVH(PackListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PackVH, position: Int) {
        val item = data[position]
        val binding = holder.binding
        Glide.with(activity).load(item.img).into(binding.packItemImg)
        binding.packItemTitle.text = item.name
        // The number of voices in the pack, shown beside the volume icon.
        binding.packCount.text = item.total.toString()
        // Nothing happens on a tap until a listener is set.
        holder.itemView.setOnClickListener {
            onItemClick?.onclick(position, item)
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Replaces the whole list and redraws every cell; the fragment passes the list it keeps
     * filling, after each page arrives.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<PackListResponse.Data>) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setOnItemClick(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }
}
