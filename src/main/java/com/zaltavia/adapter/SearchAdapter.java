/*
 * Binds search results: the image, the name as title and describes as the body. The body's line
 * limit depends on the UI language stored in MMKV under "current_language". Each row's baseview is
 * registered as a child click target, so whatever item-child listener the owner sets handles
 * selection.
 */
package com.zaltavia.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenlero.publiccom.bean.RecommendListBean;
import com.zenlero.publiccom.tool.ImgLoaderUtil;
import com.zenlero.publiccom.viewholder.VbViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltavia.activity.R;
import com.zaltavia.activity.databinding.ItemSearchLayoutBinding;
import com.tencent.mmkv.MMKV;

public class SearchAdapter extends BaseQuickAdapter<RecommendListBean, VbViewHolder<ItemSearchLayoutBinding>> {
    MMKV mmkv;

    public SearchAdapter(int layoutResId) {
        super(layoutResId);
        // The handle is opened once here but read in every convert call, so a language change
        // applies to rows bound after it.
        mmkv = MMKV.defaultMMKV();
    }

    @Override
    protected VbViewHolder<ItemSearchLayoutBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemSearchLayoutBinding binding = ItemSearchLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new VbViewHolder<ItemSearchLayoutBinding>(binding.getRoot(),binding);
    }

    @Override
    protected void convert(VbViewHolder<ItemSearchLayoutBinding> helper, RecommendListBean item) {
        ImgLoaderUtil.displayDefault(mContext,item.imgs,helper.binding.imageView);
        helper.binding.tvTitle.setText(item.name);
        // A missing key yields "", which matches no earlier branch and so gets 6 lines.
        String language = mmkv.decodeString("current_language","");
        // Every Chinese check reduces to a "zh" prefix, giving 5 lines, and all other values get
        // 6: "zhTW" gives 5, while "enGB", "frFR" and "" give 6.
        if ("zhCN".equals(language)){
            helper.binding.tvBody.setMaxLines(5);
        }else if ("zhTW".equals(language) || "zhHK".equals(language) || language.startsWith("zh")){
            helper.binding.tvBody.setMaxLines(5);
        }else if ("enGB".equals(language) || "enWW".equals(language) || "enCA".equals(language) || language.startsWith("en")){
            helper.binding.tvBody.setMaxLines(6);
        }else {
            helper.binding.tvBody.setMaxLines(6);
        }
        helper.binding.tvBody.setText(item.describes);
        helper.addOnClickListener(R.id.baseview);
    }
}
