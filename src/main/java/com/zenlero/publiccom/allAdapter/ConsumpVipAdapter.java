/*
 * Turns each SubscribeVip into one row of the VIP list. The holder is built from the row's
 * ViewBinding, so convert reaches the three text views through typed fields instead of id lookups.
 * convert runs on every bind and overwrites title, describes and price, so a recycled row never
 * keeps an earlier plan's text. Only the price view is registered as a child click target, so the
 * sheet's listener gets that click together with the row's position.
 */
package com.zenlero.publiccom.allAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlero.publiccom.R;
import com.zenlero.publiccom.bean.SubscribeVip;
import com.zenlero.publiccom.databinding.ItemConsumptionVipLayoutBinding;
import com.zenlero.publiccom.viewholder.VbViewHolder;

/**
 * VIP subscriptions of the recharge sheet; the price button (tv_text3) buys one through the
 * sheet's item-child click listener.
 */
public class ConsumpVipAdapter extends BaseQuickAdapter<SubscribeVip, VbViewHolder<ItemConsumptionVipLayoutBinding>> {
    public ConsumpVipAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected VbViewHolder<ItemConsumptionVipLayoutBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemConsumptionVipLayoutBinding binding = ItemConsumptionVipLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VbViewHolder<ItemConsumptionVipLayoutBinding>(binding.getRoot(), binding);
    }

    @Override
    protected void convert(VbViewHolder<ItemConsumptionVipLayoutBinding> helper, SubscribeVip item) {
        helper.binding.tvText1.setText(item.title);
        helper.binding.tvText2.setText(item.describes);
        helper.binding.tvText3.setText(item.price);
        helper.addOnClickListener(R.id.tv_text3);
    }
}
