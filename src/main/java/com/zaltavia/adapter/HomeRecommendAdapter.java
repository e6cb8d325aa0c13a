/*
 * Renders RecommendListBean items as home recommendation cells with an image and a name.
 * ItemHomeRecommendBinding is wrapped in VbViewHolder so convert can set the views directly.
 */
package com.zaltavia.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenlero.publiccom.bean.RecommendListBean;
import com.zenlero.publiccom.tool.ImgLoaderUtil;
import com.zenlero.publiccom.viewholder.VbViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltavia.activity.databinding.ItemHomeRecommendBinding;

public class HomeRecommendAdapter extends BaseQuickAdapter<RecommendListBean, VbViewHolder<ItemHomeRecommendBinding>> {
    public HomeRecommendAdapter(int layoutResId) {
        // The base class keeps this layout id, but the holders used here come from the binding
        // created in onCreateDefViewHolder.
        super(layoutResId);
    }

    @Override
    protected VbViewHolder<ItemHomeRecommendBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemHomeRecommendBinding binding = ItemHomeRecommendBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        // The diamond takes its binding type from the method's return type.
        return new VbViewHolder<>(binding.getRoot(),binding);
    }

    @Override
    protected void convert(VbViewHolder<ItemHomeRecommendBinding> helper, RecommendListBean item) {
        ImgLoaderUtil.displayDefault(mContext,item.imgs,helper.binding.imageView);
        helper.binding.tvText.setText(item.name);
    }
}
