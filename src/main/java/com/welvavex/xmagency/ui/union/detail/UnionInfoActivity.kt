/*
 * Screen for submitting a new guild application or editing an existing one; the integer type read
 * from the launching intent selects the mode. In edit mode it requests the detail by id and fills
 * the form and image grid from the observed result. In both modes a picked avatar is cropped,
 * shown and uploaded at once, and the returned uri is kept on the shared bean. The button
 * validates the form into that same bean and uploads the grid images; the returned path list is
 * set on the bean and sent to update or create, and the success observers close the screen.
 */
package com.welvavex.xmagency.ui.union.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.UnionInfoBean
import com.welvavex.xmagency.event.UnionEvent
import com.welvavex.xmagency.ui.adapter.GridImageAdapter
import com.welvavex.xmagency.util.CityUtil
import com.welvavex.xmagency.util.GlideEngine
import com.welvavex.xmagency.util.ImageLoader
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.style.citypickerview.CityPickerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.broadcast.BroadcastManager
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.android.synthetic.main.agency_activity_union_info.*
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * @description 公会入驻申请及资料编辑
 */
class UnionInfoActivity : BaseActivity() {

    /**
     * Created on first access, from the view model class paired with its repository class.
     */
    private val viewModel by lazy { initViewModel(UnionInfoViewModel::class, UnionInfoRepository::class) }
    /**
     * Single bean that collects the form: avatar uri from the upload observer, area from the city
     * picker, text fields from checkInfo and image uris from pathList. In edit mode it is replaced
     * wholesale by the fetched detail.
     */
    private var unionIfo = UnionInfoBean()
    /**
     * Only the value 1 triggers the detail fetch in initData, while any nonzero value reads
     * UNION_ID and gets the edit title and button text in initView.
     */
    private var type = 0

    //用户公会详情专有id
    private var unionId = 0
    private lateinit var mCityPickerView: CityPickerView
    /**
     * Limit for the image picker and the grid adapter; checkInfo separately demands between 3 and
     * 5 images.
     */
    private val maxSelectNum = 5
    private lateinit var mAdapter: GridImageAdapter

    companion object {
        /**
         * type 0创建申请  1公会详情
         */
        fun start(mContext: Context?, type: Int? = 0, unionId: Int? = 0) {
            // The id extra is only written for non-create launches, and initView reads it under
            // the same condition, defaulting to 0.
            val intent = Intent(mContext, UnionInfoActivity::class.java)
            intent.putExtra("TYPE", type)
            if (type != 0) {
                intent.putExtra("UNION_ID", unionId)
            }

            ActivityUtils.startActivity(intent)
        }

        /**
         * Extra keys shared by start and initView.
         */
        const val TYPE = "TYPE"
        const val UNION_ID = "UNION_ID"
    }

    override fun getLayoutId(): Int {
        return R.layout.agency_activity_union_info
    }

    override fun initData() {
        // Detail is fetched and observed only in edit mode; the create flow starts with an empty
        // bean.
        if (type == 1) {
            viewModel.unionDetail(unionId)
            // Replacing unionIfo with the fetched bean means later picker, avatar and checkInfo
            // writes go into the server object, so fields the form never touches are sent back
            // unchanged.
            viewModel.unionData.observe(this, Observer {
                hideLoading()
                it?.let { bean ->
                    unionIfo = bean
                    bean.avatar?.let { url ->
                        ImageLoader.loadCircle(mContext, url, avatar)
                    }
                    name.setText(bean.name)
                    // Area is a display label, not an input; it changes only through the city
                    // picker or this fill.
                    address.text = bean.area
                    phone.setText(bean.iphone)
                    weiXin.setText(bean.weixin)
                    QQ.setText(bean.qq)
                    info.setText(bean.introduction)

                    // Server image paths are wrapped as LocalMedia holding only a path so the grid
                    // and the preview can show them; they go back through uploadFiles together
                    // with any newly picked images.
                    val medias = ArrayList<LocalMedia>()
                    bean.img?.forEach { pic ->
                        val media = LocalMedia()
                        media.path = pic
                        medias.add(media)
                    }
                    mAdapter.setList(medias)
                    mAdapter.notifyDataSetChanged()
                }
            })

        }

        // Loading is hidden on any result, but the screen only closes on true, so a failed create
        // leaves the form editable.
        viewModel.createSuccess.observe(this, Observer {
            hideLoading()
            if (it) {
                ToastUtils.showLong("提交申请成功")
                finish()
            }
        })

        viewModel.updateSuccess.observe(this, Observer {
            hideLoading()
            if (it) {
                // A UnionEvent is posted on the default bus before the success toast and finish.
                EventBus.getDefault().post(UnionEvent())
                ToastUtils.showLong("修改成功")
                finish()
            }
        })

        // The avatar uploads as soon as it is picked, and checkInfo rejects submission until this
        // observer has stored a non-empty uri.
        viewModel.avatarBean.observe(this, Observer {
            hideLoading()
            it?.let { bean ->
                unionIfo.avatar = bean.uri
            }
        })

        // Last link of the submit chain: button, then uploadFiles, then this list, then create or
        // update, then the success observers. Loading stays visible across both requests and is
        // hidden here only when the list is null.
        viewModel.pathList.observe(this, Observer {
            it?.let { uris ->
                unionIfo.img = uris.toMutableList()
                if (type == 1) {
                    viewModel.updateUnion(unionId, unionIfo)
                } else {
                    viewModel.createUnion(unionIfo)
                }
            } ?: hideLoading()
        })
    }

    override fun initListener() {

        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                val selectList = mAdapter.getData()
                // Preview opens only when the grid holds images, starting at the tapped position.
                if (selectList.isNotEmpty()) {
                    //预览图片 可自定长按保存路径
                    PictureSelector.create(this@UnionInfoActivity)
                        .themeStyle(R.style.picture_style)// xml设置主题
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList)
                }
            }
        })

        mAdapter.setOnAddPicClickListener(object : GridImageAdapter.OnAddPicClickListener {
            override fun onAddPicClick() {

                // selectionData passes the current grid to the picker, and the result then
                // replaces the whole list.
                PictureSelector.create(this@UnionInfoActivity.mContext)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .isCompress(true)
                    .theme(R.style.picture_style)// xml设置主题
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .selectionData(mAdapter.getData())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: List<LocalMedia>) {
                            mAdapter.setList(result as java.util.ArrayList<LocalMedia>)
                            mAdapter.notifyDataSetChanged()
                        }

                        override fun onCancel() {
                            // 取消
                        }
                    })
            }
        })

        // Joins the names with single spaces, so province A, city B and district C give "A B C".
        // The string goes to both the label and the bean, and checkInfo later copies the label
        // again.
        mCityPickerView.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(province: ProvinceBean, city: CityBean, district: DistrictBean) {
                val sb = StringBuilder()
                sb.append(province.name)
                sb.append(" ${city.name}")
                sb.append(" ${district.name}")
                address.text = sb.toString()
                unionIfo.area = sb.toString()
            }

            override fun onCancel() {
            }
        })

        avatarView.setOnClickListener {
            // Click is disabled and re-enabled 400 ms later whatever the picker outcome, which
            // drops rapid repeat taps.
            avatarView.isClickable = false

            PictureSelector.create(this@UnionInfoActivity.mContext)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE)//单选模式PictureConfig.MULTIPLE：多选模式
                .theme(R.style.picture_style)
                .withAspectRatio(1, 1)//裁剪比例
                .isEnableCrop(true)
                .isCompress(true)
                .freeStyleCropEnabled(true)//裁剪框可拖拽
                .isDragFrame(true)//裁剪框不受限制
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        // Only the first item is used because the picker runs in single mode.
                        if (result.isNotEmpty()) {
                            val media = result[0]
                            var path: String? = null
                            media?.let {
                                // Chooses the path of the final file: cropped only gives cutPath;
                                // compressed, with or without crop, gives compressPath; otherwise
                                // the original path. For example, isCut true with isCompressed
                                // true yields compressPath.
                                if (media.isCut && !media.isCompressed) {
                                    // 裁剪过
                                    path = media.cutPath
                                } else if (media.isCompressed) {
                                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                    path = media.compressPath
                                } else {
                                    // 原图
                                    path = media.path
                                }
                            }
                            path?.let {
                                // The local file is shown at once, while unionIfo.avatar is set
                                // only when the upload result reaches the avatarBean observer.
                                ImageLoader.loadCircle(mContext, it, avatar)
                                viewModel.uploadAvatar(File(it))
                            }
                        }
                    }

                    override fun onCancel() {
                    }
                })

            avatarView.postDelayed({ avatarView.isClickable = true }, 400)
        }

        addressView.setOnClickListener {
            // Same 400 ms tap guard as the avatar; the chosen area arrives through the city
            // listener.
            addressView.isClickable = false
            mCityPickerView.showCityPicker()

            addressView.postDelayed({ addressView.isClickable = true }, 400)
        }

        button.setOnClickListener {
            // A failed check only shows a toast and re-enables the button. On success the whole
            // grid list is uploaded, including server paths in edit mode.
            button.isClickable = false
            if (checkInfo()) {
                showLoading()
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(mContext)
                viewModel.uploadFiles(mAdapter.getData())
            }
            button.postDelayed({ button.isClickable = true }, 400)
        }
    }

    /**
     * Checks fields in a fixed order (avatar, name, area, phone, WeChat, QQ, introduction, image
     * count) and stops at the first empty one. Each passing field is copied into unionIfo as it
     * goes, so a failure leaves the earlier fields already written. Only emptiness is tested, not
     * format.
     */
    private fun checkInfo(): Boolean {
        if (unionIfo.avatar.isNullOrEmpty()) {
            ToastUtils.showLong("请上传公会头像")
            return false
        }

        if (name.text.isEmpty()) {
            ToastUtils.showLong("请输入公会名字")
            return false
        } else {
            unionIfo.name = name.text.toString()
        }

        if (address.text.isEmpty()) {
            ToastUtils.showLong("请选择地区")
            return false
        } else {
            unionIfo.area = address.text.toString()
        }

        if (phone.text.isEmpty()) {
            ToastUtils.showLong("请输入手机号")
            return false
        } else {
            unionIfo.iphone = phone.text.toString()
        }

        if (weiXin.text.isEmpty()) {
            ToastUtils.showLong("请输入微信号")
            return false
        } else {
            unionIfo.weixin = weiXin.text.toString()
        }

        if (QQ.text.isEmpty()) {
            ToastUtils.showLong("请输入QQ")
            return false
        } else {
            unionIfo.qq = QQ.text.toString()
        }

        if (info.text.isEmpty()) {
            ToastUtils.showLong("请输入公会简介")
            return false
        } else {
            unionIfo.introduction = info.text.toString()
        }

        //环境图需要3到5张
        if (mAdapter.itemCount < 3 || mAdapter.itemCount > 5) {
            ToastUtils.showLong("请上传3—5张工会环境图")
            return false
        }

        return true
    }

    override fun initView() {
        // Without extras, type stays 0 and the screen opens in create mode.
        intent.extras?.let {
            type = intent.getIntExtra(TYPE, 0)
            if (type != 0) {
                unionId = intent.getIntExtra(UNION_ID, 0)
            }
        }

        // Any nonzero type gets the edit title and button text.
        if (type == 0) {
            initTitleBar("入驻申请")
            button.text = "提交申请"
        } else {
            initTitleBar("编辑资料")
            button.text = "完成编辑"
        }

        mCityPickerView = CityUtil.initCityPicker(mContext)

        // Four columns, laid out vertically.
        mRecyclerView.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        mAdapter = GridImageAdapter(mContext)
        // Gives the adapter the same limit of 5 used by the picker.
        mAdapter.setSelectMax(maxSelectNum)
        mRecyclerView.adapter = mAdapter

        //绑定删除广播
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position")
        }
    }

    /**
     * 预览页删除图片后同步移除列表中的图片
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles only the preview-delete action and ignores intents without an action.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            if ("com.luck.picture.lib.action.delete_preview_position" == action) {
                // 外部预览删除按钮回调
                val extras = intent.extras
                if (extras != null) {
                    // Position defaults to 0 when the key is missing. Deleting the third image in
                    // the preview sends 2, which removes that index from the adapter and animates
                    // the removal.
                    val position = extras.getInt("position")
                    mAdapter.remove(position)
                    mAdapter.notifyItemRemoved(position)
                }
            }
        }
    }
}
