/*
 * Builds a reusable settings-style row: a clickable RelativeLayout that inflates a row layout into
 * itself, caches its child views, then applies XML attributes from the ListItemLayout styleable to
 * them. Construction runs inflate, then initViews, then initAttrs, and each step needs the one
 * before it, since lookups need inflated children and attribute handling dereferences the cached
 * fields. Subclasses may swap the layout through getLayoutResId, but the replacement must keep
 * every id initViews looks up, and the title, subtitle, content and right icon must sit in
 * LinearLayout parents. After construction, the public setters and getters change or expose those
 * same child views.
 */
package com.jalvimex.chaken.incall.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvimex.chaken.incall.R;
import com.jalvimex.chaken.utils.DensityUtil;

public class ListItemLayout extends RelativeLayout {

    /**
     * Child views cached by initViews; protected so subclasses can reach them, and null if the
     * inflated layout has no view with the matching id.
     */
    protected LinearLayout mContainerLayout;
    protected ImageView mListItemLeftIcon;
    protected TextView mListItemTitle;
    protected TextView mListItemSubTitle;
    protected ImageView mListItemArrow;
    protected TextView mListItemContent;
    protected ImageView mListItemRightIcon;
    protected LinearLayout mContentRoot;
    protected View mLine;
    protected View mRedDot;
    protected View mRedDotTitle;

    public ListItemLayout(Context context) {
        this(context, null);
    }

    public ListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // attachToRoot is true, so the inflated views become children of this row and can be found
        // by id right away.
        LayoutInflater.from(getContext()).inflate(getLayoutResId(), this, true);
        // initAttrs dereferences the fields set by initViews, so these two calls must stay in this
        // order.
        initViews();
        initAttrs(attrs);
    }

    /**
     * Called from the constructor, so an override runs before a subclass's own field initializers
     * and must not rely on them.
     */
    protected int getLayoutResId() {
        return R.layout.layout_list_item;
    }

    public LinearLayout getContentRoot() {
        return mContentRoot;
    }

    protected void initViews() {
        mContainerLayout = findViewById(R.id.list_item_container);
        mListItemLeftIcon = findViewById(R.id.list_item_left_icon);
        mListItemTitle = findViewById(R.id.list_item_title);
        mListItemSubTitle = findViewById(R.id.list_item_sub_title);
        mListItemArrow = findViewById(R.id.list_item_arrow);
        mListItemContent = findViewById(R.id.list_item_content);
        mListItemRightIcon = findViewById(R.id.list_item_right_icon);
        mRedDot = findViewById(R.id.list_item_red_dot);
        mRedDotTitle = findViewById(R.id.list_item_red_dot_title);
        mLine = findViewById(R.id.line);
        mContentRoot = findViewById(R.id.content_root);
    }

    /**
     * Reads the styleable once and pushes each value into the matching child. attrs is null when
     * built from code through the one-argument constructor, and then every read returns its
     * default.
     */
    protected void initAttrs(AttributeSet attrs) {
        TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.ListItemLayout);

        int paddingLeft = ta.getDimensionPixelOffset(R.styleable.ListItemLayout_paddingLeft, 0);
        int paddingTop = ta.getDimensionPixelOffset(R.styleable.ListItemLayout_paddingTop, 0);
        int paddingRight = ta.getDimensionPixelOffset(R.styleable.ListItemLayout_paddingRight, 0);
        int paddingBottom = ta.getDimensionPixelOffset(R.styleable.ListItemLayout_paddingBottom, 0);
        // Padding goes on the inner container, not on this row itself; unset sides become 0, which
        // replaces any padding the layout gave the container.
        mContainerLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Visibility flags default to true and can only hide: true leaves whatever visibility the
        // inflated layout gave the view.
        boolean leftIconVisible = ta.getBoolean(R.styleable.ListItemLayout_leftIconVisible, true);
        if (!leftIconVisible) {
            mListItemLeftIcon.setVisibility(GONE);
        }
        // Drawable and text attributes replace the layout's content only when present; absent ones
        // keep the layout defaults.
        Drawable leftIcon = ta.getDrawable(R.styleable.ListItemLayout_leftIcon);
        if (leftIcon != null) {
            mListItemLeftIcon.setImageDrawable(leftIcon);
        }

        CharSequence titleText = ta.getText(R.styleable.ListItemLayout_titleText);
        if (titleText != null) {
            mListItemTitle.setText(titleText);
        }
        CharSequence subTitleText = ta.getText(R.styleable.ListItemLayout_subtitleText);
        if (subTitleText != null) {
            mListItemSubTitle.setText(subTitleText);
        }

        // The size is read in pixels (default 15sp converted to px) and turned back to sp because
        // TextView.setTextSize(float) takes scaled pixels, so a titleSize given in sp comes back
        // as about the same sp value.
        float titleSize = ta.getDimension(R.styleable.ListItemLayout_titleSize, DensityUtil.sp2px(getContext(), 15f));
        mListItemTitle.setTextSize(DensityUtil.px2sp(getContext(), titleSize));

        int titleColor = ta.getColor(R.styleable.ListItemLayout_titleColor, ContextCompat.getColor(getContext(), R.color.ck_c_e6));
        mListItemTitle.setTextColor(titleColor);

        // getDimension returns a float that the cast truncates, so 12.7 px becomes 12. The cast
        // below requires the title's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        int titleMarginLeft = (int) ta.getDimension(R.styleable.ListItemLayout_titleMarginLeft, 0);
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) mListItemTitle.getLayoutParams();
        titleLayoutParams.leftMargin = titleMarginLeft;
        setTitleTextLayoutParams(titleLayoutParams);

        int subTitleMarginLeft = (int) ta.getDimension(R.styleable.ListItemLayout_subTitleMarginLeft, 0);
        LinearLayout.LayoutParams subTitleLayoutParams = (LinearLayout.LayoutParams) mListItemSubTitle.getLayoutParams();
        subTitleLayoutParams.leftMargin = subTitleMarginLeft;
        setSubTitleTextLayoutParams(subTitleLayoutParams);

        CharSequence content = ta.getText(R.styleable.ListItemLayout_contentText);
        if (content != null) {
            setContentText(content);
        }

        CharSequence contentHint = ta.getText(R.styleable.ListItemLayout_contentHint);
        if (contentHint != null) {
            setContentTextHint(contentHint);
        }

        // Hint color is applied even when no hint is set, so it is already in place for later
        // setContentTextHint calls.
        int hintColor = ta.getColor(R.styleable.ListItemLayout_hintColor, ContextCompat.getColor(getContext(), R.color.ck_half_black));
        setContentTextHintColor(hintColor);

        float contentSize = ta.getDimension(R.styleable.ListItemLayout_contentSize, DensityUtil.sp2px(getContext(), 14f));
        // Unlike the title, the converted sp value is truncated to int here, so a size of 14.5 sp
        // is applied as 14.
        setContentTextSize((int) DensityUtil.px2sp(getContext(), contentSize));

        int contentColor = ta.getColor(R.styleable.ListItemLayout_contentColor, ContextCompat.getColor(getContext(), R.color.ck_base_blue));
        setContentTextColor(contentColor);

        // Runs after setContentText and setContentTextHint, which force the content VISIBLE, so
        // contentVisibility=false still hides it even when text or a hint was given.
        boolean contentVisibility = ta.getBoolean(R.styleable.ListItemLayout_contentVisibility, true);
        if (!contentVisibility) {
            setContentTextVisible(View.GONE);
        }

        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) mListItemContent.getLayoutParams();
        int contentMarginRight = (int) ta.getDimension(R.styleable.ListItemLayout_contentMarginRight, 0);
        contentLayoutParams.rightMargin = contentMarginRight;
        setContentTextLayoutParams(contentLayoutParams);

        boolean arrowIconVisibility = ta.getBoolean(R.styleable.ListItemLayout_arrowIconVisibility, true);
        if (!arrowIconVisibility) {
            mListItemArrow.setVisibility(GONE);
        }
        Drawable arrowIcon = ta.getDrawable(R.styleable.ListItemLayout_arrowIcon);
        if (arrowIcon != null) {
            mListItemArrow.setImageDrawable(arrowIcon);
        }
        // Unlike the public setRightIcon, this sets the drawable without forcing the icon visible,
        // so the rightIconVisibility flag below still decides.
        Drawable rightIcon = ta.getDrawable(R.styleable.ListItemLayout_rightIcon);
        if (rightIcon != null) {
            mListItemRightIcon.setImageDrawable(rightIcon);
        }

        LinearLayout.LayoutParams rightIconLayoutParams = (LinearLayout.LayoutParams) mListItemRightIcon.getLayoutParams();
        int rightIconMarginRight = (int) ta.getDimension(R.styleable.ListItemLayout_rightIconMarginRight, 0);
        rightIconLayoutParams.rightMargin = rightIconMarginRight;
        mListItemRightIcon.setLayoutParams(rightIconLayoutParams);

        boolean rightIconVisibility = ta.getBoolean(R.styleable.ListItemLayout_rightIconVisibility, true);
        if (!rightIconVisibility) {
            mListItemRightIcon.setVisibility(GONE);
        }

        boolean lineVisibility = ta.getBoolean(R.styleable.ListItemLayout_lineVisibility, true);
        if (!lineVisibility) {
            mLine.setVisibility(GONE);
        }

        // The cast requires the line's parent to be a RelativeLayout. Its margins are always
        // overwritten (0 when unset), while a lineHeight of 0 or less keeps the height from the
        // layout.
        LayoutParams lineLayoutParams = (LayoutParams) mLine.getLayoutParams();
        int lineHeight = ta.getDimensionPixelOffset(R.styleable.ListItemLayout_lineHeight, 0);
        lineLayoutParams.leftMargin = ta.getDimensionPixelOffset(R.styleable.ListItemLayout_lineMarginLeft, 0);
        lineLayoutParams.rightMargin = ta.getDimensionPixelOffset(R.styleable.ListItemLayout_lineMarginRight, 0);
        if (lineHeight > 0) {
            lineLayoutParams.height = lineHeight;
        }

        // Fake bold thickens the strokes of the current typeface instead of switching to a bold
        // face; false explicitly turns it off.
        boolean titleBold = ta.getBoolean(R.styleable.ListItemLayout_titleBold, false);
        mListItemTitle.getPaint().setFakeBoldText(titleBold);

        // Returns the TypedArray for reuse, so no reads may follow this call.
        ta.recycle();
    }

    /**
     * Resource-id overloads resolve the value and delegate to the Drawable or CharSequence
     * overload, so they share its show-on-set behavior.
     */
    public void setLeftIcon(int leftIconId) {
        setLeftIcon(ContextCompat.getDrawable(getContext(), leftIconId));
    }

    /**
     * Content setters also make their view VISIBLE, undoing an earlier GONE from attributes or
     * from a set...Visible call.
     */
    public void setLeftIcon(Drawable drawable) {
        mListItemLeftIcon.setVisibility(VISIBLE);
        mListItemLeftIcon.setImageDrawable(drawable);
    }

    public void setLeftIconVisible(int visibility) {
        mListItemLeftIcon.setVisibility(visibility);
    }

    public ImageView getLeftIcon() {
        return mListItemLeftIcon;
    }

    public void setTitleText(int titleResId) {
        setTitleText(getResources().getString(titleResId));
    }

    public void setTitleText(CharSequence title) {
        mListItemTitle.setVisibility(VISIBLE);
        mListItemTitle.setText(title);
    }

    public void setSubTitleText(CharSequence subTitle) {
        mListItemSubTitle.setVisibility(VISIBLE);
        mListItemSubTitle.setText(subTitle);
    }

    /**
     * Puts the drawable at the end side of the subtitle (right in left-to-right layouts) at its
     * intrinsic size; passing 0 removes it, and the start, top and bottom slots are always
     * cleared.
     */
    public void setSubTitleTextIcon(int rightDrawableId) {
        mListItemSubTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, rightDrawableId, 0);
    }

    /**
     * The value goes to TextView.setTextSize(float), which reads it in sp, not pixels.
     */
    public void setTitleTextSize(int titleTextSizePx) {
        mListItemTitle.setTextSize(titleTextSizePx);
    }

    /**
     * Takes a color resource id, not a color value; setContentTextColor is the variant that takes
     * a resolved color int.
     */
    public void setTitleTextColor(int titleTextColorResId) {
        mListItemTitle.setTextColor(ContextCompat.getColor(getContext(), titleTextColorResId));
    }

    public CharSequence getTitleText() {
        return mListItemTitle.getText();
    }

    public void setContentText(CharSequence content) {
        mListItemContent.setVisibility(VISIBLE);
        mListItemContent.setText(content);
    }

    public void setContentText(int contentResId) {
        setContentText(getResources().getString(contentResId));
    }

    public void setContentTextHint(CharSequence hint) {
        mListItemContent.setVisibility(VISIBLE);
        mListItemContent.setHint(hint);
    }

    public void setContentTextHintColor(int hintColor) {
        mListItemContent.setHintTextColor(hintColor);
    }

    public void setContentTextHint(int hintResId) {
        setContentTextHint(getResources().getString(hintResId));
    }

    public void setContentTextSize(int contentTextSize) {
        mListItemContent.setTextSize(contentTextSize);
    }

    public void setContentTextColorRes(int contentTextColorResId) {
        mListItemContent.setTextColor(ContextCompat.getColor(getContext(), contentTextColorResId));
    }

    public void setContentTextColor(int contentTextColor) {
        mListItemContent.setTextColor(contentTextColor);
    }

    public void setContentTextLayoutParams(LinearLayout.LayoutParams contentTextLayoutParams) {
        mListItemContent.setLayoutParams(contentTextLayoutParams);
    }

    public void setTitleTextLayoutParams(LinearLayout.LayoutParams titleTextLayoutParams) {
        mListItemTitle.setLayoutParams(titleTextLayoutParams);
    }

    public void setSubTitleTextLayoutParams(LinearLayout.LayoutParams subTitleTextLayoutParams) {
        mListItemSubTitle.setLayoutParams(subTitleTextLayoutParams);
    }

    public void setContentTextVisible(int contentTextVisible) {
        mListItemContent.setVisibility(contentTextVisible);
    }

    public CharSequence getContentText() {
        return mListItemContent.getText();
    }

    public void setRightIcon(int rightIconResId) {
        setRightIcon(ContextCompat.getDrawable(getContext(), rightIconResId));
    }

    public void setRightIcon(Drawable drawable) {
        mListItemRightIcon.setVisibility(VISIBLE);
        mListItemRightIcon.setImageDrawable(drawable);
    }

    public void setRightIconVisible(int visibility) {
        mListItemRightIcon.setVisibility(visibility);
    }

    public ImageView getRightIcon() {
        return mListItemRightIcon;
    }

    public void setArrowIconVisible(int visibility) {
        mListItemArrow.setVisibility(visibility);
    }

    public void setArrowIcon(int arrowIconResId) {
        setArrowIcon(ContextCompat.getDrawable(getContext(), arrowIconResId));
    }

    public void setArrowIcon(Drawable drawable) {
        mListItemArrow.setVisibility(VISIBLE);
        mListItemArrow.setImageDrawable(drawable);
    }

    public void setArrowLayoutParams(LinearLayout.LayoutParams arrowLayoutParams) {
        mListItemArrow.setLayoutParams(arrowLayoutParams);
    }

    public ImageView getListItemArrow() {
        return mListItemArrow;
    }

    public View getRedDot() {
        return mRedDot;
    }

    public View getRedDotTitle() {
        return mRedDotTitle;
    }

    public void setLineVisibility(int visibility) {
        mLine.setVisibility(visibility);
    }

    public TextView getmListItemContent() {
        return mListItemContent;
    }

    public TextView getmListItemTitle() {
        return mListItemTitle;
    }

    public LinearLayout getmContainerLayout() {
        return mContainerLayout;
    }

    /**
     * Arguments are in dp and converted to px here, unlike the lineMarginLeft and lineMarginRight
     * attributes, which are read directly in px; the line height is left unchanged.
     */
    public void setLineLayoutParams(int lineMarginLeft, int lineMarginRight) {
        LayoutParams lineLayoutParams = (LayoutParams) mLine.getLayoutParams();
        lineLayoutParams.leftMargin = DensityUtil.dp2px(getContext(), lineMarginLeft);
        lineLayoutParams.rightMargin = DensityUtil.dp2px(getContext(), lineMarginRight);
        mLine.setLayoutParams(lineLayoutParams);
    }
}
