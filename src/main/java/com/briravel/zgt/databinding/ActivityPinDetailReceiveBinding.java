/*
 * Binds the views of layout activity_pin_detail_receive to typed final fields. Both inflate
 * overloads build the layout and hand its root to bind. bind looks up nineteen child ids one at a
 * time and, only when all are found, passes them into the private constructor with the root cast
 * to LinearLayout. The first id that is not found ends the lookups and raises a
 * NullPointerException naming it, so a returned binding never holds a null view. A binding keeps
 * no state beyond these references and does nothing to the views it holds.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLButton;
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

/**
 * A view binding for the layout file "activity_pin_detail_receive.xml".
 */
public final class ActivityPinDetailReceiveBinding implements ViewBinding {
  /**
   * The "content view" for this binding. This is the outermost View instance defined in the layout
   * file.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so it refers to the same
   * view for the life of the binding; binding a new root takes a new call to bind.
   */
  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final TextView checkReceive;

  @NonNull
  public final TextView content;

  /**
   * Declared as EditText, so if the view under R.id.editLeave were some other type, the assignment
   * in bind would fail with a ClassCastException rather than report a missing view.
   */
  @NonNull
  public final EditText editLeave;

  @NonNull
  public final LinearLayout fileBg;

  @NonNull
  public final TextView fileNum;

  @NonNull
  public final ImageView head;

  /**
   * Held as BLButton, the same type as sendLeave, so callers reach that class's own methods
   * without a cast.
   */
  @NonNull
  public final BLButton huizhi;

  @NonNull
  public final TextView leaveNum;

  @NonNull
  public final LinearLayout msgBg;

  @NonNull
  public final TextView msgNum;

  @NonNull
  public final TextView name;

  /**
   * The three RecyclerView fields are handed over bare: nothing here sets an adapter or layout
   * manager on them.
   */
  @NonNull
  public final RecyclerView recyclerViewFile;

  @NonNull
  public final RecyclerView recyclerViewLeave;

  @NonNull
  public final RecyclerView recyclerViewOptions;

  @NonNull
  public final BLButton sendLeave;

  @NonNull
  public final BLLinearLayout sendLeaveBg;

  @NonNull
  public final TextView time;

  private ActivityPinDetailReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull TextView appTitleName,
      @NonNull TextView checkReceive, @NonNull TextView content, @NonNull EditText editLeave,
      @NonNull LinearLayout fileBg, @NonNull TextView fileNum, @NonNull ImageView head,
      @NonNull BLButton huizhi, @NonNull TextView leaveNum, @NonNull LinearLayout msgBg,
      @NonNull TextView msgNum, @NonNull TextView name, @NonNull RecyclerView recyclerViewFile,
      @NonNull RecyclerView recyclerViewLeave, @NonNull RecyclerView recyclerViewOptions,
      @NonNull BLButton sendLeave, @NonNull BLLinearLayout sendLeaveBg, @NonNull TextView time) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appTitleName = appTitleName;
    this.checkReceive = checkReceive;
    this.content = content;
    this.editLeave = editLeave;
    this.fileBg = fileBg;
    this.fileNum = fileNum;
    this.head = head;
    this.huizhi = huizhi;
    this.leaveNum = leaveNum;
    this.msgBg = msgBg;
    this.msgNum = msgNum;
    this.name = name;
    this.recyclerViewFile = recyclerViewFile;
    this.recyclerViewLeave = recyclerViewLeave;
    this.recyclerViewOptions = recyclerViewOptions;
    this.sendLeave = sendLeave;
    this.sendLeaveBg = sendLeaveBg;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root object that was passed to bind, already cast to LinearLayout, not a new
    // lookup.
    return rootView;
  }

  @NonNull
  public static ActivityPinDetailReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinDetailReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; the parent, if given, only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_pin_detail_receive, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinDetailReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed check breaks out of this labeled block, skipping the constructor call and falling
    // through to the throw below; lookups run in the order written, so when several views are
    // absent only the earliest one is reported.
    missingId: {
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

      id = R.id.checkReceive;
      TextView checkReceive = ViewBindings.findChildViewById(rootView, id);
      if (checkReceive == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.editLeave;
      EditText editLeave = ViewBindings.findChildViewById(rootView, id);
      if (editLeave == null) {
        break missingId;
      }

      id = R.id.fileBg;
      LinearLayout fileBg = ViewBindings.findChildViewById(rootView, id);
      if (fileBg == null) {
        break missingId;
      }

      id = R.id.fileNum;
      TextView fileNum = ViewBindings.findChildViewById(rootView, id);
      if (fileNum == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.huizhi;
      BLButton huizhi = ViewBindings.findChildViewById(rootView, id);
      if (huizhi == null) {
        break missingId;
      }

      id = R.id.leaveNum;
      TextView leaveNum = ViewBindings.findChildViewById(rootView, id);
      if (leaveNum == null) {
        break missingId;
      }

      id = R.id.msgBg;
      LinearLayout msgBg = ViewBindings.findChildViewById(rootView, id);
      if (msgBg == null) {
        break missingId;
      }

      id = R.id.msgNum;
      TextView msgNum = ViewBindings.findChildViewById(rootView, id);
      if (msgNum == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerViewFile;
      RecyclerView recyclerViewFile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFile == null) {
        break missingId;
      }

      id = R.id.recyclerViewLeave;
      RecyclerView recyclerViewLeave = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLeave == null) {
        break missingId;
      }

      id = R.id.recyclerViewOptions;
      RecyclerView recyclerViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOptions == null) {
        break missingId;
      }

      id = R.id.sendLeave;
      BLButton sendLeave = ViewBindings.findChildViewById(rootView, id);
      if (sendLeave == null) {
        break missingId;
      }

      id = R.id.sendLeaveBg;
      BLLinearLayout sendLeaveBg = ViewBindings.findChildViewById(rootView, id);
      if (sendLeaveBg == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, but it is reached
      // only after all nineteen lookups succeed, so a missing child is reported ahead of a wrong
      // root type.
      return new ActivityPinDetailReceiveBinding((LinearLayout) rootView, appBack, appTitleName,
          checkReceive, content, editLeave, fileBg, fileNum, head, huizhi, leaveNum, msgBg, msgNum,
          name, recyclerViewFile, recyclerViewLeave, recyclerViewOptions, sendLeave, sendLeaveBg,
          time);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, if
    // fileBg were absent, the five lookups before it succeed, id holds R.id.fileBg, and the
    // message ends with ":id/fileBg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
