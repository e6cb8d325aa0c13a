/*
 * Binds the ilr_view_episode_item layout to final fields: a FrameLayout root with a buy text and
 * its RelativeLayout container, plus four custom episode components for the bar, detail,
 * interactive controls and panel. Callers get a binding either from inflate, which builds the tree
 * and forwards its root, or from bind on a view they already have. bind resolves six children in a
 * fixed order and returns only when every one is found. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.alivc.auiplayer.videoepisode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alivc.auiplayer.videoepisode.R;
import com.alivc.auiplayer.videoepisode.component.AUIEpisodeBarComponent;
import com.alivc.auiplayer.videoepisode.component.AUIEpisodePanelComponent;
import com.alivc.auiplayer.videoepisode.component.AUIVideoDetailComponent;
import com.alivc.auiplayer.videoepisode.component.AUIVideoInteractiveComponent;

public final class IlrViewEpisodeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final AUIEpisodeBarComponent vBar;

  @NonNull
  public final AUIVideoDetailComponent vDetail;

  @NonNull
  public final AUIVideoInteractiveComponent vInteractive;

  @NonNull
  public final AUIEpisodePanelComponent vPanel;

  @NonNull
  public final RelativeLayout viewBuy;

  private IlrViewEpisodeItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBuy,
      @NonNull AUIEpisodeBarComponent vBar, @NonNull AUIVideoDetailComponent vDetail,
      @NonNull AUIVideoInteractiveComponent vInteractive, @NonNull AUIEpisodePanelComponent vPanel,
      @NonNull RelativeLayout viewBuy) {
    this.rootView = rootView;
    this.tvBuy = tvBuy;
    this.vBar = vBar;
    this.vDetail = vDetail;
    this.vInteractive = vInteractive;
    this.vPanel = vPanel;
    this.viewBuy = viewBuy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IlrViewEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IlrViewEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself, so bind always receives the
    // FrameLayout even when a parent is given.
    View root = inflater.inflate(R.layout.ilr_view_episode_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IlrViewEpisodeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: tv_buy is checked first and view_buy last, so
      // if tv_buy and v_panel are both absent only tv_buy is named.
      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.v_bar;
      // findChildViewById's result takes its type from this assignment, so a child with the right
      // id but a different class throws ClassCastException here instead of the
      // NullPointerException below.
      AUIEpisodeBarComponent vBar = ViewBindings.findChildViewById(rootView, id);
      if (vBar == null) {
        break missingId;
      }

      id = R.id.v_detail;
      AUIVideoDetailComponent vDetail = ViewBindings.findChildViewById(rootView, id);
      if (vDetail == null) {
        break missingId;
      }

      id = R.id.v_interactive;
      AUIVideoInteractiveComponent vInteractive = ViewBindings.findChildViewById(rootView, id);
      if (vInteractive == null) {
        break missingId;
      }

      id = R.id.v_panel;
      AUIEpisodePanelComponent vPanel = ViewBindings.findChildViewById(rootView, id);
      if (vPanel == null) {
        break missingId;
      }

      id = R.id.view_buy;
      RelativeLayout viewBuy = ViewBindings.findChildViewById(rootView, id);
      if (viewBuy == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new IlrViewEpisodeItemBinding((FrameLayout) rootView, tvBuy, vBar, vDetail,
          vInteractive, vPanel, viewBuy);
    }
    // id is left at the failing lookup's value, which getResourceName turns into the resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
