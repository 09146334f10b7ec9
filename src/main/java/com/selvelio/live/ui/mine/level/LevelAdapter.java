/*
 * Fills each row of the level-tier grid from an integer index. The index picks a fixed caption,
 * made of a level range and a tier title, and the matching badge drawable. Indexes 0 to 4 map
 * one-to-one to the first five tiers, and everything else shows the top tier.
 */
package com.selvelio.live.ui.mine.level;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;

import java.util.List;

public class LevelAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * The list items are only indexes and carry no level data of their own.
     */
    public LevelAdapter(List<Integer> data) {
        super(R.layout.item_level, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull BaseViewHolder helper, Integer item) {
        // Each branch sets the caption and the badge image together, so a row never shows
        // mismatched text and icon. For example, index 2 shows the 20-29 caption with level3.
        switch (item) {
            case 0:
                helper.setText(R.id.title, "  0-9    游侠");
                helper.setImageResource(R.id.level, R.drawable.level1);
                break;
            case 1:
                helper.setText(R.id.title, "10-19  骑士");
                helper.setImageResource(R.id.level, R.drawable.level2);
                break;
            case 2:
                helper.setText(R.id.title, "20-29  伯爵");
                helper.setImageResource(R.id.level, R.drawable.level3);
                break;
            case 3:
                helper.setText(R.id.title, "30-39  侯爵");
                helper.setImageResource(R.id.level, R.drawable.level4);
                break;
            case 4:
                helper.setText(R.id.title, "40-49  公爵");
                helper.setImageResource(R.id.level, R.drawable.level5);
                break;
            // Handles index 5, the single level-50 tier, and also any index outside 0 to 4.
            default:
                helper.setText(R.id.title, "   50    国王");
                helper.setImageResource(R.id.level, R.drawable.level6);
                break;
        }
    }
}
