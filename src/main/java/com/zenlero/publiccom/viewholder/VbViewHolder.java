package com.zenlero.publiccom.viewholder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * ViewHolder that keeps the item's ViewBinding, so adapters reach views through typed fields.
 */
public class VbViewHolder<VB extends ViewBinding> extends BaseViewHolder {

    public VB binding;

    public VbViewHolder(View view, VB binding) {
        super(view);
        this.binding = binding;
    }
}
