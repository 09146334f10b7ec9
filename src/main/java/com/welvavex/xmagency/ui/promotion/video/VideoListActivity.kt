/*
 * Lists promotion videos and opens VideoActivity for the item the user taps. initView sets up the
 * RecyclerView with an empty adapter and an empty-list view. initData asks the view model to load
 * the videos, then observes videoData and replaces the adapter's items on each non-null emission.
 * A tap passes the item's title, image URL and video URL to VideoActivity.start. Rapid taps and
 * items without a URL are skipped.
 */
package com.welvavex.xmagency.ui.promotion.video

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.VideoBean
import com.welvavex.xmagency.ui.adapter.VideoAdapter
import com.welvavex.xmagency.util.FastClickUtil
import kotlinx.android.synthetic.main.agency_activity_video_list.*

class VideoListActivity : BaseActivity() {

    private lateinit var videoAdapter: VideoAdapter

    // Built on first access by initViewModel from the view model and repository classes.
    private val viewModel: VideoViewModel by lazy {
        initViewModel(VideoViewModel::class, VideoRepository::class)
    }

    override fun getLayoutId(): Int = R.layout.agency_activity_video_list

    override fun initData() {
        viewModel.videoList()
        // Every emission hides the loading indicator, even a null one; a null list leaves the
        // current items as they are.
        viewModel.videoData.observe(this, Observer { videoList ->
            hideLoading()
            if (videoList != null)
                // setNewInstance swaps in the received list; an empty list shows the empty view
                // set in initView.
                videoAdapter.setNewInstance(videoList as MutableList<VideoBean>)
        })
    }

    override fun initView() {
        initTitleBar("推广视频")
        videoAdapter = VideoAdapter(arrayListOf())
        rvVideo.layoutManager = LinearLayoutManager(this)
        rvVideo.adapter = videoAdapter
        videoAdapter.setEmptyView(R.layout.view_empty_list)
        videoAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtil.isFastClick()) return@setOnItemClickListener

            // Taps that FastClickUtil judges too quick were already dropped above, so only
            // accepted taps reach this lookup.
            val item = videoAdapter.getItem(position)
            val videoUrl = item.videoUrl
            // Items whose videoUrl is null or empty do nothing when tapped.
            if(!TextUtils.isEmpty(videoUrl)) VideoActivity.start(mContext, item.title, item.imgUrl, videoUrl)
        }
    }

}
