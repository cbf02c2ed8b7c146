/*
 * Shows recharge packs as rows in a RecyclerView and keeps a single selection through each entry's
 * mutable checkd flag. Each row is bound from one entry, and the first row always shows the
 * recommend icon. Tapping a row sets checkd true on that entry and false on every other entry. It
 * then redraws the whole list and passes the tapped entry to the registered listener. setData
 * swaps in a new list and redraws.
 */
package com.renvifen.voicechanger.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.RechargePackItemBinding
import com.renvifen.voicechanger.net.model.RechargePackResponse

/**
 * 充值选项适配器
 */
class RechargePackAdapter(private var data: List<RechargePackResponse.Data>) :
    RecyclerView.Adapter<RechargePackAdapter.RechargePackVH>() {

    /**
     * Stays null until setRechargePackListener is called, so taps before that still move the
     * selection but report nothing.
     */
    private var listener: RechargePackListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargePackVH =
        RechargePackVH(
            RechargePackItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Both branches of each if are set on purpose, because recycled holders keep the previous
     * row's icon visibility and background.
     */
    override fun onBindViewHolder(holder: RechargePackVH, position: Int) {
        val item = data[position]
        val binding = holder.binding
        //显示特价打勾标签
        if (position == 0) {
            binding.iconRecommend.visibility = View.VISIBLE
        } else {
            binding.iconRecommend.visibility = View.GONE
        }

        binding.rechargeName.text = item.setmealName
        binding.sjPrice.text = item.sjPrice.toString()
        binding.ckPrice.text = item.ckPrice.toString()
        binding.setmealDescribe.text = item.setmealDescribe
        //添加中划横线 删除线
        binding.ckPrice.paint.flags = binding.ckPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        if (item.checkd) {
            holder.itemView.setBackgroundResource(R.drawable.vip_recharge_options_bg_checked)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.vip_recharge_options_bg_unchecked)
        }
        // The lambda captures the position from bind time. Every tap calls notifyDataSetChanged,
        // so all rows rebind and get fresh listeners. For example, with three packs, tapping row 1
        // leaves checkd as false, true, false.
        holder.itemView.setOnClickListener {
            val size = data.size
            if (size > 0) {
                for (i in 0..size - 1) {
                    data[i].checkd = position == i
                }
            }
            notifyDataSetChanged()
            listener?.onSelect(data[position])
        }
    }

    override fun getItemCount(): Int = data.size

    class RechargePackVH(val binding: RechargePackItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setData(data: List<RechargePackResponse.Data>) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setRechargePackListener(listener: RechargePackListener){
        this.listener = listener
    }

    interface RechargePackListener{
        fun onSelect(data: RechargePackResponse.Data)
    }

}
