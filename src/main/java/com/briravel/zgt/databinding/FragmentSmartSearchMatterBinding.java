/*
 * Holds typed references to the views of the fragment_smart_search_matter layout, which is rooted
 * at a LinearLayout. Both inflate overloads build the view tree and pass its top view to bind.
 * bind finds nine child views by id, in field order, and hands them with the root to the private
 * constructor. After that, all fields are final and non-null; a layout missing any id makes bind
 * throw a NullPointerException naming the first missing one.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class FragmentSmartSearchMatterBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaBg;

  @NonNull
  public final ImageView areaIcon;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleBg;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentSmartSearchMatterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaBg, @NonNull ImageView areaIcon, @NonNull TextView areaName,
      @NonNull RelativeLayout empty, @NonNull ImageView icon,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv, @NonNull TextView title,
      @NonNull LinearLayout titleBg) {
    this.rootView = rootView;
    this.areaBg = areaBg;
    this.areaIcon = areaIcon;
    this.areaName = areaName;
    this.empty = empty;
    this.icon = icon;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.title = title;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartSearchMatterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartSearchMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout's own top view, and parent, if any,
    // only supplies layout params here. Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_search_matter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartSearchMatterBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it names the view that was not found.
    int id;
    // Each failed check leaves this block early. For example, if areaName is missing, areaBg and
    // areaIcon were already found but are discarded, and the message reports areaName.
    missingId: {
      id = R.id.areaBg;
      LinearLayout areaBg = ViewBindings.findChildViewById(rootView, id);
      if (areaBg == null) {
        break missingId;
      }

      id = R.id.areaIcon;
      ImageView areaIcon = ViewBindings.findChildViewById(rootView, id);
      if (areaIcon == null) {
        break missingId;
      }

      id = R.id.areaName;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBg;
      LinearLayout titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is some other view type.
      return new FragmentSmartSearchMatterBinding((LinearLayout) rootView, areaBg, areaIcon,
          areaName, empty, icon, refreshLayout, rv, title, titleBg);
    }
    // getResourceName gives the package:type/entry form of the id, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
