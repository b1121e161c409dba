/*
 * A card for one meeting member, showing an avatar letter and the name, with three actions:
 * private chat, take the presenter role, or close. setMemberInfo fills the views and keeps the
 * member, and onClick passes that member to the registered listener. Both action buttons call
 * cancelClick after their own callback, so the listener receives cancelClick after every button
 * press.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.entity.MemberEntity;

public class GetPresenterView extends LinearLayout implements View.OnClickListener {
   private TextView tv_image_head;
   private TextView tv_name;
   private TextView vgp_tv_chat;
   private TextView vgp_tv_getpresenter;
   private ImageView image_close;
   private GetPresenterViewClickListener getPresenterViewClickListener;
   private MemberEntity memberInfo;

   public GetPresenterView(Context context) {
      this(context, null);
   }

   public GetPresenterView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public GetPresenterView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Inflates into this layout, so the XML's children become children of this view.
      View view = inflate(context, R.layout.ifly_view_get_presenter, this);
      setOrientation(VERTICAL);
      initView();
   }

   private void initView() {
      tv_image_head = (TextView) findViewById(R.id.tv_image_head);
      tv_name = (TextView) findViewById(R.id.tv_name);
      vgp_tv_chat = findViewById(R.id.vgp_tv_chat);
      vgp_tv_chat.setOnClickListener(this);
      vgp_tv_getpresenter = findViewById(R.id.vgp_tv_getpresenter);
      vgp_tv_getpresenter.setOnClickListener(this);
      image_close = (ImageView) findViewById(R.id.image_close);
      image_close.setOnClickListener(this);
   }

   /**
    * The user name must be non-null and non-empty, or substring(0, 1) throws; for example, "Wang"
    * shows "W". getResId supplies the avatar's background drawable.
    */
   public void setMemberInfo(MemberEntity memberInfo) {
      this.memberInfo = memberInfo;
      tv_image_head.setText(memberInfo.getUserName().substring(0, 1));
      tv_image_head.setBackgroundResource(memberInfo.getResId());
      tv_name.setText(memberInfo.getUserName());
   }

   @Override
   public void onClick(View view) {
      // If setMemberInfo has not been called yet, the member passed to the listener is null.
      int i = view.getId();
      if (i == R.id.vgp_tv_chat) {
         if (getPresenterViewClickListener != null) {
            // The action callback always runs before cancelClick, and nothing happens when no
            // listener is set.
            getPresenterViewClickListener.onPrivateChat(memberInfo);
            getPresenterViewClickListener.cancelClick(view);
         }
      } else if (i == R.id.vgp_tv_getpresenter) {
         if (getPresenterViewClickListener != null) {
            getPresenterViewClickListener.getPresenter(memberInfo);
            getPresenterViewClickListener.cancelClick(view);
         }
      } else if (i == R.id.image_close) {
         if (getPresenterViewClickListener != null) {
            getPresenterViewClickListener.cancelClick(view);
         }
      }
   }

   public void setGetPresenterViewClickListener(GetPresenterViewClickListener getPresenterViewClickListener) {
      this.getPresenterViewClickListener = getPresenterViewClickListener;
   }

   public interface GetPresenterViewClickListener {
      void getPresenter(MemberEntity memberInfo);

      void onPrivateChat(MemberEntity memberInfo);

      void cancelClick(View v);
   }
}
