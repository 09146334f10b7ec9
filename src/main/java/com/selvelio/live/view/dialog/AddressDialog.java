/*
 * Builds a bottom sheet that walks a region tree read from an asset. The constructor parses the
 * JSON once and shows the provinces. showLevel refills mNames for the current level and redraws
 * the list. onItemClick either descends a level or reports the chosen province, city and district.
 * mLevel, mProvince and mCity hold the current path: mProvince is set before level 1 shows, and
 * mCity before level 2.
 */
package com.selvelio.live.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择：先选省，再选市，再选区
 * The regions come from the asset {@link #ASSET}: a JSON array of provinces
 * [{"name":"广东省","city":[{"name":"深圳市","area":["南山区","福田区"]}]}]. A city without areas is chosen
 * as soon as it is tapped (district ""). Back goes up one level; at the province level it cancels.
 */
public final class AddressDialog {

    public static final String ASSET = "province.json";

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener, AdapterView.OnItemClickListener {

        public OnListener mListener;
        public TextView mTitleView;
        public TextView mPathView;
        public View mBackView;
        public ListView mListView;
        public ArrayAdapter<String> mAdapter;
        /**
         * This is the backing list of mAdapter; showLevel changes it in place, so the same adapter
         * stays attached.
         */
        public final List<String> mNames = new ArrayList<>();

        public JSONArray mProvinces;
        /** 0 provinces, 1 cities of mProvince, 2 areas of mCity. */
        public int mLevel;
        public JSONObject mProvince;
        public JSONObject mCity;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_address);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);

            mTitleView = findViewById(R.id.address_title);
            mPathView = findViewById(R.id.address_path);
            mBackView = findViewById(R.id.address_back);
            mListView = findViewById(R.id.address_list);
            // The adapter must be set before showLevel(0) below, which notifies it.
            mAdapter = new MenuDialog.CenteredAdapter(activity, mNames);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
            mBackView.setOnClickListener(this);

            // On a missing or malformed asset, the dialog opens with an empty list instead of
            // failing.
            mProvinces = readRegions(activity);
            showLevel(0);
        }

        public Builder setTitle(String title) {
            mTitleView.setText(title);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        private static JSONArray readRegions(Context context) {
            try {
                InputStream in = context.getAssets().open(ASSET);
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    // The whole asset is buffered and decoded as UTF-8 at once, so multi-byte
                    // characters split across reads stay intact.
                    return new JSONArray(out.toString("UTF-8"));
                } finally {
                    in.close();
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return new JSONArray();
            }
        }

        private void showLevel(int level) {
            mLevel = level;
            mNames.clear();
            JSONArray items;
            if (level == 0) {
                items = mProvinces;
                mPathView.setText("");
            } else if (level == 1) {
                // optJSONArray returns null for a missing key, which leaves the list empty.
                items = mProvince.optJSONArray("city");
                mPathView.setText(mProvince.optString("name"));
            } else {
                items = mCity.optJSONArray("area");
                mPathView.setText(mProvince.optString("name") + " " + mCity.optString("name"));
            }
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    Object item = items.opt(i);
                    // Provinces and cities are objects shown by their name; areas are plain
                    // strings, so String.valueOf shows them as they are.
                    mNames.add(item instanceof JSONObject ? ((JSONObject) item).optString("name") : String.valueOf(item));
                }
            }
            mAdapter.notifyDataSetChanged();
            // Scrolling back to the top means a new level does not open at the previous level's
            // scroll position.
            mListView.setSelection(0);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mLevel == 0) {
                // If the element at this position is not an object, mProvince is null, and the
                // tapped name is then selected with an empty city and district.
                mProvince = mProvinces.optJSONObject(position);
                JSONArray cities = mProvince == null ? null : mProvince.optJSONArray("city");
                if (cities == null || cities.length() == 0) {
                    select(mNames.get(position), "", "");
                } else {
                    showLevel(1);
                }
            } else if (mLevel == 1) {
                // Positions line up with the city array because showLevel(1) filled mNames from it
                // in the same order.
                mCity = mProvince.optJSONArray("city").optJSONObject(position);
                JSONArray areas = mCity == null ? null : mCity.optJSONArray("area");
                if (areas == null || areas.length() == 0) {
                    select(mProvince.optString("name"), mNames.get(position), "");
                } else {
                    showLevel(2);
                }
            } else {
                // Level 2 always selects, because areas have no deeper level.
                select(mProvince.optString("name"), mCity.optString("name"), mNames.get(position));
            }
        }

        private void select(String province, String city, String district) {
            // It dismisses before notifying, so the listener runs with the dialog already closing.
            dismiss();
            if (mListener != null) {
                mListener.onSelected(getDialog(), province, city, district);
            }
        }

        @Override
        public void onClick(View v) {
            if (mLevel > 0) {
                // Stepping back from level 1 leaves mProvince set; showLevel(0) does not read it,
                // and the next province tap replaces it.
                showLevel(mLevel - 1);
                return;
            }
            dismiss();
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * district is "" when the city has no areas, and city and district are both "" when the
         * province has no cities.
         */
        void onSelected(BaseDialog dialog, String province, String city, String district);

        void onCancel(BaseDialog dialog);
    }
}
