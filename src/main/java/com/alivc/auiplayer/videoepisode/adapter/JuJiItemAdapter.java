package com.alivc.auiplayer.videoepisode.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alivc.auiplayer.videoepisode.R;
import com.alivc.auiplayer.videoepisode.databinding.JujiItemLayoutBinding;
import com.alivc.player.videolist.auivideolistcommon.bean.AUIEpisodeVideoInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlero.publiccom.viewholder.VbViewHolder;

import java.util.List;

/**
 * One page of episode cells in the panel grid. The cell of the episode at index (0-based over the
 * whole drama) is drawn as current; locked episodes show the lock icon.
 */
public class JuJiItemAdapter extends BaseQuickAdapter<AUIEpisodeVideoInfo, VbViewHolder<JujiItemLayoutBinding>> {

    public int index;//当前集，从0开始

    public JuJiItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setBeans(List<AUIEpisodeVideoInfo> beans, int index) {
        this.index = index;
        setNewData(beans);
    }

    /**
     * position is within the page shown.
     */
    public void setSelectIndex(int position) {
        index = getData().get(position).videoId - 1;
        notifyDataSetChanged();
    }

    @Override
    protected VbViewHolder<JujiItemLayoutBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        JujiItemLayoutBinding binding = JujiItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VbViewHolder<JujiItemLayoutBinding>(binding.getRoot(), binding);
    }

    @Override
    protected void convert(VbViewHolder<JujiItemLayoutBinding> helper, AUIEpisodeVideoInfo item) {
        helper.binding.tvText.setText(String.valueOf(item.videoId));
        boolean current = item.videoId == index + 1;
        helper.binding.getRoot().setBackgroundResource(current ? R.drawable.backg_bgselect223_8 : R.drawable.backg_bg774_8);
        helper.binding.imgBuy.setVisibility(item.islock == 1 ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.tv_text);
    }
}
