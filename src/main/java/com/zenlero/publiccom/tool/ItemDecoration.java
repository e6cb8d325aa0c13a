package com.zenlero.publiccom.tool;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Decoration type accepted by ScwangRecyclerView.setItemDecoration; subclasses set the offsets.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
}
