/*
 * Signs every form POST whose URL contains ApiClient.BASE_URL. It merges fixed common parameters
 * with the form fields, adds a sign value computed from them, rebuilds the body and attaches the
 * stored token as Authorization. Other requests go through untouched.
 */
package interceptor;

import app.api.ApiClient;

import com.blankj.utilcode.util.StringUtils;
import com.nortalin.leon.xxs.common.app.AppConstants;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.common.util.AppHelper;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SignInterceptor implements Interceptor {

    // Rebuilds form posts to the app API with common params, a signature and the auth token.
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        boolean needChangeRequest = originRequest.url()
                .toString()
                .contains(ApiClient.BASE_URL);

        if (needChangeRequest) {
            // Any other method, or a body that is not a FormBody (including null), throws and
            // fails the call.
            if (!originRequest.method()
                    .toLowerCase()
                    .equals("post"))
                throw new RuntimeException("Request method can only support POST.");

            RequestBody originBody = originRequest.body();
            if (!(originBody instanceof FormBody)) throw new RuntimeException("Error POST body.");

            FormBody requestBody = (FormBody) originBody;

            Map<String, Object> params = new HashMap<>();
            params.put("flavor", "official");
            params.put("timestamp", System.currentTimeMillis());
            params.put("version", 53);
            params.put("platform", AppConstants.platform);

            // Form fields are added after the common keys, so a field with the same name, such as
            // timestamp, replaces the common value.
            for (int i = 0; i < requestBody.size(); i++)
                params.put(requestBody.name(i), requestBody.value(i));

            // The sign is computed before its own key is added, so it covers the common params and
            // form fields only.
            params.put("sign", AppHelper.buildSignedQuery(params, true));

            FormBody.Builder newFormBody = new FormBody.Builder();
            // HashMap gives no fixed field order; each value becomes text via String.valueOf, so
            // the timestamp long becomes decimal digits.
            for (Map.Entry<String, Object> stringObjectEntry : params.entrySet())
                newFormBody.add(stringObjectEntry.getKey(), String.valueOf(stringObjectEntry.getValue()));

            Request.Builder newRequest = originRequest.newBuilder();
            String token = UserPrefs.getInstance().getToken();
            // set replaces any Authorization header the request already had. When
            // StringUtils.isEmpty(token) is true, the original headers are kept as they are.
            if (!StringUtils.isEmpty(token)) {
                Headers.Builder newHeader = originRequest.headers().newBuilder();
                newHeader.set("Authorization", token);
                newRequest.headers(newHeader.build());
            }
            newRequest.url(originRequest.url().toString());
            newRequest.post(newFormBody.build());
            originRequest = newRequest.build();
        }

        return chain.proceed(originRequest);
    }

}
