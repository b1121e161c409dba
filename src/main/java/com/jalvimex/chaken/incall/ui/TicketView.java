/*
 * Fills an identity-certificate card whose layout is built elsewhere. inflateView binds the child
 * views of a given root and forwards root clicks to whatever listener setClickListener stored.
 * setData then writes a ticket's fields into those views and shows or hides the name, department
 * and position lines depending on the ticket type. inflateView must run before setData, since
 * setData does nothing while the views are unbound. The same listener is also called with a null
 * view when setData gets no ticket or an unauthenticated personal one.
 */
package com.jalvimex.chaken.incall.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvimex.chaken.bean.IdentityTicket;
import com.jalvimex.chaken.incall.R;
import com.jalvimex.chaken.incall.utils.StringUtils;
import com.jalvimex.chaken.incall.utils.Utils;
import com.jalvimex.chaken.utils.ScreenUtils;

public class TicketView {


    private ImageView ivUserName;
    private ImageView mCompanyWaterMark;
    private TextView mCertificateCompanyTitle;
    private ImageView ivSeal;

    /**
     * Ticket type codes compared with IdentityTicket.getTicketType() in setData. Only DEPARTMENT,
     * POSITION, COMPANY and PERSONAL_UN_AUTH get their own handling; every other value takes the
     * default layout.
     */
    public static final int IDENTIFY_TYPE_EMPLOYEE = 0;
    public static final int IDENTIFY_TYPE_POSITION = 1;
    public static final int IDENTIFY_TYPE_DEPARTMENT = 2;
    public static final int IDENTIFY_TYPE_COMPANY = 3;
    public static final int IDENTIFY_TYPE_SERVICE = 4;
    public static final int IDENTIFY_TYPE_PERSON = 5;
    public static final int IDENTIFY_TYPE_PERSONAL_UN_AUTH = 6;

    private TextView tvUserName;
    private TextView tvUserPosition;
    private TextView tvUserDepartment;
    private TextView tvCertificateCompany;
    private TextView tvStartTime;
    private TextView tvTime;
    private TextView tvIssuedCompany;
    private TextView tvSerialNumber;

    View root;

    /**
     * Read at click time rather than captured, so a listener set after inflateView still receives
     * root clicks.
     */
    View.OnClickListener clickListener;

    public TicketView() {
    }

    /**
     * Inflates nothing: it keeps the already built view v as root and looks up its children by id.
     * A null context returns null without binding anything, which also leaves setData inert.
     */
    public View inflateView(Context context, View v) {
        if (context == null) return null;
        root = v;
        tvUserName = (TextView) root.findViewById(R.id.user_name);
        tvUserPosition = (TextView) root.findViewById(R.id.user_position);
        tvUserDepartment = (TextView) root.findViewById(R.id.user_department);
        tvCertificateCompany = (TextView) root.findViewById(R.id.certificate_company);
        tvStartTime = (TextView) root.findViewById(R.id.first_time);
        tvIssuedCompany = (TextView) root.findViewById(R.id.issued_company);
        mCompanyWaterMark = (ImageView) root.findViewById(R.id.company_watermark);
        ivUserName = (ImageView) root.findViewById(R.id.user_name_img);
        tvSerialNumber = (TextView) root.findViewById(R.id.tv_serial_number);
        mCertificateCompanyTitle = (TextView) root.findViewById(R.id.tv_certificate_company_title);
        ivSeal = (ImageView) root.findViewById(R.id.iv_seal);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) clickListener.onClick(view);
            }
        });
        return root;
    }

    public View getView() {
        return root;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(Context context, IdentityTicket identityTicket) {
        if (context == null) return;
        // A missing ticket or the unauthenticated personal type is not drawn but reported through
        // the click listener with a null view, so listeners must accept null.
        if (identityTicket == null || identityTicket.getTicketType() == TicketView.IDENTIFY_TYPE_PERSONAL_UN_AUTH) {
            if (clickListener != null) clickListener.onClick(null);
            return;
        }
        // A null tvUserName means inflateView has not bound the views yet.
        if (tvUserName == null) return;
        tvUserName.setText(identityTicket.getName());
        tvUserPosition.setText(identityTicket.getPosition());
        tvUserDepartment.setText(identityTicket.getDept());
        tvCertificateCompany.setText(identityTicket.getSubjectOrganization());
        // A start time of 0 is treated as unset and shown as empty text instead of being
        // formatted.
        tvStartTime.setText(identityTicket.getCertValidityStart() == 0 ? ""
                : Utils.getDetailTime(identityTicket.getCertValidityStart()));
        tvIssuedCompany.setText(identityTicket.getIssuerOrganization());
        tvSerialNumber.setText(identityTicket.getStringSerialNumber());
        // The seal is chosen by a substring of the issuer organization. If neither matches, the
        // image view keeps whatever it showed before.
        if (identityTicket.getIssuerOrganization().contains("NETCA")) {
            ivSeal.setImageResource(R.mipmap.ck_guangdong_ca_seal);
        } else if (identityTicket.getIssuerOrganization().contains("ShenZhen")) {
            ivSeal.setImageResource(R.mipmap.ck_shenzhen_ca_seal);
        }
        // Restored on every call because the department, position and company branches hide these
        // views, and the same views may show another ticket later.
        tvUserName.setVisibility(View.VISIBLE);
        ivUserName.setVisibility(View.VISIBLE);
        // Department and position tickets put that one field in the name slot and hide the other
        // lines.
        if (identityTicket.getTicketType() == TicketView.IDENTIFY_TYPE_DEPARTMENT) {
            tvUserName.setText(identityTicket.getDept());
            tvUserDepartment.setVisibility(View.GONE);
            tvUserPosition.setVisibility(View.GONE);
            ivUserName.setVisibility(View.GONE);
        } else if (identityTicket.getTicketType() == TicketView.IDENTIFY_TYPE_POSITION) {
            tvUserName.setText(identityTicket.getPosition());
            tvUserDepartment.setVisibility(View.GONE);
            tvUserPosition.setVisibility(View.GONE);
            ivUserName.setVisibility(View.GONE);
        } else if (identityTicket.getTicketType() == TicketView.IDENTIFY_TYPE_COMPANY) {
            tvUserName.setVisibility(View.GONE);
            tvUserDepartment.setVisibility(View.GONE);
            tvUserPosition.setVisibility(View.GONE);
            ivUserName.setVisibility(View.GONE);
            mCertificateCompanyTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvCertificateCompany.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCompanyWaterMark.getLayoutParams();
            lp.width = ScreenUtils.dip2px(context, 130);
            lp.height = ScreenUtils.dip2px(context, 68);
            mCompanyWaterMark.setLayoutParams(lp);
        } else {
            // Every other type, including employee, service and person, shows department and
            // position each only when it is non-empty.
            String dept = identityTicket.getDept();
            String position = identityTicket.getPosition();
            boolean isEmptyDept = TextUtils.isEmpty(dept);
            boolean isEmptyPosition = TextUtils.isEmpty(position);
            tvUserDepartment.setVisibility(isEmptyDept ? View.GONE : View.VISIBLE);
            tvUserPosition.setVisibility(isEmptyPosition ? View.GONE : View.VISIBLE);
            // Short department and position fit on one line in the department view
            if (!isEmptyDept && !isEmptyPosition && dept.length() + position.length() <= 18) {
                dept = StringUtils.insertNullCharBetweenAAndB(dept, position);
                tvUserDepartment.setText(dept);
                tvUserPosition.setVisibility(View.GONE);
            }
        }
    }


}
