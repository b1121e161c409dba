/*
 * Binds the activity_program_create layout, whose root is a LinearLayout, to twenty-four typed
 * view fields so code using this screen can reach them directly. inflate creates the view tree and
 * passes its root to bind, which looks up each id in field order. bind returns a fully populated
 * binding only when every view is present; otherwise it stops at the first missing one and throws
 * a NullPointerException carrying that id's resource name. The fields are final and set once in
 * the private constructor, so a binding always refers to the views of the tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

public final class ActivityProgramCreateBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; private so callers reach it only through the ViewBinding
     * interface.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addFile;

    /**
     * addPeople, alarm, descView and positionView are all bound as CardView. bind assigns each
     * lookup to that type, so the layout must declare them as CardView or a subclass, or bind
     * throws a ClassCastException.
     */
    @NonNull
    public final CardView addPeople;

    @NonNull
    public final CardView alarm;

    @NonNull
    public final RelativeLayout appBack;

    @NonNull
    public final TextView appTitleName;

    @NonNull
    public final TextView createUserName;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView descHide;

    @NonNull
    public final LinearLayout descShow;

    @NonNull
    public final CardView descView;

    @NonNull
    public final TextView done;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final LinearLayout fileCreate;

    @NonNull
    public final LinearLayout fileShow;

    /**
     * filesView is the only field typed BLLinearLayout; the layout view with this id must be of
     * that class.
     */
    @NonNull
    public final BLLinearLayout filesView;

    @NonNull
    public final TextView inviteNum;

    /**
     * position and theme are the two EditText fields in this binding, so their text can be both
     * read and edited.
     */
    @NonNull
    public final EditText position;

    @NonNull
    public final ImageView positionHide;

    @NonNull
    public final LinearLayout positionShow;

    @NonNull
    public final CardView positionView;

    /**
     * Bound as is; this class sets neither an adapter nor a layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final EditText theme;

    @NonNull
    public final TextView timeTxt;

    /**
     * Private and reached only from bind once all twenty-four views have been found; the argument
     * order must match the order used in bind's return statement.
     */
    private ActivityProgramCreateBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView addFile, @NonNull CardView addPeople, @NonNull CardView alarm,
            @NonNull RelativeLayout appBack, @NonNull TextView appTitleName,
            @NonNull TextView createUserName, @NonNull TextView desc, @NonNull ImageView descHide,
            @NonNull LinearLayout descShow, @NonNull CardView descView, @NonNull TextView done,
            @NonNull TextView endTime, @NonNull LinearLayout fileCreate,
            @NonNull LinearLayout fileShow, @NonNull BLLinearLayout filesView,
            @NonNull TextView inviteNum, @NonNull EditText position,
            @NonNull ImageView positionHide, @NonNull LinearLayout positionShow,
            @NonNull CardView positionView, @NonNull RecyclerView recyclerView,
            @NonNull TextView startTime, @NonNull EditText theme, @NonNull TextView timeTxt) {
        this.rootView = rootView;
        this.addFile = addFile;
        this.addPeople = addPeople;
        this.alarm = alarm;
        this.appBack = appBack;
        this.appTitleName = appTitleName;
        this.createUserName = createUserName;
        this.desc = desc;
        this.descHide = descHide;
        this.descShow = descShow;
        this.descView = descView;
        this.done = done;
        this.endTime = endTime;
        this.fileCreate = fileCreate;
        this.fileShow = fileShow;
        this.filesView = filesView;
        this.inviteNum = inviteNum;
        this.position = position;
        this.positionHide = positionHide;
        this.positionShow = positionShow;
        this.positionView = positionView;
        this.recyclerView = recyclerView;
        this.startTime = startTime;
        this.theme = theme;
        this.timeTxt = timeTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProgramCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout_ attributes from the XML
        // are not applied as LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProgramCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's layout attributes are resolved against it, but always false
        // for attaching. If attachToParent is true, the root is added with addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_program_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProgramCreateBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Breaks from this labeled block jump to the exception below and skip the return. Because
        // lookups run in field order, a layout missing both descHide and timeTxt reports descHide,
        // the earlier one.
        missingId: {
            id = R.id.addFile;
            ImageView addFile = ViewBindings.findChildViewById(rootView, id);
            if (addFile == null) {
                break missingId;
            }

            id = R.id.addPeople;
            CardView addPeople = ViewBindings.findChildViewById(rootView, id);
            if (addPeople == null) {
                break missingId;
            }

            id = R.id.alarm;
            CardView alarm = ViewBindings.findChildViewById(rootView, id);
            if (alarm == null) {
                break missingId;
            }

            // app_back and app_title_name use underscore ids, while the other ids in this layout
            // are camelCase; the field names are camelCase either way.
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

            id = R.id.createUserName;
            TextView createUserName = ViewBindings.findChildViewById(rootView, id);
            if (createUserName == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.descHide;
            ImageView descHide = ViewBindings.findChildViewById(rootView, id);
            if (descHide == null) {
                break missingId;
            }

            id = R.id.descShow;
            LinearLayout descShow = ViewBindings.findChildViewById(rootView, id);
            if (descShow == null) {
                break missingId;
            }

            id = R.id.descView;
            CardView descView = ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }

            id = R.id.done;
            TextView done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.endTime;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.fileCreate;
            LinearLayout fileCreate = ViewBindings.findChildViewById(rootView, id);
            if (fileCreate == null) {
                break missingId;
            }

            id = R.id.fileShow;
            LinearLayout fileShow = ViewBindings.findChildViewById(rootView, id);
            if (fileShow == null) {
                break missingId;
            }

            id = R.id.filesView;
            BLLinearLayout filesView = ViewBindings.findChildViewById(rootView, id);
            if (filesView == null) {
                break missingId;
            }

            id = R.id.inviteNum;
            TextView inviteNum = ViewBindings.findChildViewById(rootView, id);
            if (inviteNum == null) {
                break missingId;
            }

            id = R.id.position;
            EditText position = ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            id = R.id.positionHide;
            ImageView positionHide = ViewBindings.findChildViewById(rootView, id);
            if (positionHide == null) {
                break missingId;
            }

            id = R.id.positionShow;
            LinearLayout positionShow = ViewBindings.findChildViewById(rootView, id);
            if (positionShow == null) {
                break missingId;
            }

            id = R.id.positionView;
            CardView positionView = ViewBindings.findChildViewById(rootView, id);
            if (positionView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.startTime;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.theme;
            EditText theme = ViewBindings.findChildViewById(rootView, id);
            if (theme == null) {
                break missingId;
            }

            id = R.id.timeTxt;
            TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
            if (timeTxt == null) {
                break missingId;
            }

            // Reached only after all twenty-four lookups succeeded; the cast throws
            // ClassCastException if the root of the passed tree is some other type than
            // LinearLayout.
            return new ActivityProgramCreateBinding((LinearLayout) rootView, addFile, addPeople,
                    alarm, appBack, appTitleName, createUserName, desc, descHide, descShow, descView,
                    done, endTime, fileCreate, fileShow, filesView, inviteNum, position, positionHide,
                    positionShow, positionView, recyclerView, startTime, theme, timeTxt);
        }
        // id still holds the value set just before the failing lookup. For example, it is
        // R.id.recyclerView if every view up to positionView was found but the list was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
