/*
 * Shows recommended items on the search screen as rows with a name and an image. Each row is built
 * from ItemSearchRecommendBinding held in a VbViewHolder.
 */
package com.zaltavia.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenlero.publiccom.bean.RecommendListBean;
import com.zenlero.publiccom.tool.ImgLoaderUtil;
import com.zenlero.publiccom.viewholder.VbViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltavia.activity.R;
import com.zaltavia.activity.databinding.ItemSearchRecommendBinding;

public class SearchRecommendAdapter extends BaseQuickAdapter<RecommendListBean, VbViewHolder<ItemSearchRecommendBinding>> {
    public SearchRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected VbViewHolder<ItemSearchRecommendBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemSearchRecommendBinding binding = ItemSearchRecommendBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        // Inflated against the parent without attaching, so the RecyclerView can add the row
        // itself.
        return new VbViewHolder<ItemSearchRecommendBinding>(binding.getRoot(),binding);
    }

    @Override
    protected void convert(VbViewHolder<ItemSearchRecommendBinding> helper, RecommendListBean item) {
        helper.binding.tvText.setText(item.name);
        ImgLoaderUtil.displayDefault(mContext,item.imgs,helper.binding.imageView);
        // The baseview id comes from this module's R. Clicks on it go to the owner's item-child
        // click listener along with the row position, since the row wires no behaviour of its own.
        helper.addOnClickListener(R.id.baseview);
    }
}
