/*
 * Profile settings contract in which loading UserSetup and each edit action report through their
 * own success and error pair. A failure is therefore always tied to the action that caused it;
 * avatar success carries the new file URL.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.UserSetup;

public interface ProfileView extends BaseView {
    void renderUserSetup(UserSetup item);
    void onLoadFailed(Throwable throwable);
    void onGenderUpdated();
    void onUpdateFailed(Throwable throwable);
    void onAvatarUpdated(String fileUrl);
    void onAvatarUpdateError(Throwable throwable);
    void onBindQqSuccess(String authName);
    void onBindQqError(Throwable throwable);
    void onApplySubmitted();
    void onApplyError(Throwable throwable);
    void onLogoutSuccess();
    void onLogoutError(Throwable throwable);
}
