package com.renvifen.voicechanger.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renvifen.voicechanger.databinding.PackListItemBinding
import com.renvifen.voicechanger.net.model.FavoriteListResponse
import com.renvifen.voicechanger.ui.activities.FavoriteDetailActivity

/**
 * 收藏列表适配器: the favourite packs in the same grid cell as the pack list; a tap opens the
 * pack's voices in FavoriteDetailActivity.
 */
class FavoriteListAdapter(
    private val activity: FragmentActivity,
    private var data: List<FavoriteListResponse.Data>
) : RecyclerView.Adapter<FavoriteListAdapter.FavoriteVH>() {

    class FavoriteVH(val binding: PackListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteVH =
        FavoriteVH(PackListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FavoriteVH, position: Int) {
        val item = data[position]
        val binding = holder.binding
        Glide.with(activity).load(item.img).into(binding.packItemImg)
        binding.packItemTitle.text = item.name
        binding.packCount.text = item.total.toString()
        holder.itemView.setOnClickListener {
            // FavoriteDetailActivity reads the pack as a Serializable under this key.
            val intent = Intent(activity, FavoriteDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("KEY_PACK_DETAIL_FAVORITE", item)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Replaces the whole list and redraws every cell.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<FavoriteListResponse.Data>) {
        this.data = data
        notifyDataSetChanged()
    }
}
