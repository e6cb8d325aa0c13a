/*
 * Binds the ilr_view_episode_panel_item layout to final fields: a LinearLayout root with a cover,
 * play and sound icons, and three texts for description, play count and duration. inflate builds
 * the tree and forwards its root to bind. bind resolves the six children in a fixed order and
 * throws a NullPointerException naming the first missing id. vItem is the root itself, so it needs
 * no lookup, and getRoot and vItem return the same object.
 */
package com.alivc.auiplayer.videoepisode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alivc.auiplayer.videoepisode.R;

public final class IlrViewEpisodePanelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivSoundIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final LinearLayout vItem;

  private IlrViewEpisodePanelItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivPlayIcon, @NonNull ImageView ivSoundIcon,
      @NonNull TextView tvDescription, @NonNull TextView tvPlayCount,
      @NonNull TextView tvVideoDuration, @NonNull LinearLayout vItem) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlayIcon = ivPlayIcon;
    this.ivSoundIcon = ivSoundIcon;
    this.tvDescription = tvDescription;
    this.tvPlayCount = tvPlayCount;
    this.tvVideoDuration = tvVideoDuration;
    this.vItem = vItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IlrViewEpisodePanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IlrViewEpisodePanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater hands back the item root; parent, when given, only provides
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.ilr_view_episode_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IlrViewEpisodePanelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches only under this rootView, so an id such as iv_play_icon that also
      // appears in the bar binding resolves to this item's own view.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_sound_icon;
      ImageView ivSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a missing child is reported before a root of the
      // wrong type is detected.
      LinearLayout vItem = (LinearLayout) rootView;

      return new IlrViewEpisodePanelItemBinding((LinearLayout) rootView, ivCover, ivPlayIcon,
          ivSoundIcon, tvDescription, tvPlayCount, tvVideoDuration, vItem);
    }
    // id still holds the failed lookup's value; with every child present this line is never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
