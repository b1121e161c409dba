/*
 * Binds the views of the activity_legal_register layout to typed fields so callers need not look
 * up each view themselves. Callers either use inflate, which builds the layout and passes its root
 * to bind, or call bind on an already inflated root. bind looks up 23 child views in a fixed order
 * and stops at the first one that is missing. It then throws with that view's resource name, so no
 * binding ever exists with a null field. The root must be a FrameLayout, because bind casts it to
 * one.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLCheckBox;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

/**
 * Each public field is final and set once by the private constructor, so callers read them
 * directly without null checks.
 */
public final class ActivityLegalRegisterBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout because bind casts the root to that type; callers get it
   * back through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  @NonNull
  public final RelativeLayout appTitle;

  @NonNull
  public final TextView appTitleName;

  /**
   * findChildViewById is generic, so Java inserts a cast at this assignment; a view of another
   * type under this id throws ClassCastException here, not null.
   */
  @NonNull
  public final BLCheckBox checked;

  @NonNull
  public final RelativeLayout checkedBg;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final EditText legalCard;

  @NonNull
  public final EditText legalCode;

  @NonNull
  public final EditText legalCom;

  @NonNull
  public final ImageView legalIconSee;

  @NonNull
  public final ImageView legalIconSeeSure;

  @NonNull
  public final EditText legalMsg;

  @NonNull
  public final EditText legalName;

  @NonNull
  public final EditText legalPhone;

  @NonNull
  public final EditText legalPwd;

  @NonNull
  public final EditText legalPwdSure;

  @NonNull
  public final BLTextView legalSend;

  @NonNull
  public final EditText legalStyle;

  @NonNull
  public final ImageView legalStyleGo;

  @NonNull
  public final LinearLayout llLegal;

  @NonNull
  public final TextView registBtn;

  @NonNull
  public final TextView txtAgree;

  /**
   * Private, so the only way in is bind, which calls this only after every lookup has returned
   * non-null.
   */
  private ActivityLegalRegisterBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull RelativeLayout appRight,
      @NonNull RelativeLayout appTitle, @NonNull TextView appTitleName,
      @NonNull BLCheckBox checked, @NonNull RelativeLayout checkedBg,
      @NonNull TextView clearBtn, @NonNull EditText legalCard, @NonNull EditText legalCode,
      @NonNull EditText legalCom, @NonNull ImageView legalIconSee,
      @NonNull ImageView legalIconSeeSure, @NonNull EditText legalMsg,
      @NonNull EditText legalName, @NonNull EditText legalPhone, @NonNull EditText legalPwd,
      @NonNull EditText legalPwdSure, @NonNull BLTextView legalSend, @NonNull EditText legalStyle,
      @NonNull ImageView legalStyleGo, @NonNull LinearLayout llLegal, @NonNull TextView registBtn,
      @NonNull TextView txtAgree) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appRight = appRight;
    this.appTitle = appTitle;
    this.appTitleName = appTitleName;
    this.checked = checked;
    this.checkedBg = checkedBg;
    this.clearBtn = clearBtn;
    this.legalCard = legalCard;
    this.legalCode = legalCode;
    this.legalCom = legalCom;
    this.legalIconSee = legalIconSee;
    this.legalIconSeeSure = legalIconSeeSure;
    this.legalMsg = legalMsg;
    this.legalName = legalName;
    this.legalPhone = legalPhone;
    this.legalPwd = legalPwd;
    this.legalPwdSure = legalPwdSure;
    this.legalSend = legalSend;
    this.legalStyle = legalStyle;
    this.legalStyleGo = legalStyleGo;
    this.llLegal = llLegal;
    this.registBtn = registBtn;
    this.txtAgree = txtAgree;
  }

  /**
   * Returns the same root that was passed to bind, which is the view an activity would hand to
   * setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityLegalRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when the caller asks to attach. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_legal_register, parent, false);
    // Attaching is done by hand after inflation. A caller passing true must also pass a non-null
    // parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root goes to bind, which does all the view lookups and the missing-view check.
    return bind(root);
  }

  /**
   * Works on any view whose children carry these ids, such as one inflated elsewhere, as long as
   * the root itself is a FrameLayout.
   */
  @NonNull
  public static ActivityLegalRegisterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call, landing on the
    // error path below; a successful run returns from inside the block.
    missingId: {
      // Lookups run in this fixed order. For example, if legal_code and txt_agree are both absent,
      // the loop stops at legal_code (the ninth lookup) and only that one is reported.
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_right;
      RelativeLayout appRight = ViewBindings.findChildViewById(rootView, id);
      if (appRight == null) {
        break missingId;
      }

      id = R.id.app_title;
      RelativeLayout appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.app_title_name;
      TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
      if (appTitleName == null) {
        break missingId;
      }

      id = R.id.checked;
      BLCheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.checkedBg;
      RelativeLayout checkedBg = ViewBindings.findChildViewById(rootView, id);
      if (checkedBg == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      TextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.legal_card;
      EditText legalCard = ViewBindings.findChildViewById(rootView, id);
      if (legalCard == null) {
        break missingId;
      }

      id = R.id.legal_code;
      EditText legalCode = ViewBindings.findChildViewById(rootView, id);
      if (legalCode == null) {
        break missingId;
      }

      id = R.id.legal_com;
      EditText legalCom = ViewBindings.findChildViewById(rootView, id);
      if (legalCom == null) {
        break missingId;
      }

      id = R.id.legal_icon_see;
      ImageView legalIconSee = ViewBindings.findChildViewById(rootView, id);
      if (legalIconSee == null) {
        break missingId;
      }

      id = R.id.legal_icon_see_sure;
      ImageView legalIconSeeSure = ViewBindings.findChildViewById(rootView, id);
      if (legalIconSeeSure == null) {
        break missingId;
      }

      id = R.id.legal_msg;
      EditText legalMsg = ViewBindings.findChildViewById(rootView, id);
      if (legalMsg == null) {
        break missingId;
      }

      id = R.id.legal_name;
      EditText legalName = ViewBindings.findChildViewById(rootView, id);
      if (legalName == null) {
        break missingId;
      }

      id = R.id.legal_phone;
      EditText legalPhone = ViewBindings.findChildViewById(rootView, id);
      if (legalPhone == null) {
        break missingId;
      }

      id = R.id.legal_pwd;
      EditText legalPwd = ViewBindings.findChildViewById(rootView, id);
      if (legalPwd == null) {
        break missingId;
      }

      id = R.id.legal_pwd_sure;
      EditText legalPwdSure = ViewBindings.findChildViewById(rootView, id);
      if (legalPwdSure == null) {
        break missingId;
      }

      id = R.id.legal_send;
      BLTextView legalSend = ViewBindings.findChildViewById(rootView, id);
      if (legalSend == null) {
        break missingId;
      }

      id = R.id.legal_style;
      EditText legalStyle = ViewBindings.findChildViewById(rootView, id);
      if (legalStyle == null) {
        break missingId;
      }

      id = R.id.legal_style_go;
      ImageView legalStyleGo = ViewBindings.findChildViewById(rootView, id);
      if (legalStyleGo == null) {
        break missingId;
      }

      id = R.id.ll_legal;
      LinearLayout llLegal = ViewBindings.findChildViewById(rootView, id);
      if (llLegal == null) {
        break missingId;
      }

      id = R.id.regist_btn;
      TextView registBtn = ViewBindings.findChildViewById(rootView, id);
      if (registBtn == null) {
        break missingId;
      }

      id = R.id.txt_agree;
      TextView txtAgree = ViewBindings.findChildViewById(rootView, id);
      if (txtAgree == null) {
        break missingId;
      }

      // The cast is unchecked until it runs; a root of another type throws ClassCastException
      // here, after all 23 lookups have passed.
      return new ActivityLegalRegisterBinding((FrameLayout) rootView, appBack, appRight, appTitle,
          appTitleName, checked, checkedBg, clearBtn, legalCard, legalCode, legalCom, legalIconSee,
          legalIconSeeSure, legalMsg, legalName, legalPhone, legalPwd, legalPwdSure, legalSend,
          legalStyle, legalStyleGo, llLegal, registBtn, txtAgree);
    }
    // getResourceName gives the full name in package:type/entry form. A missing legal_code view
    // therefore yields a name ending in id/legal_code, which makes the message readable in a crash
    // log.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, instead of handing out a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
