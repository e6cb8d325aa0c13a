/*
 * Binds RecommendListBean items into history rows that show the image from imgs and the name.
 * Holders wrap the generated ItemHistoryBinding, so convert reaches views through helper.binding
 * rather than by id lookups.
 */
package com.zaltavia.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenlero.publiccom.bean.RecommendListBean;
import com.zenlero.publiccom.tool.ImgLoaderUtil;
import com.zenlero.publiccom.viewholder.VbViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltavia.activity.databinding.ItemHistoryBinding;

public class HistoryAdapter  extends BaseQuickAdapter<RecommendListBean, VbViewHolder<ItemHistoryBinding>> {
    public HistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected VbViewHolder<ItemHistoryBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself. The holder
        // is built from this binding, not from the layout id given to the constructor.
        ItemHistoryBinding binding = ItemHistoryBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new VbViewHolder<ItemHistoryBinding>(binding.getRoot(),binding);
    }

    @Override
    protected void convert(VbViewHolder<ItemHistoryBinding> helper, RecommendListBean item) {
        ImgLoaderUtil.displayDefault(mContext,item.imgs,helper.binding.imageView);
        helper.binding.tvText.setText(item.name);
    }
}
