package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.api.ApiClient;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.nortalin.leon.xxs.bean.KV;
import com.nortalin.leon.xxs.bean.dto.BaseDTO;
import com.nortalin.leon.xxs.bean.dto.Book;
import com.nortalin.leon.xxs.bean.dto.DataDTO;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.bean.dto.User;
import com.nortalin.leon.xxs.bean.dto.UserDetail;
import com.nortalin.leon.xxs.common.session.UserPrefs;

import interceptor.SignInterceptor;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's ApiClient (with its SignInterceptor) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        UserPrefs.getInstance().setToken("");
    }

    @After
    public void tearDown() {
        UserPrefs.getInstance().setToken("");
    }

    private static DataDTO<User> login(String username, String password) {
        return ApiClient.getInstance().login(username, EncryptUtils.encryptMD5ToString(password)).blockingFirst();
    }

    private static String conf(BaseDTO dto, String key) {
        for (KV kv : dto.getConf()) if (key.equals(kv.getK())) return kv.getV();
        return null;
    }

    @Test
    public void signedLoginReturnsUserAndToken() {
        DataDTO<User> dto = login("读书人", "123456");
        assertEquals(0, dto.getCode());
        assertEquals(2, dto.getData().getId());
        assertEquals("读书人", dto.getData().getUsername());
        assertFalse(dto.getData().getToken().isEmpty());
        assertEquals("0", conf(dto, "role"));

        assertEquals(1000002, login("读书人", "654321").getCode());
        assertEquals("10", conf(login("小小书", "admin123"), "role"));
    }

    @Test
    public void tamperedSignIsRefused() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor())
                .addInterceptor(chain -> {
                    FormBody signed = (FormBody) chain.request().body();
                    FormBody.Builder tampered = new FormBody.Builder();
                    for (int i = 0; i < signed.size(); i++) {
                        tampered.add(signed.name(i), signed.name(i).equals("id") ? "2" : signed.value(i));
                    }
                    return chain.proceed(chain.request().newBuilder().post(tampered.build()).build());
                })
                .build();
        Request request = new Request.Builder().url(ApiClient.BASE_URL + "books/detail")
                .post(new FormBody.Builder().add("id", "1").build()).build();
        try (Response response = client.newCall(request).execute()) {
            BaseDTO dto = new Gson().fromJson(response.body().string(), BaseDTO.class);
            assertEquals(1000001, dto.getCode());
        }
        assertEquals("三国演义", ApiClient.getInstance().getBookDetail(1).blockingFirst().getData().getName());
    }

    @Test
    public void booksArePagedAndFilteredByKeyword() {
        Page<Book> first = ApiClient.getInstance().searchBooks("", 1).blockingFirst().getData();
        Page<Book> second = ApiClient.getInstance().searchBooks("", 2).blockingFirst().getData();
        assertTrue(first.isFirstPage() && !first.isLastPage() && !second.isFirstPage() && second.isLastPage());
        assertEquals(Api.PAGE_SIZE, first.getList().size());
        assertEquals(8, first.getList().size() + second.getList().size());

        Page<Book> found = ApiClient.getInstance().searchBooks("传", 1).blockingFirst().getData();
        assertEquals(3, found.getList().size());
        for (Book book : found.getList()) assertTrue(book.getName().contains("传"));
    }

    @Test
    public void myDataNeedsTheToken() {
        assertEquals(1000003, ApiClient.getInstance().getUserDetail().blockingFirst().getCode());

        UserPrefs.getInstance().setToken(login("读书人", "123456").getData().getToken());
        DataDTO<UserDetail> dto = ApiClient.getInstance().getUserDetail().blockingFirst();
        assertEquals(0, dto.getCode());
        assertEquals(2, dto.getData().getId());
        assertEquals("0", conf(dto, "role"));
        assertEquals(1000008, ApiClient.getInstance().getApproves().blockingFirst().getCode());
    }

    @Test
    public void phoneLoginChecksTheSmsCode() {
        assertEquals(0, ApiClient.getInstance().requestSms("13800000001", 0).blockingFirst().getCode());
        String code = server.smsCode("13800000001", 0);
        String wrong = code.equals("0000") ? "1111" : "0000";
        assertEquals(1000002, ApiClient.getInstance().loginByPhone("13800000001", wrong).blockingFirst().getCode());
        DataDTO<User> dto = ApiClient.getInstance().loginByPhone("13800000001", code).blockingFirst();
        assertEquals(0, dto.getCode());
        assertEquals("小小书", dto.getData().getUsername());
    }
}
