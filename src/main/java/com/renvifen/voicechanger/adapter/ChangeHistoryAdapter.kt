package com.renvifen.voicechanger.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvifen.voicechanger.databinding.ChangeHistoryListItemBinding
import com.renvifen.voicechanger.net.model.ChangeHistoryResponse
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.concurrent.thread

/**
 * 变声记录适配器: one row per changed voice with its name, length and upload date. A tap on the row
 * or on its more button goes to the ItemClickListener.
 */
class ChangeHistoryAdapter(
    private val context: Context,
    private var data: List<ChangeHistoryResponse.Data>
) : RecyclerView.Adapter<ChangeHistoryAdapter.HistoryVH>() {

    private var itemClickListener: ItemClickListener? = null

    /**
     * Lengths already read, keyed by audio address. An address is in the map from the moment its
     * read starts, so a row rebound meanwhile does not start a second read.
     */
    private val lengths = hashMapOf<String, String>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    class HistoryVH(val binding: ChangeHistoryListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryVH =
        HistoryVH(
            ChangeHistoryListItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: HistoryVH, position: Int) {
        val item = data[position]
        val binding = holder.binding
        val url = item.mp3Address
        // The name is the file name of the address without its extension: ".../a1b2.mp3" gives
        // "a1b2". Without an address the layout's own text stays.
        if (!url.isNullOrEmpty()) {
            binding.voiceName.text = url.substring(url.lastIndexOf("/") + 1).substringBeforeLast(".")
        }
        // upTime.time is the upload moment in milliseconds since the epoch.
        binding.voiceDate.text = item.upTime?.let { dateFormat.format(Date(it.time)) } ?: ""
        binding.voiceTime.text = if (url.isNullOrEmpty()) "" else lengthOf(url, position)

        binding.itemBody.setOnClickListener {
            itemClickListener?.onItemBodyClick(position)
        }
        binding.imgMore.setOnClickListener {
            itemClickListener?.onMoreClick(position)
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * The length as whole seconds, e.g. "12s". Unknown lengths are read off the main thread, from
     * the downloaded copy in the Music folder when there is one and from the address otherwise,
     * and the row is redrawn when the value arrives. An unreadable length shows nothing.
     */
    private fun lengthOf(url: String, position: Int): String {
        lengths[url]?.let { return it }
        lengths[url] = ""
        thread {
            val local = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                url.substring(url.lastIndexOf("/") + 1)
            )
            val retriever = MediaMetadataRetriever()
            val millis = try {
                if (local.exists()) {
                    retriever.setDataSource(local.absolutePath)
                } else {
                    retriever.setDataSource(url, HashMap())
                }
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            } catch (e: Exception) {
                null
            } finally {
                retriever.release()
            }
            if (millis != null) {
                mainHandler.post {
                    lengths[url] = "${millis / 1000}s"
                    // The list may have been replaced meanwhile; redraw only a row still showing
                    // this address.
                    if (position < data.size && data[position].mp3Address == url) {
                        notifyItemChanged(position)
                    }
                }
            }
        }
        return ""
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ChangeHistoryResponse.Data>) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    interface ItemClickListener {
        /** The row itself was tapped. */
        fun onItemBodyClick(position: Int)

        /** The row's more button was tapped. */
        fun onMoreClick(position: Int)
    }
}
