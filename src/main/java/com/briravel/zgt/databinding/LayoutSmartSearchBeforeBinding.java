/*
 * Binds layout_smart_search_before, a LinearLayout holding several groups of lists, headers, icons
 * and dividers, to one object with a final field per view. bind casts the root once and then
 * resolves nineteen children in the order their fields are declared. The first absent id stops the
 * search and is reported in a NullPointerException. The root is exposed twice, through getRoot and
 * as activityRootView, because bind passes the same cast root for both instead of searching for
 * it.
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

import com.briravel.zgt.R;

public final class LayoutSmartSearchBeforeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView. bind never looks it up, so it can never be the missing view, and
   * the child search, which skips the root, could not find it anyway.
   */
  @NonNull
  public final LinearLayout activityRootView;

  @NonNull
  public final ImageView deleteGuessImg;

  @NonNull
  public final ImageView deleteImg;

  /**
   * Declared as a RelativeLayout, not an ImageView, and bind looks it up with that type;
   * ivExtendImg below holds a separate ImageView.
   */
  @NonNull
  public final RelativeLayout extendImg;

  @NonNull
  public final ImageView guessIcon;

  @NonNull
  public final RelativeLayout guessLayout;

  /**
   * The guess, hot and news groups each pair a layout with an icon, and guess and news also own a
   * RecyclerView; all of them are required by bind like every other field.
   */
  @NonNull
  public final RecyclerView guessRvList;

  @NonNull
  public final TextView guessSearchTxt;

  @NonNull
  public final RelativeLayout historyLayout;

  @NonNull
  public final View historyLine;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final ImageView hotIcon;

  @NonNull
  public final RelativeLayout hotLayout;

  @NonNull
  public final View hotLine;

  @NonNull
  public final ImageView ivExtendImg;

  @NonNull
  public final ImageView newsIcon;

  @NonNull
  public final RelativeLayout newsLayout;

  @NonNull
  public final RecyclerView newsRvList;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Receives views already resolved; when called from bind, the first two arguments are the same
   * LinearLayout.
   */
  private LayoutSmartSearchBeforeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRootView, @NonNull ImageView deleteGuessImg,
      @NonNull ImageView deleteImg, @NonNull RelativeLayout extendImg,
      @NonNull ImageView guessIcon, @NonNull RelativeLayout guessLayout,
      @NonNull RecyclerView guessRvList, @NonNull TextView guessSearchTxt,
      @NonNull RelativeLayout historyLayout, @NonNull View historyLine, @NonNull TextView historyTv,
      @NonNull ImageView hotIcon, @NonNull RelativeLayout hotLayout, @NonNull View hotLine,
      @NonNull ImageView ivExtendImg, @NonNull ImageView newsIcon,
      @NonNull RelativeLayout newsLayout, @NonNull RecyclerView newsRvList,
      @NonNull RecyclerView rvHistoryList, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.deleteGuessImg = deleteGuessImg;
    this.deleteImg = deleteImg;
    this.extendImg = extendImg;
    this.guessIcon = guessIcon;
    this.guessLayout = guessLayout;
    this.guessRvList = guessRvList;
    this.guessSearchTxt = guessSearchTxt;
    this.historyLayout = historyLayout;
    this.historyLine = historyLine;
    this.historyTv = historyTv;
    this.hotIcon = hotIcon;
    this.hotLayout = hotLayout;
    this.hotLine = hotLine;
    this.ivExtendImg = ivExtendImg;
    this.newsIcon = newsIcon;
    this.newsLayout = newsLayout;
    this.newsRvList = newsRvList;
    this.rvHistoryList = rvHistoryList;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartSearchBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartSearchBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root manually afterwards, so the binding always wraps the
    // layout's own LinearLayout; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_smart_search_before, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartSearchBeforeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child exists, and no missing-id message is produced.
      LinearLayout root = (LinearLayout) rootView;

      // Each step records its id first; on a null result the break carries that id out. Order
      // matters only for the message: with guess_icon and news_layout both absent, guess_icon is
      // reported.
      id = R.id.delete_guess_img;
      ImageView deleteGuessImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteGuessImg == null) {
        break missingId;
      }

      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.extend_img;
      // findChildViewById assigns its result to the declared type, so a view of another class
      // under extend_img throws ClassCastException instead of counting as missing.
      RelativeLayout extendImg = ViewBindings.findChildViewById(rootView, id);
      if (extendImg == null) {
        break missingId;
      }

      id = R.id.guess_icon;
      ImageView guessIcon = ViewBindings.findChildViewById(rootView, id);
      if (guessIcon == null) {
        break missingId;
      }

      id = R.id.guess_layout;
      RelativeLayout guessLayout = ViewBindings.findChildViewById(rootView, id);
      if (guessLayout == null) {
        break missingId;
      }

      id = R.id.guess_rv_list;
      RecyclerView guessRvList = ViewBindings.findChildViewById(rootView, id);
      if (guessRvList == null) {
        break missingId;
      }

      id = R.id.guess_search_txt;
      TextView guessSearchTxt = ViewBindings.findChildViewById(rootView, id);
      if (guessSearchTxt == null) {
        break missingId;
      }

      id = R.id.history_layout;
      RelativeLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_line;
      View historyLine = ViewBindings.findChildViewById(rootView, id);
      if (historyLine == null) {
        break missingId;
      }

      id = R.id.history_tv;
      TextView historyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.hot_icon;
      ImageView hotIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotIcon == null) {
        break missingId;
      }

      id = R.id.hot_layout;
      RelativeLayout hotLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotLayout == null) {
        break missingId;
      }

      id = R.id.hot_line;
      View hotLine = ViewBindings.findChildViewById(rootView, id);
      if (hotLine == null) {
        break missingId;
      }

      id = R.id.iv_extend_img;
      ImageView ivExtendImg = ViewBindings.findChildViewById(rootView, id);
      if (ivExtendImg == null) {
        break missingId;
      }

      id = R.id.news_icon;
      ImageView newsIcon = ViewBindings.findChildViewById(rootView, id);
      if (newsIcon == null) {
        break missingId;
      }

      id = R.id.news_layout;
      RelativeLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.news_rv_list;
      RecyclerView newsRvList = ViewBindings.findChildViewById(rootView, id);
      if (newsRvList == null) {
        break missingId;
      }

      id = R.id.rv_history_list;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null; root appears twice, as the
      // binding's root and as activityRootView.
      return new LayoutSmartSearchBeforeBinding(root, root, deleteGuessImg, deleteImg, extendImg,
          guessIcon, guessLayout, guessRvList, guessSearchTxt, historyLayout, historyLine,
          historyTv, hotIcon, hotLayout, hotLine, ivExtendImg, newsIcon, newsLayout, newsRvList,
          rvHistoryList, rvList);
    }
    // Only reached after a break; the message reads like Missing required view with ID:
    // com.briravel.zgt:id/hot_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
