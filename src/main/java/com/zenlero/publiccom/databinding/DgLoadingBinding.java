/*
 * Typed holder for the dg_loading view tree, exposing its single TextView tvLoadText beside the
 * LinearLayout root. inflate creates the tree, and bind resolves the child or throws naming the
 * missing id.
 */
package com.zenlero.publiccom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlero.publiccom.R;

public final class DgLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoadText;

  private DgLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoadText) {
    this.rootView = rootView;
    this.tvLoadText = tvLoadText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no attaching takes place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to parent afterwards, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dg_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a failure always reports tv_load_text.
    missingId: {
      id = R.id.tv_load_text;
      TextView tvLoadText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new DgLoadingBinding((LinearLayout) rootView, tvLoadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
