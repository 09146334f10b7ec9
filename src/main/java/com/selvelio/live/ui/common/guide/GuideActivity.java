/*
 * Builds a horizontal carousel of guide pages with a button that leaves it for the main screen.
 * mAdapter is created in initView and filled from initData's request callback, so that callback
 * depends on initView having run first. The response's data string goes through pages() and
 * becomes a list of {image, title} objects. GuideAdapter then binds each object to an image and an
 * optional title.
 */
package com.selvelio.live.ui.common.guide;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.R;
import com.selvelio.live.base.MyActivity;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.common.GuideApi;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run guide: swipeable pages from the server's guide list ("subject": data is a JSON array
 * whose items are an image URL or an object {image, title}); the "go" button opens the main
 * screen.
 */
@Route(path = "/live/guide")
public final class GuideActivity extends MyActivity {

    public GuideAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // With a horizontal list, PagerSnapHelper makes each fling settle on one item, so the list
        // pages like a ViewPager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        mAdapter = new GuideAdapter();
        recyclerView.setAdapter(mAdapter);

        findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() takes the guide off the back stack, so pressing back on the main screen
                // does not return here.
                ARouter.getInstance().build(ARouteConfig.getMain(2)).navigation();
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        EasyHttp.post(getActivity())
                .api(new GuideApi())
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        // setNewInstance replaces the adapter's whole list. Null data, or data
                        // that is not an array, gives an empty list rather than an error.
                        mAdapter.setNewInstance(pages(result.getData()));
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Without pages the guide is just the button into the app.
                        log(e.getMessage());
                    }
                }, false);
    }

    /**
     * The guide pages as {image, title} objects; anything that is not a JSON array gives none.
     */
    private static List<JSONObject> pages(String data) {
        List<JSONObject> pages = new ArrayList<>();
        // The leading '[' check keeps parseArray away from objects and plain strings. For example,
        // '' or '{"a":1}' returns an empty list.
        if (TextUtils.isEmpty(data) || !data.trim().startsWith("[")) {
            return pages;
        }
        JSONArray array = JSON.parseArray(data);
        // Example: ["u1", {"image":"u2","title":"Hi"}, null] gives two pages, {image:"u1"} and the
        // object as it stands. Null items are skipped, and other scalars such as numbers become
        // their toString() as the image.
        for (int i = 0; i < array.size(); i++) {
            Object item = array.get(i);
            if (item instanceof JSONObject) {
                pages.add((JSONObject) item);
            } else if (item != null) {
                JSONObject page = new JSONObject();
                page.put("image", item.toString());
                pages.add(page);
            }
        }
        return pages;
    }

    public static final class GuideAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public GuideAdapter() {
            super(R.layout.item_guide);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JSONObject item) {
            ImageLoader.with(getContext()).load(item.getString("image")).into((ImageView) holder.getView(R.id.img));
            // Pages built from a bare URL have no "title", so getString gives null there. setGone
            // then hides the title view and only the image shows.
            String title = item.getString("title");
            holder.setText(R.id.title, title);
            holder.setGone(R.id.title, TextUtils.isEmpty(title));
        }
    }
}
