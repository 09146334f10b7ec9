/*
 * A conversation row holder that also shows the peer's location. Each bind hides the location row
 * and tags it with the conversation id. It then asks the IM SDK for that user's profile and shows
 * a non-empty location when the answer arrives. The tag lets late answers for a recycled row be
 * dropped. MyConversationListAdapter creates it for every view type except 2.
 */
package com.selvelio.live.ui.msg.conversation;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCommonHolder;
import com.selvelio.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表--显示用户地区的holder
 */
public class MyConversationCommonHolder extends ConversationCommonHolder {
    public LinearLayout locationView;
    public TextView tvLocation;
    public MyConversationCommonHolder(View itemView) {
        super(itemView);
        // The location views come from adapter_myconversation, the layout the adapter inflates for
        // this holder.
        locationView = (LinearLayout) rootView.findViewById(R.id.conversation_location);
        tvLocation = (TextView) rootView.findViewById(R.id.location);
    }

    @Override
    public void layoutVariableViews(ConversationInfo msg, int position) {
        // Holders are reused, so the row is hidden first; otherwise a location shown for an
        // earlier conversation would linger.
        locationView.setVisibility(View.GONE);
        final String userId = msg.getId();
        // The tag records which conversation the row now shows, and the async callback compares
        // against it.
        locationView.setTag(userId);

        // The TUIKit.CHAT_ID conversation gets no profile lookup, so its location row stays
        // hidden.
        if(msg.getId().equals(TUIKit.CHAT_ID)){
            return;
        }

        List<String> users = new ArrayList<>();
        users.add(msg.getId());
        // A single-user profile request; its callback may run after the holder has been rebound.
        // Errors are ignored, which leaves the row hidden.
        TIMFriendshipManager.getInstance().getUsersProfile(users, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // A null or empty result leaves the row hidden. Only the first profile is read.
                // A result for a conversation this holder no longer shows is ignored.
                if (timUserProfiles != null && timUserProfiles.size() > 0 && userId.equals(locationView.getTag())) {
                    TIMUserProfile timUserProfile = timUserProfiles.get(0);
                    // A profile with an empty location keeps the row hidden.
                    if (!TextUtils.isEmpty(timUserProfile.getLocation())){
                        locationView.setVisibility(View.VISIBLE);
                        tvLocation.setText(timUserProfile.getLocation());
                    }

                }
            }
        });

    }
}
