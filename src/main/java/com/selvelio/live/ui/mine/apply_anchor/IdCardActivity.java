/*
 * Lets the user pick front and back ID card photos and hands both local paths back through
 * EventBus. Tapping either image records the side in imgType and opens the picker;
 * onActivityResult then uses that flag to choose which path, preview and camera icon to update.
 * The button checks that both paths are set, posts an IdCardMessage and closes the screen.
 */
package com.selvelio.live.ui.mine.apply_anchor;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvelio.live.R;
import com.selvelio.live.message.IdCardMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.utils.image.PictureUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IdCardActivity extends MvpActivity {

    @BindView(R.id.image1)
    public ImageView image1;
    @BindView(R.id.camera1)
    public ImageView camera1;
    @BindView(R.id.image2)
    public ImageView image2;
    @BindView(R.id.camera2)
    public ImageView camera2;

    /**
     * Side the next picker result belongs to: 1 for the front image, any other value for the back.
     * It has to be set before the picker opens, because the result callback reads it later.
     */
    public int imgType = 1;
    public String imgUrl1 = ""; //正面
    public String imgUrl2 = ""; //反面

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_card;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 188 and RESULT_OK are handled; anything else leaves both
        // paths and previews unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                if (imgType == 1) {
                    // Only the first selected item is used, and its compressed path is stored, so
                    // picking again for the same side replaces the earlier path.
                    imgUrl1 = selectList.get(0).getCompressPath();
                    ImageLoader.with(this).load(imgUrl1).into(image1);
                    camera1.setVisibility(View.GONE);
                } else {
                    imgUrl2 = selectList.get(0).getCompressPath();
                    ImageLoader.with(this).load(imgUrl2).into(image2);
                    camera2.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick({R.id.image1, R.id.image2, R.id.button})
    public void onViewClicked(View view) {
        // Taps that DoubleClickHelper reports as a double click are ignored, so nothing on this
        // screen runs for them.
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.image1:
                imgType = 1;
                PictureUtil.openImage(getActivity(), null, 1);
                break;
            case R.id.image2:
                imgType = 2;
                PictureUtil.openImage(getActivity(), null, 1);
                break;
            case R.id.button:
                // An empty path means that side was never picked; the front is checked first, so
                // with both missing only the front prompt is shown.
                if (TextUtils.isEmpty(imgUrl1)) {
                    toast("请上传身份证人像面");
                    return;
                }
                if (TextUtils.isEmpty(imgUrl2)) {
                    toast("请上传身份证国徽面");
                    return;
                }
                EventBus.getDefault().post(new IdCardMessage(imgUrl1, imgUrl2));
                finish();
                break;
            default:
                break;
        }
    }
}
