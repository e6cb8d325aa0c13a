/*
 * Typed holder for the dg_loading_all view tree. bind finds myimgHome (a MyImageViewTo) and text
 * under a RelativeLayout root, and inflate builds the tree and delegates to bind, which throws
 * NullPointerException naming the first missing id.
 */
package com.zenlero.publiccom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlero.publiccom.R;
import com.zenlero.publiccom.tool.MyImageViewTo;

public final class DgLoadingAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyImageViewTo myimgHome;

  @NonNull
  public final TextView text;

  private DgLoadingAllBinding(@NonNull RelativeLayout rootView, @NonNull MyImageViewTo myimgHome,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.myimgHome = myimgHome;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgLoadingAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is created without layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgLoadingAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dg_loading_all, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgLoadingAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is myimg_home, then text. id is overwritten before each search, so the
    // fallthrough below reports the one that failed.
    missingId: {
      id = R.id.myimg_home;
      MyImageViewTo myimgHome = ViewBindings.findChildViewById(rootView, id);
      if (myimgHome == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or the cast throws ClassCastException.
      return new DgLoadingAllBinding((RelativeLayout) rootView, myimgHome, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
