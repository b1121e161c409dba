/*
 * Holds typed references to the views of the fragment_notify_chat layout, whose root is a
 * FrameLayout. The inflate overloads build that tree and hand its root to bind. bind looks up each
 * required child by id in a fixed order and then either constructs the holder or throws on the
 * first absent id. The entry empty is an included layout, so the holder keeps a nested
 * LayoutEmptyViewBinding for it instead of a raw view. After construction every public field
 * points into the same view tree that getRoot returns.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLEditText;
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class FragmentNotifyChatBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as FrameLayout; the cast in bind is what guarantees
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView address;

  @NonNull
  public final ImageView back;

  @NonNull
  public final BLTextView calNum;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the result of LayoutEmptyViewBinding.bind applied to the view with id empty, not that
   * view itself.
   */
  @NonNull
  public final LayoutEmptyViewBinding empty;

  @NonNull
  public final RelativeLayout handle;

  @NonNull
  public final ImageView handleImg;

  @NonNull
  public final TextView handleTxt;

  @NonNull
  public final ImageView imgTzgg;

  @NonNull
  public final BLLinearLayout llLeft;

  @NonNull
  public final ImageView meeting;

  @NonNull
  public final BLTextView msgNum;

  @NonNull
  public final RelativeLayout pin;

  @NonNull
  public final ImageView pinImg;

  @NonNull
  public final BLTextView pinNum;

  @NonNull
  public final TextView pinTxt;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final BLEditText searchEt;

  @NonNull
  public final LinearLayout searchVoice;

  @NonNull
  public final ImageView syyd;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final RelativeLayout todo;

  @NonNull
  public final ImageView todoImg;

  @NonNull
  public final TextView todoTxt;

  @NonNull
  public final TextView txtTzgg;

  @NonNull
  public final RelativeLayout tzgg;

  /**
   * Private, so bind is the only way to create an instance. Its 26 views and one nested binding
   * were all found non-null there, and the constructor only stores them.
   */
  private FragmentNotifyChatBinding(@NonNull FrameLayout rootView, @NonNull ImageView add,
      @NonNull ImageView address, @NonNull ImageView back, @NonNull BLTextView calNum,
      @NonNull FrameLayout container, @NonNull LayoutEmptyViewBinding empty,
      @NonNull RelativeLayout handle, @NonNull ImageView handleImg, @NonNull TextView handleTxt,
      @NonNull ImageView imgTzgg, @NonNull BLLinearLayout llLeft, @NonNull ImageView meeting,
      @NonNull BLTextView msgNum, @NonNull RelativeLayout pin, @NonNull ImageView pinImg,
      @NonNull BLTextView pinNum, @NonNull TextView pinTxt, @NonNull ImageView searchCancel,
      @NonNull BLEditText searchEt, @NonNull LinearLayout searchVoice, @NonNull ImageView syyd,
      @NonNull TextView titleName, @NonNull RelativeLayout todo, @NonNull ImageView todoImg,
      @NonNull TextView todoTxt, @NonNull TextView txtTzgg, @NonNull RelativeLayout tzgg) {
    this.rootView = rootView;
    this.add = add;
    this.address = address;
    this.back = back;
    this.calNum = calNum;
    this.container = container;
    this.empty = empty;
    this.handle = handle;
    this.handleImg = handleImg;
    this.handleTxt = handleTxt;
    this.imgTzgg = imgTzgg;
    this.llLeft = llLeft;
    this.meeting = meeting;
    this.msgNum = msgNum;
    this.pin = pin;
    this.pinImg = pinImg;
    this.pinNum = pinNum;
    this.pinTxt = pinTxt;
    this.searchCancel = searchCancel;
    this.searchEt = searchEt;
    this.searchVoice = searchVoice;
    this.syyd = syyd;
    this.titleName = titleName;
    this.todo = todo;
    this.todoImg = todoImg;
    this.todoTxt = todoTxt;
    this.txtTzgg = txtTzgg;
    this.tzgg = tzgg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout params are not resolved against a container and
   * nothing is attached.
   */
  @NonNull
  public static FragmentNotifyChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it without a
   * check.
   */
  @NonNull
  public static FragmentNotifyChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // parent rather than the inflated root, and bind would search and cast the wrong view. The
    // explicit addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_notify_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifyChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, and only the first absent one is reported. The names mix
      // snake_case and camelCase (calNum, msgNum, pinNum, titleName) and must match the layout
      // exactly.
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.address;
      ImageView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.calNum;
      BLTextView calNum = ViewBindings.findChildViewById(rootView, id);
      if (calNum == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty;
      // Typed as plain View because the found view is only handed to the nested binding below.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises propagates
      // from here before handle and the later ids are checked.
      LayoutEmptyViewBinding binding_empty = LayoutEmptyViewBinding.bind(empty);

      id = R.id.handle;
      RelativeLayout handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.handle_img;
      ImageView handleImg = ViewBindings.findChildViewById(rootView, id);
      if (handleImg == null) {
        break missingId;
      }

      id = R.id.handle_txt;
      TextView handleTxt = ViewBindings.findChildViewById(rootView, id);
      if (handleTxt == null) {
        break missingId;
      }

      id = R.id.img_tzgg;
      ImageView imgTzgg = ViewBindings.findChildViewById(rootView, id);
      if (imgTzgg == null) {
        break missingId;
      }

      id = R.id.ll_left;
      BLLinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.meeting;
      ImageView meeting = ViewBindings.findChildViewById(rootView, id);
      if (meeting == null) {
        break missingId;
      }

      id = R.id.msgNum;
      BLTextView msgNum = ViewBindings.findChildViewById(rootView, id);
      if (msgNum == null) {
        break missingId;
      }

      id = R.id.pin;
      RelativeLayout pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pin_img;
      ImageView pinImg = ViewBindings.findChildViewById(rootView, id);
      if (pinImg == null) {
        break missingId;
      }

      id = R.id.pinNum;
      BLTextView pinNum = ViewBindings.findChildViewById(rootView, id);
      if (pinNum == null) {
        break missingId;
      }

      id = R.id.pin_txt;
      TextView pinTxt = ViewBindings.findChildViewById(rootView, id);
      if (pinTxt == null) {
        break missingId;
      }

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

      id = R.id.search_voice;
      LinearLayout searchVoice = ViewBindings.findChildViewById(rootView, id);
      if (searchVoice == null) {
        break missingId;
      }

      id = R.id.syyd;
      ImageView syyd = ViewBindings.findChildViewById(rootView, id);
      if (syyd == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.todo;
      RelativeLayout todo = ViewBindings.findChildViewById(rootView, id);
      if (todo == null) {
        break missingId;
      }

      id = R.id.todo_img;
      ImageView todoImg = ViewBindings.findChildViewById(rootView, id);
      if (todoImg == null) {
        break missingId;
      }

      id = R.id.todo_txt;
      TextView todoTxt = ViewBindings.findChildViewById(rootView, id);
      if (todoTxt == null) {
        break missingId;
      }

      id = R.id.txt_tzgg;
      TextView txtTzgg = ViewBindings.findChildViewById(rootView, id);
      if (txtTzgg == null) {
        break missingId;
      }

      id = R.id.tzgg;
      RelativeLayout tzgg = ViewBindings.findChildViewById(rootView, id);
      if (tzgg == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. The cast runs only once every lookup succeeded, so a wrong
      // root type throws ClassCastException rather than the missing-view error.
      return new FragmentNotifyChatBinding((FrameLayout) rootView, add, address, back, calNum,
          container, binding_empty, handle, handleImg, handleTxt, imgTzgg, llLeft, meeting, msgNum,
          pin, pinImg, pinNum, pinTxt, searchCancel, searchEt, searchVoice, syyd, titleName, todo,
          todoImg, todoTxt, txtTzgg, tzgg);
    }
    // id keeps the value from its last assignment before the break, so getResourceName yields that
    // id's package:type/name form. For example, if only search_et is missing, the message names
    // search_et, not tzgg.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as NullPointerException, so a caller that wants to handle a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
