// Stand-in for QQ's UiError (com.tencent.tauth; sign-in service, not rebuilt here): the error type.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
