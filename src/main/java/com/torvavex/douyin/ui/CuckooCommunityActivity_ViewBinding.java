/*
 * Connects CuckooCommunityActivity's invite button, count labels and row layouts to views found
 * under a source view, and releases them on unbind. The constructor runs the parent binding first,
 * then assigns all 21 fields with findRequiredViewAsType, which fails with an error naming the
 * field when an id is absent or has another view type. unbind lets the parent release its
 * bindings, then nulls the same 21 fields.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

/**
 * Typed on T so one binding serves CuckooCommunityActivity and any subclass of it.
 */
public class CuckooCommunityActivity_ViewBinding<T extends CuckooCommunityActivity> extends CuckooBaseActivity_ViewBinding<T> {
    /**
     * source is the view searched for each id; the quoted field text is used only in the error
     * raised when a view is missing or of the wrong type.
     */
    @UiThread
    public CuckooCommunityActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // The order of these assignments only decides which missing view is reported first; none
        // depends on another.
        target.tvInviteFriend = Utils.findRequiredViewAsType(source, R.id.tv_invite_friend, "field 'tvInviteFriend'", TextView.class);
        target.tvDirectBigKaNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_big_ka_num, "field 'tvDirectBigKaNum'", TextView.class);
        target.tvDirectMiddleKaNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_middle_ka_num, "field 'tvDirectMiddleKaNum'", TextView.class);
        target.tvDirectSmallKaNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_small_ka_num, "field 'tvDirectSmallKaNum'", TextView.class);
        target.tvDirectCommunityMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_community_member_num, "field 'tvDirectCommunityMemberNum'", TextView.class);
        target.tvDirectNormalMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_normal_member_num, "field 'tvDirectNormalMemberNum'", TextView.class);
        target.tvIndirectBigKaNum = Utils.findRequiredViewAsType(source, R.id.tv_indirect_big_ka_num, "field 'tvIndirectBigKaNum'", TextView.class);
        target.tvIndirectMiddleKaNum = Utils.findRequiredViewAsType(source, R.id.tv_indirect_middle_ka_num, "field 'tvIndirectMiddleKaNum'", TextView.class);
        target.tvIndirectSmallKaNum = Utils.findRequiredViewAsType(source, R.id.tv_indirect_small_ka_num, "field 'tvIndirectSmallKaNum'", TextView.class);
        target.tvIndirectMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_indirect_member_num, "field 'tvIndirectMemberNum'", TextView.class);
        target.tvIndirectNormalMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_indirect_normal_member_num, "field 'tvIndirectNormalMemberNum'", TextView.class);
        // Rows are bound as RelativeLayout, so changing a row's layout type in XML needs both this
        // class and the field's declared type changed together.
        target.rlDirectBigKa = Utils.findRequiredViewAsType(source, R.id.rl_direct_big_ka, "field 'rlDirectBigKa'", RelativeLayout.class);
        target.rlDirectMiddleKa = Utils.findRequiredViewAsType(source, R.id.rl_direct_middle_ka, "field 'rlDirectMiddleKa'", RelativeLayout.class);
        target.rlDirectSmallKa = Utils.findRequiredViewAsType(source, R.id.rl_direct_small_ka, "field 'rlDirectSmallKa'", RelativeLayout.class);
        target.rlDirectMember = Utils.findRequiredViewAsType(source, R.id.rl_direct_member, "field 'rlDirectMember'", RelativeLayout.class);
        target.rlDirectNomalMember = Utils.findRequiredViewAsType(source, R.id.rl_direct_nomal_member, "field 'rlDirectNomalMember'", RelativeLayout.class);
        target.rlIndirectBigKa = Utils.findRequiredViewAsType(source, R.id.rl_indirect_big_ka, "field 'rlIndirectBigKa'", RelativeLayout.class);
        target.rlIndirectMiddleKa = Utils.findRequiredViewAsType(source, R.id.rl_indirect_middle_ka, "field 'rlIndirectMiddleKa'", RelativeLayout.class);
        target.rlIndirectSmallKa = Utils.findRequiredViewAsType(source, R.id.rl_indirect_small_ka, "field 'rlIndirectSmallKa'", RelativeLayout.class);
        target.rlIndirectMember = Utils.findRequiredViewAsType(source, R.id.rl_indirect_member, "field 'rlIndirectMember'", RelativeLayout.class);
        target.rlIndirectNormalMember = Utils.findRequiredViewAsType(source, R.id.rl_indirect_normal_member, "field 'rlIndirectNormalMember'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Target is copied to a local first, so the nulling below does not depend on this.target
        // after super.unbind has run.
        T target = this.target;

        super.unbind();
        // Clears every reference set in the constructor, one for one, so the activity stops
        // holding its views; a field added to the constructor needs a matching line here.
        target.tvInviteFriend = null;
        target.tvDirectBigKaNum = null;
        target.tvDirectMiddleKaNum = null;
        target.tvDirectSmallKaNum = null;
        target.tvDirectCommunityMemberNum = null;
        target.tvDirectNormalMemberNum = null;
        target.tvIndirectBigKaNum = null;
        target.tvIndirectMiddleKaNum = null;
        target.tvIndirectSmallKaNum = null;
        target.tvIndirectMemberNum = null;
        target.tvIndirectNormalMemberNum = null;
        target.rlDirectBigKa = null;
        target.rlDirectMiddleKa = null;
        target.rlDirectSmallKa = null;
        target.rlDirectMember = null;
        target.rlDirectNomalMember = null;
        target.rlIndirectBigKa = null;
        target.rlIndirectMiddleKa = null;
        target.rlIndirectSmallKa = null;
        target.rlIndirectMember = null;
        target.rlIndirectNormalMember = null;
    }
}
