/*
 * Chooses the item view class for chat list entries. A Message maps to the "friend" view when its
 * sender differs from the stored user id, and to the "my" view otherwise. Any other item falls
 * back to the default mapping. Multimapping is enabled so that the single Message class can
 * resolve to two views.
 */
package app.ui.message;

import com.nortalin.leon.xxs.bean.dto.Message;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.ui.itemview.ChatFriendMessageItemView;
import com.nortalin.leon.xxs.ui.itemview.ChatMyMessageItemView;

import io.nlopez.smartadapters.builders.DefaultBindableLayoutBuilder;
import io.nlopez.smartadapters.utils.Mapper;
import io.nlopez.smartadapters.views.BindableLayout;

public class ChatMessageLayoutBuilder extends DefaultBindableLayoutBuilder {
    @Override
    public Class<? extends BindableLayout> viewType(Object item, int position, Mapper mapper) {
        if (item instanceof Message) {
            // messages sent by the current user use their own layout
            if (((Message) item).getSender() != UserPrefs.getInstance().getId()) {
                return ChatFriendMessageItemView.class;
            } else {
                return ChatMyMessageItemView.class;
            }
        }

        return super.viewType(item, position, mapper);
    }

    @Override
    public boolean allowsMultimapping() {
        return true;
    }
}
