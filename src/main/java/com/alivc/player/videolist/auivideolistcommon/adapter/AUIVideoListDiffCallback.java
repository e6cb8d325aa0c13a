/*
 * Tells RecyclerView's DiffUtil how to compare episode video entries when a new list replaces the
 * old one.
 */
package com.alivc.player.videolist.auivideolistcommon.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.alivc.player.videolist.auivideolistcommon.bean.AUIEpisodeVideoInfo;

public class AUIVideoListDiffCallback extends DiffUtil.ItemCallback<AUIEpisodeVideoInfo> {

    @Override
    public boolean areItemsTheSame(@NonNull AUIEpisodeVideoInfo oldItem,
                                   @NonNull AUIEpisodeVideoInfo newItem) {
        // Rows match on id alone, so an entry whose other fields changed still counts as the same
        // row and then goes to areContentsTheSame.
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull AUIEpisodeVideoInfo oldItem,
                                      @NonNull AUIEpisodeVideoInfo newItem) {
        // Whatever equals reports as different makes DiffUtil rebind that row.
        return oldItem.equals(newItem);
    }
}
