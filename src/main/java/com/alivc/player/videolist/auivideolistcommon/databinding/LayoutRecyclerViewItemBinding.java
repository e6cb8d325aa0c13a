/*
 * Gives typed access to the fourteen id-named child views of one list item layout with a
 * ConstraintLayout root: image views, text views, a seek bar and several layout containers.
 * Adapters get an instance through inflate, which inflates the item layout without attaching it
 * and then calls bind, or call bind on an item view that already exists. bind resolves every child
 * by id in a fixed order and throws on the first one it cannot find, so a constructed binding
 * always holds non-null views.
 */
package com.alivc.player.videolist.auivideolistcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alivc.player.videolist.auivideolistcommon.R;

public final class LayoutRecyclerViewItemBinding implements ViewBinding {
  /**
   * Item root, handed back unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView endtime;

  @NonNull
  public final FrameLayout fmRoot;

  @NonNull
  public final RelativeLayout ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llSeekbar;

  @NonNull
  public final LinearLayout masklayer;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView starttime;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvJuji;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Private so instances come only from bind, where every argument has already been checked as
   * found.
   */
  private LayoutRecyclerViewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
      @NonNull TextView endtime, @NonNull FrameLayout fmRoot, @NonNull RelativeLayout ivBack,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llSeekbar, @NonNull LinearLayout masklayer,
      @NonNull RelativeLayout rlTime, @NonNull RelativeLayout rlTitle,
      @NonNull AppCompatSeekBar seekbar, @NonNull TextView starttime, @NonNull TextView tvAuthor,
      @NonNull TextView tvJuji, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.cover = cover;
    this.endtime = endtime;
    this.fmRoot = fmRoot;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.llSeekbar = llSeekbar;
    this.masklayer = masklayer;
    this.rlTime = rlTime;
    this.rlTitle = rlTitle;
    this.seekbar = seekbar;
    this.starttime = starttime;
    this.tvAuthor = tvAuthor;
    this.tvJuji = tvJuji;
    this.tvVideoTitle = tvVideoTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the layout params declared on the XML root, so sizes set
   * there are lost until the view receives new params.
   */
  @NonNull
  public static LayoutRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the item root, not the parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_recycler_view_item, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so a break leaves id on the missing child; for
    // example, if rl_time is absent, the ids from cover through masklayer were found and id names
    // rl_time.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.endtime;
      TextView endtime = ViewBindings.findChildViewById(rootView, id);
      if (endtime == null) {
        break missingId;
      }

      // Resource ids use underscore names, while the fields use the matching camel-case names.
      id = R.id.fm_root;
      FrameLayout fmRoot = ViewBindings.findChildViewById(rootView, id);
      if (fmRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      RelativeLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_seekbar;
      LinearLayout llSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (llSeekbar == null) {
        break missingId;
      }

      id = R.id.masklayer;
      LinearLayout masklayer = ViewBindings.findChildViewById(rootView, id);
      if (masklayer == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.starttime;
      TextView starttime = ViewBindings.findChildViewById(rootView, id);
      if (starttime == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_juji;
      TextView tvJuji = ViewBindings.findChildViewById(rootView, id);
      if (tvJuji == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutRecyclerViewItemBinding((ConstraintLayout) rootView, cover, endtime, fmRoot,
          ivBack, ivPlay, llSeekbar, masklayer, rlTime, rlTitle, seekbar, starttime, tvAuthor,
          tvJuji, tvVideoTitle);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // missing view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
