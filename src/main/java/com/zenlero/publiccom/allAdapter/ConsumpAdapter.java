package com.zenlero.publiccom.allAdapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlero.publiccom.R;
import com.zenlero.publiccom.bean.PayInfo;
import com.zenlero.publiccom.databinding.ItemConsumptionLayoutBinding;
import com.zenlero.publiccom.viewholder.VbViewHolder;

/**
 * Coin packages of the recharge sheet. The package with select == 1 draws as selected; a tap on
 * a package reaches the sheet's item-child click listener, which moves the selection.
 */
public class ConsumpAdapter extends BaseQuickAdapter<PayInfo, VbViewHolder<ItemConsumptionLayoutBinding>> {
    public ConsumpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected VbViewHolder<ItemConsumptionLayoutBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemConsumptionLayoutBinding binding = ItemConsumptionLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VbViewHolder<ItemConsumptionLayoutBinding>(binding.getRoot(), binding);
    }

    @Override
    protected void convert(VbViewHolder<ItemConsumptionLayoutBinding> helper, PayInfo item) {
        helper.binding.tvCoin.setText(item.coin + "");
        helper.binding.tvText.setText(item.price);
        // The offer badge shows only when the package has a tip.
        helper.binding.llYh.setVisibility(TextUtils.isEmpty(item.tips) ? View.GONE : View.VISIBLE);
        helper.binding.tvYh.setText(item.tips);
        // select_bg covers the whole package; its selector draws the selected state.
        helper.binding.selectBg.setSelected(item.select == 1);
        helper.addOnClickListener(R.id.select_bg);
    }
}
