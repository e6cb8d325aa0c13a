/*
 * Binds the ilr_view_episode_panel layout to final fields: a LinearLayout root with a cover image,
 * description and episode texts, two RecyclerViews and a titles text. inflate builds the tree and
 * hands its root to bind. bind resolves the six children in order and either returns a binding or
 * throws a NullPointerException naming the first id it failed to find. baseview and rootView are
 * the same LinearLayout object, so a change made through one shows through the other.
 */
package com.alivc.auiplayer.videoepisode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alivc.auiplayer.videoepisode.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class IlrViewEpisodePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseview;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView episode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final TextView tvTitles;

  private IlrViewEpisodePanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseview, @NonNull ShapeableImageView cover,
      @NonNull TextView description, @NonNull TextView episode, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvTitle, @NonNull TextView tvTitles) {
    this.rootView = rootView;
    this.baseview = baseview;
    this.cover = cover;
    this.description = description;
    this.episode = episode;
    this.recyclerView = recyclerView;
    this.rvTitle = rvTitle;
    this.tvTitles = tvTitles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IlrViewEpisodePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IlrViewEpisodePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the panel root, not parent; parent only
    // supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ilr_view_episode_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IlrViewEpisodePanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // baseview is taken from the root before any lookup, so a root that is not a LinearLayout
      // throws ClassCastException before any missing child is reported.
      LinearLayout baseview = (LinearLayout) rootView;

      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.episode;
      TextView episode = ViewBindings.findChildViewById(rootView, id);
      if (episode == null) {
        break missingId;
      }

      // Both RecyclerViews are required; recycler_view is checked before rv_title, so if both are
      // absent the error names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RecyclerView rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.tv_titles;
      TextView tvTitles = ViewBindings.findChildViewById(rootView, id);
      if (tvTitles == null) {
        break missingId;
      }

      // rootView and baseview are passed the same object, so getRoot() and baseview always return
      // the same view.
      return new IlrViewEpisodePanelBinding((LinearLayout) rootView, baseview, cover, description,
          episode, recyclerView, rvTitle, tvTitles);
    }
    // The message uses the resource name of whichever id failed last, for example the name for
    // R.id.cover when the cover is the first child missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
