/*
 * Binds a RelativeLayout screen holding a back control, a title, two scroll containers, two
 * RecyclerViews and a search bar built from a BLRelativeLayout, an icon and a text view. The
 * inflate overloads build the tree and pass its root to bind. bind looks up eleven children in a
 * fixed order, then hands the found views and the root to the private constructor. It stops at the
 * first id that is not found and throws a NullPointerException naming that id, so a layout edit
 * that drops or renames any of these ids fails when the screen is bound rather than later. The
 * root view is stored twice, once as the root and once as the autoRelativeLayout field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.CustomScrollView;

public final class ActivityMoreServiceNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final TextView appTitleName;

  /**
   * Holds the same object that getRoot returns, because bind assigns the root view itself here
   * instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout autoRelativeLayout;

  @NonNull
  public final RelativeLayout autoRelativeLayoutCopy;

  @NonNull
  public final CustomScrollView customScrollView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final RelativeLayout head2;

  @NonNull
  public final RecyclerView rvListAll;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final BLRelativeLayout searchLayout;

  @NonNull
  public final TextView searchTxt;

  @NonNull
  public final NestedScrollView tabCustomScroll;

  @NonNull
  public final RecyclerView tabLayoutRecycler;

  private ActivityMoreServiceNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull TextView appTitleName,
      @NonNull RelativeLayout autoRelativeLayout,
      @NonNull RelativeLayout autoRelativeLayoutCopy, @NonNull CustomScrollView customScrollView,
      @NonNull LinearLayout head, @NonNull RelativeLayout head2, @NonNull RecyclerView rvListAll,
      @NonNull ImageView searchIcon, @NonNull BLRelativeLayout searchLayout,
      @NonNull TextView searchTxt, @NonNull NestedScrollView tabCustomScroll,
      @NonNull RecyclerView tabLayoutRecycler) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appTitleName = appTitleName;
    this.autoRelativeLayout = autoRelativeLayout;
    this.autoRelativeLayoutCopy = autoRelativeLayoutCopy;
    this.customScrollView = customScrollView;
    this.head = head;
    this.head2 = head2;
    this.rvListAll = rvListAll;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.searchTxt = searchTxt;
    this.tabCustomScroll = tabCustomScroll;
    this.tabLayoutRecycler = tabLayoutRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreServiceNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached tree that the caller must
    // place itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreServiceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root view, which bind needs;
    // adding it to the parent is done by hand below.
    View root = inflater.inflate(R.layout.activity_more_service_new, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException, so the
    // two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreServiceNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block to the throw below; only a full run through all
    // the checks reaches the constructor.
    missingId: {
      // id is set before each lookup so the error message can name the view that was not found;
      // findChildViewById returns null when nothing under rootView has that id.
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_title_name;
      TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
      if (appTitleName == null) {
        break missingId;
      }

      // No lookup and no null check for this view: the root is cast and reused, so a
      // non-RelativeLayout root fails here with ClassCastException.
      RelativeLayout autoRelativeLayout = (RelativeLayout) rootView;

      // The lookups run in a fixed order and the first one that fails wins: if both head and
      // search_txt were absent, the message would name head, because it is checked first.
      id = R.id.autoRelativeLayoutCopy;
      RelativeLayout autoRelativeLayoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (autoRelativeLayoutCopy == null) {
        break missingId;
      }

      id = R.id.customScrollView;
      CustomScrollView customScrollView = ViewBindings.findChildViewById(rootView, id);
      if (customScrollView == null) {
        break missingId;
      }

      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head2;
      RelativeLayout head2 = ViewBindings.findChildViewById(rootView, id);
      if (head2 == null) {
        break missingId;
      }

      id = R.id.rv_list_all;
      RecyclerView rvListAll = ViewBindings.findChildViewById(rootView, id);
      if (rvListAll == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // The search container is typed as a BLRelativeLayout, so the view with this id in the
      // layout must be of that class for the typed result to hold.
      BLRelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_txt;
      TextView searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      id = R.id.tab_custom_scroll;
      NestedScrollView tabCustomScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabCustomScroll == null) {
        break missingId;
      }

      id = R.id.tab_layout_recycler;
      RecyclerView tabLayoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRecycler == null) {
        break missingId;
      }

      // Both the first and fourth arguments are the same root view, matching the reuse of the root
      // for autoRelativeLayout above.
      return new ActivityMoreServiceNewBinding((RelativeLayout) rootView, appBack, appTitleName,
          autoRelativeLayout, autoRelativeLayoutCopy, customScrollView, head, head2, rvListAll,
          searchIcon, searchLayout, searchTxt, tabCustomScroll, tabLayoutRecycler);
    }
    // Reached only after a break, when id holds the last id tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
