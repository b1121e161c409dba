/*
 * A confirmation dialog for leaving a meeting that shows one of two button layouts and forwards
 * each button press to an ExitMeetingClickLisenter. show(Context, boolean) picks the layout, shows
 * the dialog and then fixes the window size. onClick maps the five clickable views onto the
 * listener's three callbacks. The dialog does not dismiss itself on a click, so that is left to
 * the listener.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.ScreenUtils;

public class ExitMeetingDialog extends Dialog implements View.OnClickListener {
   private TextView dem_tv_title;
   private TextView dem_btn_leave;
   private TextView dem_btn_finish;
   private TextView dem_btn_cancel;
   /**
    * When this is null, clicks are ignored.
    */
   private ExitMeetingClickLisenter exitMeetingClickLisenter;
   private View dem_rl_btn;
   private TextView dem_tv_c;
   private TextView dem_tv_l;
   private View viewLine;
   private TextView dem_tv_content;
   private TextView dem_tv_hint;


   public ExitMeetingDialog(Context context) {
      super(context, R.style.ifly_DefineAlertDialogStyle);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      View view = LayoutInflater.from(context).inflate(R.layout.ifly_dialog_exit_meeting, null);
      setContentView(view);
      dem_tv_title = (TextView) view.findViewById(R.id.dem_tv_title);
      dem_tv_content = (TextView) view.findViewById(R.id.dem_tv_content);
      dem_tv_hint = (TextView) view.findViewById(R.id.dem_tv_hint);
      dem_btn_leave = (TextView) view.findViewById(R.id.dem_btn_leave);
      dem_btn_leave.setOnClickListener(this);
      dem_btn_finish = (TextView) view.findViewById(R.id.dem_btn_finish);
      dem_btn_finish.setOnClickListener(this);
      dem_btn_cancel = (TextView) view.findViewById(R.id.dem_btn_cancel);
      dem_btn_cancel.setOnClickListener(this);
      dem_rl_btn = view.findViewById(R.id.dem_rl_btn);
      dem_tv_c = (TextView) view.findViewById(R.id.dem_tv_c);
      dem_tv_c.setOnClickListener(this);
      dem_tv_l = (TextView) view.findViewById(R.id.dem_tv_l);
      dem_tv_l.setOnClickListener(this);
      // Looked up on the dialog rather than on the inflated view; both search the same content
      // view set above.
      viewLine = findViewById(R.id.view_line);
   }

   /**
    * The host variant shows the hint and three stacked choices: leave, finish and cancel. Any
    * other user sees a title, a question and a two-button row of cancel and leave. Each branch
    * sets the visibility of every view that either branch uses, so reusing one dialog for both
    * roles leaves nothing visible from the previous call.
    */
   public void show(Context context, boolean isHosr) {
      if (isHosr) {
         dem_tv_title.setTextColor(Color.parseColor("#595959"));
         dem_tv_title.setText("如果您不想结束会议，请在离开会议前指定新的主持人。");
         dem_tv_content.setVisibility(View.GONE);
         viewLine.setVisibility(View.VISIBLE);
         dem_btn_leave.setVisibility(View.VISIBLE);
         dem_btn_finish.setVisibility(View.VISIBLE);
         dem_btn_cancel.setVisibility(View.VISIBLE);
         dem_rl_btn.setVisibility(View.GONE);
         dem_tv_hint.setVisibility(View.VISIBLE);
      } else {
         dem_tv_title.setTextColor(Color.parseColor("#262626"));
         dem_tv_title.setText("离开会议");
         dem_tv_content.setVisibility(View.VISIBLE);
         dem_tv_content.setText("您确定离开会议吗？");
         viewLine.setVisibility(View.GONE);
         dem_btn_leave.setVisibility(View.GONE);
         dem_btn_finish.setVisibility(View.GONE);
         dem_btn_cancel.setVisibility(View.GONE);
         dem_rl_btn.setVisibility(View.VISIBLE);
         dem_tv_hint.setVisibility(View.GONE);
      }
      show();
      // The window is sized after show(): its width is 304 dp converted to pixels for the given
      // context, and its height wraps the content.
      getWindow().setLayout(ScreenUtils.dp2px(context, 304), WindowManager.LayoutParams.WRAP_CONTENT);
   }

   public void setExitMeetingClickLisenter(ExitMeetingClickLisenter exitMeetingClickLisenter) {
      this.exitMeetingClickLisenter = exitMeetingClickLisenter;
   }

   @Override
   public void onClick(View view) {
      if (exitMeetingClickLisenter != null) {
         // Both variants reach the same callbacks: dem_btn_leave and dem_tv_l both call
         // leaveClick, dem_btn_cancel and dem_tv_c both call cancelClick, and only the host's
         // dem_btn_finish calls finishClick.
         if (view.getId() == R.id.dem_btn_leave) {
            exitMeetingClickLisenter.leaveClick(view);
         } else if (view.getId() == R.id.dem_btn_finish) {
            exitMeetingClickLisenter.finishClick(view);
         } else if (view.getId() == R.id.dem_btn_cancel) {
            exitMeetingClickLisenter.cancelClick(view);
         }else if (view.getId() == R.id.dem_tv_c) {
            exitMeetingClickLisenter.cancelClick(view);
         }else if (view.getId() == R.id.dem_tv_l) {
            exitMeetingClickLisenter.leaveClick(view);
         }

      }
   }

   /**
    * Each method receives the view that was clicked.
    */
   public interface ExitMeetingClickLisenter {
      /**
       * 离开
       *
       * @param v
       */
      void leaveClick(View v);

      /**
       * 结束
       *
       * @param v
       */
      void finishClick(View v);

      /**
       * 取消
       *
       * @param v
       */
      void cancelClick(View v);
   }
}
