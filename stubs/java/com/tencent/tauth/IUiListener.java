// Stand-in for QQ's IUiListener (com.tencent.tauth; sign-in service, not rebuilt here): the answer type.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
