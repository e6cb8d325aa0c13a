/*
 * Turns the activity_episode_player layout into typed fields: inflate builds the view tree and
 * hands its root to bind, and bind looks up the one required child. If that child is absent, bind
 * throws an exception naming it. The root FrameLayout is held twice, as rootView for getRoot and
 * as vContainer, so both fields point at the same object.
 */
package com.alivc.auiplayer.videoepisode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alivc.auiplayer.videoepisode.R;
import com.alivc.auiplayer.videoepisode.view.AUIVideoEpisodeListView;

public final class ActivityEpisodePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AUIVideoEpisodeListView auiEpisodeView;

  @NonNull
  public final FrameLayout vContainer;

  private ActivityEpisodePlayerBinding(@NonNull FrameLayout rootView,
      @NonNull AUIVideoEpisodeListView auiEpisodeView, @NonNull FrameLayout vContainer) {
    this.rootView = rootView;
    this.auiEpisodeView = auiEpisodeView;
    this.vContainer = vContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpisodePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpisodePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // while returning the layout's own root, not parent, which is what bind needs; the attach is
    // then done by hand below.
    View root = inflater.inflate(R.layout.activity_episode_player, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpisodePlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aui_episode_view;
      AUIVideoEpisodeListView auiEpisodeView = ViewBindings.findChildViewById(rootView, id);
      if (auiEpisodeView == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself, so this step cannot report a
      // missing view; the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout vContainer = (FrameLayout) rootView;

      return new ActivityEpisodePlayerBinding((FrameLayout) rootView, auiEpisodeView, vContainer);
    }
    // id still holds the last value tried, here R.id.aui_episode_view, so the message names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
