/*
 * Binds the fragment_search_all layout, rooted in a LinearLayout, to an object with typed fields
 * for its child views. These are three LinearLayouts, three RelativeLayouts, three RecyclerViews,
 * three TextViews, a NestedScrollView, and an included layout. Both inflate overloads inflate the
 * layout and hand the root to bind. bind resolves each view by ID in a fixed order and wraps the
 * included layout in its own LayoutEmptyViewBinding. It then either returns a fully populated
 * binding or throws, naming the first missing ID.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class FragmentSearchAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a raw view. It is built from the view found under the empty
   * ID, and the included layout's children are reached through it.
   */
  @NonNull
  public final LayoutEmptyViewBinding empty;

  @NonNull
  public final LinearLayout llLxr;

  @NonNull
  public final LinearLayout llOrg;

  @NonNull
  public final LinearLayout llQz;

  @NonNull
  public final NestedScrollView noEmpty;

  @NonNull
  public final RelativeLayout orgMore;

  @NonNull
  public final RelativeLayout qzMore;

  @NonNull
  public final RecyclerView rvLxr;

  @NonNull
  public final RecyclerView rvQz;

  @NonNull
  public final RecyclerView rvZzdw;

  @NonNull
  public final TextView txtDwMore;

  @NonNull
  public final TextView txtLxrMore;

  @NonNull
  public final TextView txtQzMore;

  @NonNull
  public final RelativeLayout userMore;

  /**
   * Only bind calls this, passing views it has already null-checked along with the nested binding
   * it created.
   */
  private FragmentSearchAllBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyViewBinding empty, @NonNull LinearLayout llLxr,
      @NonNull LinearLayout llOrg, @NonNull LinearLayout llQz, @NonNull NestedScrollView noEmpty,
      @NonNull RelativeLayout orgMore, @NonNull RelativeLayout qzMore,
      @NonNull RecyclerView rvLxr, @NonNull RecyclerView rvQz, @NonNull RecyclerView rvZzdw,
      @NonNull TextView txtDwMore, @NonNull TextView txtLxrMore, @NonNull TextView txtQzMore,
      @NonNull RelativeLayout userMore) {
    this.rootView = rootView;
    this.empty = empty;
    this.llLxr = llLxr;
    this.llOrg = llOrg;
    this.llQz = llQz;
    this.noEmpty = noEmpty;
    this.orgMore = orgMore;
    this.qzMore = qzMore;
    this.rvLxr = rvLxr;
    this.rvQz = rvQz;
    this.rvZzdw = rvZzdw;
    this.txtDwMore = txtDwMore;
    this.txtLxrMore = txtLxrMore;
    this.txtQzMore = txtQzMore;
    this.userMore = userMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to resolve the root's layout attributes. Attachment
    // happens afterwards through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The include is checked first, so if it is absent the exception names empty even when other
      // views are also missing.
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested binding is created as soon as the include is found, before the remaining twelve
      // lookups run. If a later lookup fails, this object is discarded and the exception names
      // that later ID.
      LayoutEmptyViewBinding binding_empty = LayoutEmptyViewBinding.bind(empty);

      // From here on each step sets id, looks the view up, and breaks out on null, so id always
      // names the step that stopped the chain.
      id = R.id.ll_lxr;
      LinearLayout llLxr = ViewBindings.findChildViewById(rootView, id);
      if (llLxr == null) {
        break missingId;
      }

      id = R.id.ll_org;
      LinearLayout llOrg = ViewBindings.findChildViewById(rootView, id);
      if (llOrg == null) {
        break missingId;
      }

      id = R.id.ll_qz;
      LinearLayout llQz = ViewBindings.findChildViewById(rootView, id);
      if (llQz == null) {
        break missingId;
      }

      id = R.id.no_empty;
      NestedScrollView noEmpty = ViewBindings.findChildViewById(rootView, id);
      if (noEmpty == null) {
        break missingId;
      }

      id = R.id.org_more;
      RelativeLayout orgMore = ViewBindings.findChildViewById(rootView, id);
      if (orgMore == null) {
        break missingId;
      }

      id = R.id.qz_more;
      RelativeLayout qzMore = ViewBindings.findChildViewById(rootView, id);
      if (qzMore == null) {
        break missingId;
      }

      id = R.id.rv_lxr;
      RecyclerView rvLxr = ViewBindings.findChildViewById(rootView, id);
      if (rvLxr == null) {
        break missingId;
      }

      id = R.id.rv_qz;
      RecyclerView rvQz = ViewBindings.findChildViewById(rootView, id);
      if (rvQz == null) {
        break missingId;
      }

      id = R.id.rv_zzdw;
      RecyclerView rvZzdw = ViewBindings.findChildViewById(rootView, id);
      if (rvZzdw == null) {
        break missingId;
      }

      id = R.id.txt_dw_more;
      TextView txtDwMore = ViewBindings.findChildViewById(rootView, id);
      if (txtDwMore == null) {
        break missingId;
      }

      id = R.id.txt_lxr_more;
      TextView txtLxrMore = ViewBindings.findChildViewById(rootView, id);
      if (txtLxrMore == null) {
        break missingId;
      }

      id = R.id.txt_qz_more;
      TextView txtQzMore = ViewBindings.findChildViewById(rootView, id);
      if (txtQzMore == null) {
        break missingId;
      }

      id = R.id.user_more;
      RelativeLayout userMore = ViewBindings.findChildViewById(rootView, id);
      if (userMore == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The nested binding, not the raw include
      // view, is what gets stored in the empty field.
      return new FragmentSearchAllBinding((LinearLayout) rootView, binding_empty, llLxr, llOrg,
          llQz, noEmpty, orgMore, qzMore, rvLxr, rvQz, rvZzdw, txtDwMore, txtLxrMore, txtQzMore,
          userMore);
    }
    // Reached only through a break, with id holding the last ID assigned, which is the one whose
    // lookup returned null. That ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
