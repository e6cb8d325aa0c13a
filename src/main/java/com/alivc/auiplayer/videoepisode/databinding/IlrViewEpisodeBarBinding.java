/*
 * Binds the ilr_view_episode_bar layout, a RelativeLayout root holding a play icon, a title and an
 * expand frame, to final fields. inflate creates the tree and passes its root to bind. bind looks
 * up the three children in a fixed order and returns a binding only when all are present. The
 * first missing child ends the lookup with a NullPointerException naming its id.
 */
package com.alivc.auiplayer.videoepisode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alivc.auiplayer.videoepisode.R;

public final class IlrViewEpisodeBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vExpand;

  private IlrViewEpisodeBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlayIcon,
      @NonNull TextView tvTitle, @NonNull FrameLayout vExpand) {
    this.rootView = rootView;
    this.ivPlayIcon = ivPlayIcon;
    this.tvTitle = tvTitle;
    this.vExpand = vExpand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IlrViewEpisodeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IlrViewEpisodeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root rather than parent, yet still uses
    // parent for layout params; the attach, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.ilr_view_episode_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IlrViewEpisodeBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order only affects the error: if both the icon and the title are missing, the message
      // names iv_play_icon because it is checked first.
      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_expand;
      FrameLayout vExpand = ViewBindings.findChildViewById(rootView, id);
      if (vExpand == null) {
        break missingId;
      }

      // The root's type is not checked before this cast, so a root that is not a RelativeLayout
      // throws ClassCastException here even when all three children exist.
      return new IlrViewEpisodeBarBinding((RelativeLayout) rootView, ivPlayIcon, tvTitle, vExpand);
    }
    // id holds the id of the lookup that failed, so the message names exactly one view, the first
    // absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
