/*
 * Offers the actions possible on one chat message and broadcasts the chosen one. onCreate shows
 * only the buttons that fit the message and the current user. A click maps the button to a
 * MessageActionEvent action, posts it with the message on the default EventBus and closes the
 * dialog.
 */
package com.selmenia.onlinesadik.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.event.MessageActionEvent;
import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.Message;

import org.greenrobot.eventbus.EventBus;

public class MessageActionsDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.editView) TextView editView;
    @BindView(R.id.forwardView) TextView forwardView;
    @BindView(R.id.replyView) TextView replyView;
    @BindView(R.id.complainView) TextView complainView;
    @BindView(R.id.removeView) TextView removeView;

    private final Message message;
    private final Chat chat;
    /**
     * Id compared with the message author to decide which actions count as the user's own.
     */
    private final long userId;

    public MessageActionsDialog(Context context, long userId, Message message, Chat chat) {
        super(context);
        this.userId = userId;
        this.message = message;
        this.chat = chat;
    }

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.dialog_activity_message_actions);
        ButterKnife.bind(this);
        final boolean my = message.getAuthorId() == userId;
        final boolean withoutForward = message.forwardFrom == null;
        final boolean hasMessageText = !TextUtils.isEmpty(message.message);
        // Edit appears only for the user's own message that is not forwarded and has text; remove
        // and forward need a chat; complain shows only for messages written by someone else; reply
        // is never hidden. Example: another user's message with a null chat leaves only reply and
        // complain.
        editView.setVisibility(my && withoutForward && hasMessageText ? View.VISIBLE : View.GONE);
        removeView.setVisibility(chat != null && my ? View.VISIBLE : View.GONE);
        forwardView.setVisibility(chat != null ? View.VISIBLE : View.GONE);
        complainView.setVisibility(my ? View.GONE : View.VISIBLE);
    }

    @Override
    @OnClick({R.id.editView, R.id.forwardView, R.id.replyView, R.id.complainView, R.id.removeView})
    public void onClick(View v) {
        MessageActionEvent.Action action = null;
        switch (v.getId()) {
            case R.id.editView:
                action = MessageActionEvent.Action.EDIT;
                break;
            case R.id.forwardView:
                action = MessageActionEvent.Action.FORWARD;
                break;
            case R.id.replyView:
                action = MessageActionEvent.Action.ANSWER;
                break;
            case R.id.complainView:
                action = MessageActionEvent.Action.COMPLAIN;
                break;
            case R.id.removeView:
                action = MessageActionEvent.Action.REMOVE;
                break;
        }
        // An unexpected id leaves action null, so nothing is posted, but the dialog is still
        // dismissed.
        if (action != null) {
            EventBus.getDefault().post(new MessageActionEvent(message, action));
        }
        dismiss();
    }
}
