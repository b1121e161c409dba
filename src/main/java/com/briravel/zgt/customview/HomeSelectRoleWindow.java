/*
 * Offers a dropdown menu for switching the user's role. initView shows only the entries for the
 * comma-separated role codes stored under SysCode.USER_role and checks the one that matches
 * SysCode.USER_role_select. A tap closes the window. For menu1, menu2 and menu4, a tap on a role
 * other than the one already selected clears SysCode.User_enterprise and tells the
 * MenuClickListener which menu was tapped; menu3 always notifies the listener. create,
 * setMenuClickListener, setBackground and show return the window, so calls can be chained.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.scmpframebase.customview.dialog.popup.BasePopWindow;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.PopHomeSelectRoleBinding;
import com.briravel.zgt.utils.SysCode;

public class HomeSelectRoleWindow extends BasePopWindow implements View.OnClickListener{
    PopHomeSelectRoleBinding binding;
    /**
     * Static, so it holds the context from the most recent create call; getLayoutRes inflates with
     * this field, not with the constructor's argument.
     */
    private static Context mContext;
    private HomeSelectRoleWindow.MenuClickListener menuClickListener;
    private String roleSelect;

    public static HomeSelectRoleWindow create(Context context) {
        mContext = context;
        return new HomeSelectRoleWindow(context);
    }

    public HomeSelectRoleWindow(Context context) {
        super(context);
    }

    @Override
    public View getLayoutRes() {
        binding = PopHomeSelectRoleBinding.inflate(LayoutInflater.from(mContext));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        binding.menu1.setOnClickListener(this);
        binding.menu2.setOnClickListener(this);
        binding.menu3.setOnClickListener(this);
        binding.menu4.setOnClickListener(this);
        binding.menu1.setVisibility(View.GONE);
        binding.menu2.setVisibility(View.GONE);
        binding.menu3.setVisibility(View.GONE);
        binding.menu4.setVisibility(View.GONE);
        binding.menuIcon1.setImageResource(R.mipmap.role_check_un);
        binding.menuIcon2.setImageResource(R.mipmap.role_check_un);
        binding.menuIcon3.setImageResource(R.mipmap.role_check_un);
        binding.menuIcon4.setImageResource(R.mipmap.role_check_un);

        // 角色编号与菜单倒序对应：1->menu4 ... 4->menu1
        String roles = SpUtil.getInstance().decodeString(SysCode.USER_role);
        String[] data = roles.split(",");
        for (String value : data) {
            switch (value) {
                case "1":
                    binding.menu4.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    binding.menu3.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    binding.menu2.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    binding.menu1.setVisibility(View.VISIBLE);
                    break;
            }
        }


        // The selected role gets the checked icon through the same reversed mapping, so a
        // selection of "3" marks menuIcon2.
        roleSelect = SpUtil.getInstance().decodeString(SysCode.USER_role_select);
        switch (roleSelect) {
            case "1":
                binding.menuIcon4.setImageResource(R.mipmap.role_check);
                break;
            case "2":
                binding.menuIcon3.setImageResource(R.mipmap.role_check);
                break;
            case "3":
                binding.menuIcon2.setImageResource(R.mipmap.role_check);
                break;
            case "4":
                binding.menuIcon1.setImageResource(R.mipmap.role_check);
                break;
        }


    }

    @Override
    public void initData() {
        roleSelect = SpUtil.getInstance().decodeString(SysCode.USER_role_select);
    }

    @Override
    public void onClick(View view) {
        // The window closes first, so it is dismissed even when the tap matches the current role
        // and the method returns early.
        dismiss();
        switch (view.getId()) {
            case R.id.menu1:
                if (roleSelect.equals("4")) {
                    return;
                }

                SpUtil.getInstance().removeKey(SysCode.User_enterprise);
                // The listener receives the menu number, not the role code: menu1, which stands
                // for role 4, reports 1.
                menuClickListener.onClick(1);
                break;
            case R.id.menu2:
                if (roleSelect.equals("3")) {
                    return;
                }
                SpUtil.getInstance().removeKey(SysCode.User_enterprise);
                menuClickListener.onClick(2);
                break;
            case R.id.menu3:


                menuClickListener.onClick(3);
                break;
            case R.id.menu4:
                if (roleSelect.equals("1")) {
                    return;
                }
                roleSelect = "1";
                SpUtil.getInstance().removeKey(SysCode.User_enterprise);
                menuClickListener.onClick(4);
                break;
        }
    }

    /**
     * The listener set here is called from onClick for each accepted tap, so it has to be in place
     * before the window is shown.
     */
    public HomeSelectRoleWindow setMenuClickListener(HomeSelectRoleWindow.MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
        return this;
    }

    /**
     * Passes the value to BasePopWindow's setBgAlpha and returns this window for chaining.
     */
    public HomeSelectRoleWindow setBackground(float bg) {
        setBgAlpha(bg);
        return this;
    }

    public HomeSelectRoleWindow show(View view, int x, int y) {
        showAsDropDown(view, x, y);
        return this;
    }

    public interface MenuClickListener {
        void onClick(int position);
    }


}
