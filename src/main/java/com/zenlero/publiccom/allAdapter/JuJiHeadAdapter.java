package com.zenlero.publiccom.allAdapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlero.publiccom.R;
import com.zenlero.publiccom.bean.JuJiTitleBean;

/**
 * Page tabs of the episode panel ("1-10", "11-20", ...). select == 1 draws the tab as chosen; taps
 * on the label go to the item-child click listener.
 */
public class JuJiHeadAdapter extends BaseQuickAdapter<JuJiTitleBean, BaseViewHolder> {

    public JuJiHeadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JuJiTitleBean item) {
        TextView tvText = helper.itemView.findViewById(R.id.tv_text);
        tvText.setText(item.name);
        tvText.setTextColor(Color.parseColor(item.select == 1 ? "#FFFFFF" : "#B7B7B7"));
        tvText.setBackgroundResource(item.select == 1 ? R.drawable.backg_tj_head_yes_14 : R.drawable.backg_tj_head_14);
        helper.addOnClickListener(R.id.tv_text);
    }
}
