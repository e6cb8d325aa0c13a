/*
 * Gives the search screen typed access to its views: a status bar view, a text field, a row, two
 * clickable containers and two RecyclerViews. inflate builds the view tree from the layout and
 * passes the root to bind, which looks up each child by id. The binding is built only when all
 * seven views are found, so none of its fields is ever null.
 */
package com.zaltavia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavia.activity.R;

public final class AcitvitySearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View customIdTitleStatusBar;

  @NonNull
  public final EditText etSs;

  @NonNull
  public final LinearLayout llRm;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RecyclerView rvSs;

  @NonNull
  public final RecyclerView rvTj;

  /**
   * Private, so every instance comes from bind after its null checks; the constructor only stores
   * the references it is given.
   */
  private AcitvitySearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View customIdTitleStatusBar, @NonNull EditText etSs, @NonNull LinearLayout llRm,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlDelete,
      @NonNull RecyclerView rvSs, @NonNull RecyclerView rvTj) {
    this.rootView = rootView;
    this.customIdTitleStatusBar = customIdTitleStatusBar;
    this.etSs = etSs;
    this.llRm = llRm;
    this.rlBack = rlBack;
    this.rlDelete = rlDelete;
    this.rvSs = rvSs;
    this.rvTj = rvTj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitvitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a parent and the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitvitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand when requested; parent must then be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.acitvity_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitvitySearchLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    missingId: {
      id = R.id.custom_id_title_status_bar;
      View customIdTitleStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (customIdTitleStatusBar == null) {
        break missingId;
      }

      id = R.id.et_ss;
      EditText etSs = ViewBindings.findChildViewById(rootView, id);
      if (etSs == null) {
        break missingId;
      }

      id = R.id.ll_rm;
      LinearLayout llRm = ViewBindings.findChildViewById(rootView, id);
      if (llRm == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rv_ss;
      RecyclerView rvSs = ViewBindings.findChildViewById(rootView, id);
      if (rvSs == null) {
        break missingId;
      }

      id = R.id.rv_tj;
      RecyclerView rvTj = ViewBindings.findChildViewById(rootView, id);
      if (rvTj == null) {
        break missingId;
      }

      // The cast relies on the layout's top element being a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new AcitvitySearchLayoutBinding((LinearLayout) rootView, customIdTitleStatusBar,
          etSs, llRm, rlBack, rlDelete, rvSs, rvTj);
    }
    // Reached only by a break; getResourceName turns the numeric id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
