package com.renvifen.voicechanger.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.renvifen.voicechanger.databinding.FeedbackPhotoGridItemBinding
import com.renvifen.voicechanger.ui.activities.FeedbackActivity
import com.renvifen.voicechanger.ui.fragments.dialog.SelectPhotoDialogFragment
import com.renvifen.voicechanger.ui.fragments.impl.IOnSelectPhotoOption
import com.renvifen.voicechanger.utils.PermissionUtil
import java.io.File
import java.io.FileOutputStream

/**
 * 反馈图片网格: one cell per chosen picture (path on disk) with a delete button, and the "default"
 * entry as the add cell, which opens the camera / album choice.
 */
class FeedbackGridAdapter(
    private val activity: FeedbackActivity,
    private val data: ArrayList<String>,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<FeedbackGridAdapter.PhotoVH>(), IOnSelectPhotoOption {

    companion object {
        // The list entry that stands for the add cell.
        const val ADD_CELL = "default"
    }

    private val selectPhotoDialog by lazy { SelectPhotoDialogFragment(this) }

    class PhotoVH(val binding: FeedbackPhotoGridItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoVH =
        PhotoVH(
            FeedbackPhotoGridItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: PhotoVH, position: Int) {
        val path = data[position]
        val binding = holder.binding
        if (path == ADD_CELL) {
            // The add cell shows only the camera icon and its label.
            binding.imgCamera.visibility = View.VISIBLE
            binding.tvPic.visibility = View.VISIBLE
            binding.feedbackImg.visibility = View.GONE
            binding.feedbackImgDelete.visibility = View.GONE
            holder.itemView.setOnClickListener {
                selectPhotoDialog.show(fragmentManager, "selectPhotoDialog")
            }
        } else {
            binding.imgCamera.visibility = View.GONE
            binding.tvPic.visibility = View.GONE
            binding.feedbackImg.visibility = View.VISIBLE
            binding.feedbackImgDelete.visibility = View.VISIBLE
            Glide.with(activity).load(File(path)).into(binding.feedbackImg)
            // A picture cell does nothing on a tap; only its delete button acts.
            holder.itemView.setOnClickListener(null)
            binding.feedbackImgDelete.setOnClickListener {
                delete(holder.adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Adds a picture before the add cell, so the add cell stays last.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addImg(path: String) {
        val addCell = data.indexOf(ADD_CELL)
        if (addCell >= 0) {
            data.add(addCell, path)
        } else {
            data.add(path)
        }
        notifyDataSetChanged()
    }

    /**
     * Removes the picture at position; the add cell itself is never removed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun delete(position: Int) {
        if (position < 0 || position >= data.size || data[position] == ADD_CELL) return
        data.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * 0 is the camera, 1 the album (SelectPhotoDialogFragment's codes). Without the permission it
     * is requested and the user taps again once it is granted; for the album FeedbackActivity
     * opens it as soon as the grant arrives.
     */
    override fun onSelectOption(opt: Int) {
        when (opt) {
            0 -> PermissionUtil.requestCameraPermission(activity) { takePicture() }
            1 -> PermissionUtil.requestWriteStoragePermission(activity) { activity.goPhotoAlbum() }
        }
    }

    /**
     * Takes a picture with the camera app and adds it, saved as a JPEG in the app's cache folder.
     * The launcher is registered for this one shot and unregistered when the answer arrives.
     */
    private fun takePicture() {
        lateinit var launcher: ActivityResultLauncher<Void?>
        launcher = activity.activityResultRegistry.register(
            "feedback_take_picture",
            ActivityResultContracts.TakePicturePreview()
        ) { bitmap: Bitmap? ->
            launcher.unregister()
            // A cancelled capture gives no bitmap and adds nothing.
            if (bitmap != null) {
                val dir = activity.externalCacheDir ?: activity.cacheDir
                val file = File(dir, "feedback_${System.currentTimeMillis()}.jpg")
                try {
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    addImg(file.absolutePath)
                } catch (e: Exception) {
                    ToastUtils.showShort("图片保存失败")
                }
            }
        }
        launcher.launch(null)
    }
}
