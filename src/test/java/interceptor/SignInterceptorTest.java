/*
 * Runs under Robolectric: after Ui.login is called with a name and password, getUserDetail is
 * awaited with blockingFirst so the test thread waits for the first answer, and the test passes on
 * a code of 0 with that same username.
 */
package interceptor;

import static org.junit.Assert.assertEquals;

import app.api.ApiClient;

import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.bean.dto.DataDTO;
import com.nortalin.leon.xxs.bean.dto.UserDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInterceptorTest {

    /** The server refuses a post with a wrong sign (1000001) or without the account's token (1000003). */
    @Test
    public void postGoesOutSignedWithTheStoredToken() {
        Ui.login("读书人", "123456");
        DataDTO<UserDetail> dto = ApiClient.getInstance().getUserDetail().blockingFirst();
        assertEquals(0, dto.getCode());
        assertEquals("读书人", dto.getData().getUsername());
    }
}
