/*
 * Gives typed access to the views of the activity_search layout, whose root is a LinearLayout. The
 * inflate methods create the layout and pass its root to bind, which checks each required id in
 * turn and builds the binding only when all are present. Two regions, search_before and
 * search_result, are wrapped in their own nested bindings. The root itself is exposed a second
 * time as activityRootView.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLEditText;
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

/**
 * Each field is final and is filled once through the private constructor, which only bind calls.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the very same object as rootView; bind takes it from the cast root rather than from
   * a lookup, so it can never cause a missing-id failure.
   */
  @NonNull
  public final LinearLayout activityRootView;

  /**
   * 返回按钮区域
   */
  @NonNull
  public final RelativeLayout backLayout;

  /**
   * 通用标题栏父容器
   */
  @NonNull
  public final LinearLayout commonTitleParent;

  /**
   * Kept as a plain View because bind stores it without narrowing it to a more specific type.
   */
  @NonNull
  public final View headView;

  @NonNull
  public final BLLinearLayout llLeft;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final RelativeLayout progressBg;

  /**
   * A nested binding for the view with id search_before, created inside bind once that view has
   * been found.
   */
  @NonNull
  public final LayoutSearchBeforeNewBinding searchBefore;

  @NonNull
  public final ImageView searchCancel;

  /**
   * 搜索输入框
   */
  @NonNull
  public final BLEditText searchEt;

  /**
   * 搜索结果内容
   */
  @NonNull
  public final LayoutSearchResultNewBinding searchResult;

  /**
   * 语音搜索按钮
   */
  @NonNull
  public final LinearLayout searchVoice;

  @NonNull
  public final RelativeLayout titleLayout;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRootView, @NonNull RelativeLayout backLayout,
      @NonNull LinearLayout commonTitleParent, @NonNull View headView,
      @NonNull BLLinearLayout llLeft, @NonNull ImageView progress,
      @NonNull RelativeLayout progressBg, @NonNull LayoutSearchBeforeNewBinding searchBefore,
      @NonNull ImageView searchCancel, @NonNull BLEditText searchEt,
      @NonNull LayoutSearchResultNewBinding searchResult, @NonNull LinearLayout searchVoice,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.backLayout = backLayout;
    this.commonTitleParent = commonTitleParent;
    this.headView = headView;
    this.llLeft = llLeft;
    this.progress = progress;
    this.progressBg = progressBg;
    this.searchBefore = searchBefore;
    this.searchCancel = searchCancel;
    this.searchEt = searchEt;
    this.searchResult = searchResult;
    this.searchVoice = searchVoice;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root; parent only supplies layout
    // parameters, and attaching happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast comes first and throws ClassCastException, not the missing-id error, if the root
      // is not a LinearLayout.
      LinearLayout activityRootView = (LinearLayout) rootView;
      // id is set before every lookup so that a break leaves it holding the id that was not found;
      // a missing title_layout, for example, is reported only after all earlier lookups succeeded.
      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.common_title_parent;
      LinearLayout commonTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleParent == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.ll_left;
      BLLinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      RelativeLayout progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.search_before;
      View searchBefore = ViewBindings.findChildViewById(rootView, id);
      if (searchBefore == null) {
        break missingId;
      }
      // search_before is resolved in two steps: the raw view is found and null-checked above, then
      // LayoutSearchBeforeNewBinding.bind resolves the views inside it.
      LayoutSearchBeforeNewBinding binding_searchBefore = LayoutSearchBeforeNewBinding.bind(searchBefore);

      id = R.id.search_cancel;
      ImageView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_et;
      BLEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_result;
      View searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }
      // Same two-step pattern as search_before; the constructor receives this nested binding, not
      // the View found above.
      LayoutSearchResultNewBinding binding_searchResult = LayoutSearchResultNewBinding.bind(searchResult);

      id = R.id.search_voice;
      LinearLayout searchVoice = ViewBindings.findChildViewById(rootView, id);
      if (searchVoice == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // rootView and activityRootView receive the same object, one as the root returned by getRoot
      // and one as a public field.
      return new ActivitySearchBinding((LinearLayout) rootView, activityRootView, backLayout,
          commonTitleParent, headView, llLeft, progress, progressBg, binding_searchBefore,
          searchCancel, searchEt, binding_searchResult, searchVoice, titleLayout);
    }
    // Reached only after a break; the numeric id is converted to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
