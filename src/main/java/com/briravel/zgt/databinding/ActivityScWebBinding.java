/*
 * Holds typed references to the views of the activity_sc_web layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which then hand the new root to bind, or passes an already inflated root to bind
 * directly. bind resolves every required child id in a fixed sequence and wraps the error_view
 * subtree in its own LayoutWebErrorViewBinding. Only then does it call the private constructor, so
 * an instance never exists with a missing view. If any id is absent, construction is abandoned and
 * a NullPointerException names the first id that failed.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;
import com.briravel.zgt.customview.AutoViewFlipper;
import com.briravel.zgt.customview.CameraMoveView;
import com.briravel.zgt.customview.MoveRelativeLayout;
import com.briravel.zgt.customview.XCMoveView;

/**
 * Instances are immutable: every field is final and is set once by the private constructor, so a
 * binding reflects the view tree as it stood when bind ran.
 */
public final class ActivityScWebBinding implements ViewBinding {
  /**
   * The outermost RelativeLayout of the layout; bind casts the view it receives to this type, and
   * getRoot hands it back unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RelativeLayout backgroundView1;

  @NonNull
  public final RelativeLayout bannerOuterWrapper;

  @NonNull
  public final ImageView btnBannerClose;

  @NonNull
  public final ImageView btnH5YellowNoticeClose;

  @NonNull
  public final CameraMoveView cameraXcMove;

  @NonNull
  public final RelativeLayout crossBack;

  @NonNull
  public final RelativeLayout crossClose;

  @NonNull
  public final LinearLayout crossContainer;

  @NonNull
  public final RelativeLayout crossTitle;

  @NonNull
  public final TextView crossTitleTxt;

  @NonNull
  public final RelativeLayout customerService;

  /**
   * Not a plain View: the view with id error_view is passed through
   * LayoutWebErrorViewBinding.bind, so the views inside it are reached through this object rather
   * than being looked up here.
   */
  @NonNull
  public final LayoutWebErrorViewBinding errorView;

  @NonNull
  public final RelativeLayout h5YellowNoticeContainer;

  @NonNull
  public final AutoViewFlipper h5YellowNoticeFlipper;

  @NonNull
  public final ImageView h5YellowNoticeIcon;

  @NonNull
  public final MoveRelativeLayout integralButton;

  @NonNull
  public final ImageView ivCrossBack;

  @NonNull
  public final ImageView ivCrossClose;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivRewards;

  @NonNull
  public final ImageView ivScanText;

  @NonNull
  public final ImageView ivSecondText;

  @NonNull
  public final ImageView ivServiceMore;

  @NonNull
  public final LinearLayout llScanText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final XCMoveView movebackIv;

  @NonNull
  public final RelativeLayout serviceMore;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvServiceMore;

  @NonNull
  public final FrameLayout vCameraViewFrame;

  @NonNull
  public final LinearLayout webContentWrapper;

  /**
   * Private so that bind is the only way to build an instance; it stores its arguments without
   * checks and relies on bind having rejected any null beforehand.
   */
  private ActivityScWebBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull RelativeLayout backgroundView1, @NonNull RelativeLayout bannerOuterWrapper,
      @NonNull ImageView btnBannerClose, @NonNull ImageView btnH5YellowNoticeClose,
      @NonNull CameraMoveView cameraXcMove, @NonNull RelativeLayout crossBack,
      @NonNull RelativeLayout crossClose, @NonNull LinearLayout crossContainer,
      @NonNull RelativeLayout crossTitle, @NonNull TextView crossTitleTxt,
      @NonNull RelativeLayout customerService, @NonNull LayoutWebErrorViewBinding errorView,
      @NonNull RelativeLayout h5YellowNoticeContainer,
      @NonNull AutoViewFlipper h5YellowNoticeFlipper, @NonNull ImageView h5YellowNoticeIcon,
      @NonNull MoveRelativeLayout integralButton, @NonNull ImageView ivCrossBack,
      @NonNull ImageView ivCrossClose, @NonNull ImageView ivCustomerService,
      @NonNull ImageView ivRewards, @NonNull ImageView ivScanText, @NonNull ImageView ivSecondText,
      @NonNull ImageView ivServiceMore, @NonNull LinearLayout llScanText,
      @NonNull ProgressBar loadingBar, @NonNull ImageView loadingImg,
      @NonNull LinearLayout loadingView, @NonNull XCMoveView movebackIv,
      @NonNull RelativeLayout serviceMore, @NonNull TextView tvCountdown,
      @NonNull TextView tvServiceMore, @NonNull FrameLayout vCameraViewFrame,
      @NonNull LinearLayout webContentWrapper) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backgroundView1 = backgroundView1;
    this.bannerOuterWrapper = bannerOuterWrapper;
    this.btnBannerClose = btnBannerClose;
    this.btnH5YellowNoticeClose = btnH5YellowNoticeClose;
    this.cameraXcMove = cameraXcMove;
    this.crossBack = crossBack;
    this.crossClose = crossClose;
    this.crossContainer = crossContainer;
    this.crossTitle = crossTitle;
    this.crossTitleTxt = crossTitleTxt;
    this.customerService = customerService;
    this.errorView = errorView;
    this.h5YellowNoticeContainer = h5YellowNoticeContainer;
    this.h5YellowNoticeFlipper = h5YellowNoticeFlipper;
    this.h5YellowNoticeIcon = h5YellowNoticeIcon;
    this.integralButton = integralButton;
    this.ivCrossBack = ivCrossBack;
    this.ivCrossClose = ivCrossClose;
    this.ivCustomerService = ivCustomerService;
    this.ivRewards = ivRewards;
    this.ivScanText = ivScanText;
    this.ivSecondText = ivSecondText;
    this.ivServiceMore = ivServiceMore;
    this.llScanText = llScanText;
    this.loadingBar = loadingBar;
    this.loadingImg = loadingImg;
    this.loadingView = loadingView;
    this.movebackIv = movebackIv;
    this.serviceMore = serviceMore;
    this.tvCountdown = tvCountdown;
    this.tvServiceMore = tvServiceMore;
    this.vCameraViewFrame = vCameraViewFrame;
    this.webContentWrapper = webContentWrapper;
  }

  /**
   * Returns the same root object on every call, as the ViewBinding interface expects.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container; equivalent to calling the three-argument form with null and false.
   */
  @NonNull
  public static ActivityScWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_sc_web, optionally adds the result to parent, then resolves all child views
   * through bind.
   */
  @NonNull
  public static ActivityScWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so that inflate returns the layout's
    // own root rather than parent; parent is still used to compute the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_sc_web, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, otherwise addView is
    // called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Requires a root that is a RelativeLayout containing every required id; it returns a fully
   * populated binding or throws, and never returns a partial one.
   */
  @NonNull
  public static ActivityScWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block is a single exit for all failures: each failed lookup breaks out to the
    // error code below, and only a complete run reaches the return inside.
    missingId: {
      // id is assigned before each lookup so that, at a break, it still holds the id that failed.
      id = R.id.ad_container;
      // findChildViewById searches the root's descendants by id and returns null when none
      // matches; its generic return type lets the result go into a FrameLayout variable without an
      // explicit cast.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.background_view_1;
      RelativeLayout backgroundView1 = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView1 == null) {
        break missingId;
      }

      // If this lookup fails, id still holds R.id.banner_outer_wrapper at the break, so the
      // message names banner_outer_wrapper even though ad_container and background_view_1 were
      // already found; a later missing id such as web_content_wrapper would go unreported in that
      // run.
      id = R.id.banner_outer_wrapper;
      RelativeLayout bannerOuterWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bannerOuterWrapper == null) {
        break missingId;
      }

      id = R.id.btn_banner_close;
      ImageView btnBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerClose == null) {
        break missingId;
      }

      id = R.id.btn_h5_yellow_notice_close;
      ImageView btnH5YellowNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (btnH5YellowNoticeClose == null) {
        break missingId;
      }

      id = R.id.cameraXcMove;
      CameraMoveView cameraXcMove = ViewBindings.findChildViewById(rootView, id);
      if (cameraXcMove == null) {
        break missingId;
      }

      id = R.id.cross_back;
      RelativeLayout crossBack = ViewBindings.findChildViewById(rootView, id);
      if (crossBack == null) {
        break missingId;
      }

      id = R.id.cross_close;
      RelativeLayout crossClose = ViewBindings.findChildViewById(rootView, id);
      if (crossClose == null) {
        break missingId;
      }

      id = R.id.cross_container;
      LinearLayout crossContainer = ViewBindings.findChildViewById(rootView, id);
      if (crossContainer == null) {
        break missingId;
      }

      id = R.id.cross_title;
      RelativeLayout crossTitle = ViewBindings.findChildViewById(rootView, id);
      if (crossTitle == null) {
        break missingId;
      }

      id = R.id.cross_title_txt;
      TextView crossTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (crossTitleTxt == null) {
        break missingId;
      }

      id = R.id.customer_service;
      RelativeLayout customerService = ViewBindings.findChildViewById(rootView, id);
      if (customerService == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Only after error_view itself is found is it passed to LayoutWebErrorViewBinding.bind,
      // which resolves the views inside it; the constructor receives that nested binding, not the
      // raw view.
      LayoutWebErrorViewBinding binding_errorView = LayoutWebErrorViewBinding.bind(errorView);

      id = R.id.h5_yellow_notice_container;
      RelativeLayout h5YellowNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (h5YellowNoticeContainer == null) {
        break missingId;
      }

      id = R.id.h5_yellow_notice_flipper;
      AutoViewFlipper h5YellowNoticeFlipper = ViewBindings.findChildViewById(rootView, id);
      if (h5YellowNoticeFlipper == null) {
        break missingId;
      }

      id = R.id.h5_yellow_notice_icon;
      ImageView h5YellowNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (h5YellowNoticeIcon == null) {
        break missingId;
      }

      id = R.id.integralButton;
      MoveRelativeLayout integralButton = ViewBindings.findChildViewById(rootView, id);
      if (integralButton == null) {
        break missingId;
      }

      id = R.id.iv_cross_back;
      ImageView ivCrossBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossBack == null) {
        break missingId;
      }

      id = R.id.iv_cross_close;
      ImageView ivCrossClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossClose == null) {
        break missingId;
      }

      id = R.id.iv_customer_service;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_rewards;
      ImageView ivRewards = ViewBindings.findChildViewById(rootView, id);
      if (ivRewards == null) {
        break missingId;
      }

      id = R.id.iv_scan_text;
      ImageView ivScanText = ViewBindings.findChildViewById(rootView, id);
      if (ivScanText == null) {
        break missingId;
      }

      id = R.id.iv_second_text;
      ImageView ivSecondText = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondText == null) {
        break missingId;
      }

      id = R.id.iv_service_more;
      ImageView ivServiceMore = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceMore == null) {
        break missingId;
      }

      id = R.id.ll_scan_text;
      LinearLayout llScanText = ViewBindings.findChildViewById(rootView, id);
      if (llScanText == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.moveback_iv;
      XCMoveView movebackIv = ViewBindings.findChildViewById(rootView, id);
      if (movebackIv == null) {
        break missingId;
      }

      id = R.id.service_more;
      RelativeLayout serviceMore = ViewBindings.findChildViewById(rootView, id);
      if (serviceMore == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_service_more;
      TextView tvServiceMore = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMore == null) {
        break missingId;
      }

      id = R.id.vCameraViewFrame;
      FrameLayout vCameraViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (vCameraViewFrame == null) {
        break missingId;
      }

      id = R.id.web_content_wrapper;
      LinearLayout webContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (webContentWrapper == null) {
        break missingId;
      }

      // Arguments are positional and many share a type such as ImageView or RelativeLayout, so
      // swapping two of them still compiles but binds fields to the wrong views; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityScWebBinding((RelativeLayout) rootView, adContainer, backgroundView1,
          bannerOuterWrapper, btnBannerClose, btnH5YellowNoticeClose, cameraXcMove, crossBack,
          crossClose, crossContainer, crossTitle, crossTitleTxt, customerService, binding_errorView,
          h5YellowNoticeContainer, h5YellowNoticeFlipper, h5YellowNoticeIcon, integralButton,
          ivCrossBack, ivCrossClose, ivCustomerService, ivRewards, ivScanText, ivSecondText,
          ivServiceMore, llScanText, loadingBar, loadingImg, loadingView, movebackIv, serviceMore,
          tvCountdown, tvServiceMore, vCameraViewFrame, webContentWrapper);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers of bind and
    // inflate are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
