/*
 * Draws RecommendTitleSonBean entries as selectable labels. A select of 1 gives white text on the
 * selected background. Any other value gives gray #B7B7B7 text on the plain background. Taps on
 * the text are registered as child clicks, so the code that owns this adapter receives them
 * through its item-child click listener and decides which entry becomes selected.
 */
package com.zaltavia.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenlero.publiccom.R;
import com.zenlero.publiccom.bean.RecommendTitleSonBean;
import com.zenlero.publiccom.viewholder.VbViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltavia.activity.databinding.ItemHomeRecommendHeadBinding;

public class HomeRecommendHeadAdapter extends BaseQuickAdapter<RecommendTitleSonBean, VbViewHolder<ItemHomeRecommendHeadBinding>> {
    public HomeRecommendHeadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected VbViewHolder<ItemHomeRecommendHeadBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemHomeRecommendHeadBinding binding = ItemHomeRecommendHeadBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new VbViewHolder<ItemHomeRecommendHeadBinding>(binding.getRoot(),binding);
    }

    @Override
    protected void convert(VbViewHolder<ItemHomeRecommendHeadBinding> helper, RecommendTitleSonBean item) {
        helper.binding.tvText.setText(item.name);
        // Only exactly 1 counts as selected; 0, 2 or any other value renders unselected.
        String selectTextColor = (item.select == 1) ? "#FFFFFF" : "#B7B7B7";
        helper.binding.tvText.setTextColor(Color.parseColor(selectTextColor));
        // The drawables come from the shared com.zenlero.publiccom R, while the click id below
        // comes from this module's R.
        int selectViewBack = (item.select == 1) ? R.drawable.backg_tj_head_yes_14 : R.drawable.backg_tj_head_14;
        helper.binding.baseView.setBackgroundResource(selectViewBack);
        // Registers tv_text for BaseQuickAdapter's item-child click callback, which reports this
        // row's position to the listener.
        helper.addOnClickListener(com.zaltavia.activity.R.id.tv_text);
    }
}
