/*
 * Shows the user's chosen media as a grid of thumbnails plus one trailing add tile while fewer
 * than selectMax items are held. One list is replaced by setList and shrunk in place by delete, by
 * remove and by each row's delete button. getItemCount and getItemViewType both work out the add
 * tile from that list's size. The item-click listener only reaches rows bound after it is set,
 * while the add-tile listener is read at click time.
 */
package com.welvavex.xmagency.ui.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvavex.xmagency.R
import com.welvavex.xmagency.util.ImageLoader
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.tools.DateUtils
import java.io.File

class GridImageAdapter(context: Context?) : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    /**
     * Starts as an empty list in init, so getItemCount works before setList is called.
     */
    private var list: ArrayList<LocalMedia>? = null
    /**
     * Once the list holds this many items, the add tile is no longer counted or shown.
     */
    private var selectMax = 9

    /**
     * 删除
     *
     * @param position
     */
    fun delete(position: Int) {
        // Does the same work as a row's delete button, but any exception is printed rather than
        // thrown.
        try {
            if (position != RecyclerView.NO_POSITION && list!!.size > position) {
                list!!.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, list!!.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    /**
     * Returns the live list itself, so the caller's edits change the grid without any
     * notification.
     */
    fun getData(): List<LocalMedia> {
        return if (list == null) ArrayList() else list!!
    }

    /**
     * 设置选择的图片集合
     *
     * @param list
     */
    fun setList(list: ArrayList<LocalMedia>) {
        // Keeps the caller's list object rather than a copy and sends no notification, so a notify
        // call is needed afterwards for the grid to redraw.
        this.list = list
    }

    /**
     * Adds one slot for the add tile while below the limit. With selectMax 9, three items give 4
     * positions and nine items give 9.
     */
    override fun getItemCount(): Int {
        return if (list!!.size < selectMax) {
            list!!.size + 1
        } else {
            list!!.size
        }
    }

    /**
     * 当前的位置是否是最后一个(添加图片的位置)
     *
     * @param position
     * @return
     */
    private fun isShowAddItem(position: Int): Boolean {
        val size = if (list!!.size == 0) 0 else list!!.size
        // The add tile sits right after the last item, so with 3 items position 3 is the add tile.
        // When the list is full, getItemCount never reaches that position.
        return position == size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) { // 最后一个显示添加图片
            TYPE_CAMERA // 类型为发布图片
        } else {
            TYPE_PICTURE // 类型为显示图片
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        // Both view types share one layout, and onBindViewHolder switches what it shows.
        val view = mInflater.inflate(R.layout.agency_adapter_gird_image, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(b: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            b.mImg.setImageResource(R.mipmap.upload_img)
            b.mImg.setOnClickListener { // 添加照片
                if (mOnAddPicClickListener != null) mOnAddPicClickListener!!.onAddPicClick()
            }
            // INVISIBLE rather than GONE keeps the delete icon's space in the layout.
            b.mIvDel.visibility = View.INVISIBLE
        } else {
            b.mIvDel.visibility = View.VISIBLE
            b.mIvDel.setOnClickListener { // 删除按钮
                // The position is read at click time because earlier removals shift rows.
                // notifyItemRangeChanged then rebinds the following rows so their positions stay
                // current.
                val index = b.adapterPosition
                if (index != RecyclerView.NO_POSITION && list!!.size > index) {
                    list!!.removeAt(index)
                    notifyItemRemoved(index)
                    notifyItemRangeChanged(index, list!!.size)
                }
            }
            val media = list!![position]
            if (media != null && !TextUtils.isEmpty(media.path)) {
                val pictureType = media.mimeType
                val chooseModel = media.chooseModel
                // A cut-only item shows cutPath, while any compressed item shows compressPath even
                // if it was also cut. Otherwise the item shows the plain path.
                val path: String = if (media.isCut && !media.isCompressed) {
                    // 裁剪过
                    media.cutPath
                } else {
                    if (media.isCompressed) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        media.compressPath
                    } else {
                        // 原图
                        media.path
                    }
                }
                Log.i(TAG, "原图地址::" + media.path)

                if (media.isCut) {
                    Log.i(TAG, "裁剪地址::" + media.cutPath)
                }
                if (media.isCompressed) {
                    Log.i(TAG, "压缩地址::" + media.compressPath)
                    // Integer division: a 1536-byte file logs as 1k.
                    Log.i(TAG, "压缩后文件大小::" + File(media.compressPath).length() / 1024 + "k")
                }
                if (!TextUtils.isEmpty(media.androidQToPath)) {
                    Log.i(TAG, "Android Q特有地址::" + media.androidQToPath)
                }
                if (media.isOriginal) {
                    Log.i(TAG, "是否开启原图功能::" + true)
                    Log.i(TAG, "开启原图功能后地址::" + media.originalPath)
                }
                val duration = media.duration
                // Shown for video MIME types and hidden otherwise; the audio branch below can
                // force it visible again.
                b.tvDuration.visibility =
                    if (PictureMimeType.isHasVideo(
                            pictureType
                        )
                    ) View.VISIBLE else View.GONE
                if (chooseModel == PictureMimeType.ofAudio()) {
                    b.tvDuration.visibility = View.VISIBLE
                    b.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.picture_icon_audio,
                        0, 0, 0
                    )
                } else {
                    b.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.picture_icon_video,
                        0, 0, 0
                    )
                }
                b.tvDuration.text = DateUtils.formatDurationTime(duration)
                if (chooseModel == PictureMimeType.ofAudio()) {
                    b.mImg.setImageResource(R.drawable.picture_audio_placeholder)
                } else {
                    // A content-scheme path untouched by cutting or compression is loaded as a
                    // Uri. Every other path is passed as a string.
                    if (PictureMimeType.isContent(path) && !media.isCut
                        && !media.isCompressed
                    ) {
                        ImageLoader.load(b.itemView.context, Uri.parse(path), b.mImg)
                    } else {
                        ImageLoader.load(b.itemView.context, path, b.mImg)
                    }
                }
                //itemView 的点击事件
                if (mItemClickListener != null) {
                    // Attached only if a listener exists at bind time, and the position passed on
                    // is read when clicked.
                    b.itemView.setOnClickListener { v ->
                        val adapterPosition = b.adapterPosition
                        mItemClickListener!!.onItemClick(v, adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * The layout must contain fiv, iv_del and tv_duration, since the three non-null fields are
     * filled once per inflated row.
     */
    inner class ViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        var mImg: ImageView
        var mIvDel: ImageView
        var tvDuration: TextView

        init {
            mImg = view.findViewById(R.id.fiv)
            mIvDel = view.findViewById(R.id.iv_del)
            tvDuration = view.findViewById(R.id.tv_duration)
        }
    }

    private var mItemClickListener: OnItemClickListener? = null
    private var mOnAddPicClickListener: OnAddPicClickListener? = null

    /**
     * Fired by the add tile. The field is checked on each click, so setting it after binding still
     * takes effect.
     */
    interface OnAddPicClickListener {
        fun onAddPicClick()
    }

    fun setOnAddPicClickListener(listener: OnAddPicClickListener?) {
        this.mOnAddPicClickListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    /**
     * Unlike delete, this sends no change notification, so the caller must notify the adapter for
     * the grid to update.
     */
    fun remove(position: Int) {
        if (list != null && position < list!!.size) list!!.removeAt(position)
    }

    companion object {
        const val TAG = "PictureSelector"
        /**
         * View type of the add tile; TYPE_PICTURE marks media rows.
         */
        const val TYPE_CAMERA = 1
        const val TYPE_PICTURE = 2
    }

    /**
     * Runs after the property initializers above, giving the inflater and an empty list before any
     * binding.
     */
    init {
        mInflater = LayoutInflater.from(context)
        list = ArrayList()
    }
}
