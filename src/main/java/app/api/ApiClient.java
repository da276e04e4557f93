/*
 * Exposes the app's server calls through one lazily created instance. The constructor builds a
 * Retrofit instance on a single OkHttp client and lets Retrofit generate the ApiService
 * implementation. Each public method forwards its arguments to the matching service method and
 * returns the RxJava Observable as is. No request is sent until that Observable is subscribed.
 * Calls with no real input pass 0 as the value of the service's only form field, since Retrofit
 * rejects a form-encoded method that declares no @Field.
 */
package app.api;

import io.reactivex.Observable;

import com.nortalin.leon.xxs.bean.KV;
import com.nortalin.leon.xxs.bean.dto.Approve;
import com.nortalin.leon.xxs.bean.dto.BaseDTO;
import com.nortalin.leon.xxs.bean.dto.Book;
import com.nortalin.leon.xxs.bean.dto.BookDetail;
import com.nortalin.leon.xxs.bean.dto.Category;
import com.nortalin.leon.xxs.bean.dto.Chapter;
import com.nortalin.leon.xxs.bean.dto.Comment;
import com.nortalin.leon.xxs.bean.dto.CommentReply;
import com.nortalin.leon.xxs.bean.dto.CommentTopicInfo;
import com.nortalin.leon.xxs.bean.dto.DataDTO;
import com.nortalin.leon.xxs.bean.dto.Favorite;
import com.nortalin.leon.xxs.bean.dto.HomeDTO;
import com.nortalin.leon.xxs.bean.dto.Message;
import com.nortalin.leon.xxs.bean.dto.MessageCount;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.bean.dto.PointLog;
import com.nortalin.leon.xxs.bean.dto.Publisher;
import com.nortalin.leon.xxs.bean.dto.UploadDTO;
import com.nortalin.leon.xxs.bean.dto.User;
import com.nortalin.leon.xxs.bean.dto.UserDetail;
import com.nortalin.leon.xxs.bean.dto.UserPage;
import com.nortalin.leon.xxs.bean.dto.UserSetup;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import interceptor.SignInterceptor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    /**
     * Can be overridden with the xxs.api.base system property, read once when the class loads.
     * Retrofit's baseUrl throws IllegalArgumentException unless the value ends in "/", so an
     * override must keep the trailing slash.
     */
    public static final String BASE_URL = System.getProperty("xxs.api.base", "https://api.example/app/");
    public static final String UPLOAD_URL = System.getProperty("xxs.api.upload", "https://up-z2.qiniup.com");
    /**
     * Assigned once in the constructor; every wrapper method below calls through it.
     */
    private ApiService service;
    /**
     * Null until the first getInstance call, then reused for the life of the class.
     */
    private static ApiClient instance;
    /**
     * Cached by getHttpClient, so all calls share one client and its connection pool.
     */
    private OkHttpClient httpClient = null;

    private ApiClient(){
        Retrofit.Builder builder = new Retrofit.Builder();
        // Paths in ApiService carry no host or leading slash, except uploadImage, which names its
        // own full address (UPLOAD_URL).
        builder.baseUrl(BASE_URL);
        // The client must be set before build(); otherwise Retrofit creates a default client
        // without the timeouts and the signing interceptor.
        builder.client(getHttpClient());
        // Lets service methods return io.reactivex.Observable instead of Retrofit Call.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Gson decodes each response body into the declared DTO type.
        builder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        // Only the service interface is generated here; no network traffic happens until a
        // returned Observable is subscribed.
        service = retrofit.create(ApiService.class);
    }

    /**
     * Builds the client on the first call and returns the cached one afterwards.
     */
    private OkHttpClient getHttpClient(){
        if (httpClient == null){
            //自定义拦截器
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connect, read and write each allow 120 seconds, so a large image upload on a slow
            // link is not cut off early.
            builder.connectTimeout(120, TimeUnit.SECONDS);
            builder.readTimeout(120, TimeUnit.SECONDS);
            builder.writeTimeout(120, TimeUnit.SECONDS);
            // Runs on every request made through this client, including uploads to UPLOAD_URL,
            // since both go through the same Retrofit instance.
            builder.addInterceptor(new SignInterceptor());
            httpClient = builder.build();
        }
        return httpClient;
    }

    /**
     * Returns the cached instance; the first call runs the constructor and builds the client.
     */
    public static ApiClient getInstance(){
        if (instance == null){
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * 0 fills the only form field "p"; the endpoint needs no caller input.
     */
    public Observable<BaseDTO> resetJunior(){
        return service.resetJunior(0);
    }

    public Observable<BaseDTO> setGender(int gender){
        return service.setGender(gender);
    }

    public Observable<BaseDTO> agreeApproval(Integer opId){
        return service.agreeApproval(opId);
    }

    public Observable<DataDTO<Page<CommentReply>>> getCommentReplies(Integer commentId, int page){
        return service.getCommentReplies(commentId, page);
    }

    public Observable<DataDTO<Page<Message>>> getChatMessages(Integer page, Integer friendId){
        return service.getChatMessages(page, friendId);
    }

    public Observable<DataDTO<Page<Comment>>> getComments(Integer topicId, Integer topicType, int page){
        return service.getComments(topicId, topicType, page);
    }

    /**
     * Retrofit writes the Boolean as "true" or "false". A null value is left out of the form body.
     */
    public Observable<BaseDTO> setFavorite(Integer refType, Integer refId, Boolean isAdd){
        return service.setFavorite(refType, refId, isAdd);
    }

    public Observable<BaseDTO> postCommentReply(Integer commentId, Integer replyId, String content, Integer toId){
        return service.postCommentReply(commentId, replyId, content, toId);
    }

    public Observable<BaseDTO> postBookComment(Integer bookId, String comment){
        return service.postBookComment(bookId, comment);
    }

    /**
     * The primitive is boxed and sent as the text "true" or "false".
     */
    public Observable<DataDTO<Publisher>> getPublisherDetail(Integer id, boolean isApprove){
        return service.getPublisherDetail(id, isApprove);
    }

    public Observable<DataDTO<List<Publisher>>> searchPublishers(String kw){
        return service.searchPublishers(kw);
    }

    public Observable<BaseDTO> requestSms(String phone, int type){
        return service.requestSms(phone, type);
    }

    public Observable<DataDTO<Page<Book>>> searchBooks(String kw, Integer page){
        return service.searchBooks(kw, page);
    }

    public Observable<BaseDTO> bindPhone(String phone, String code){
        return service.bindPhone(phone, code);
    }

    /**
     * The logo argument goes to the server under the field name "cover".
     */
    public Observable<DataDTO<Publisher>> addPublisher(String name, String logo, String desc){
        return service.addPublisher(name, logo, desc);
    }

    /**
     * The username argument is sent in the "username" field; type is a primitive, so it is always
     * present.
     */
    public Observable<DataDTO<User>> loginThird(String username, String avatar, String openId, int type){
        return service.loginThird(username, avatar, openId, type);
    }

    public Observable<DataDTO<HomeDTO>> getHome(){
        return service.getHome(0);
    }

    public Observable<DataDTO<BookDetail>> getBookDetail(Integer id){
        return service.getBookDetail(id);
    }

    public Observable<DataDTO<Page<Book>>> getBooksByCategory(Integer page, Integer cateId){
        return service.getBooksByCategory(page, cateId);
    }

    /**
     * The reason text is sent under the field name "info".
     */
    public Observable<BaseDTO> rejectApproval(Integer id, String reason){
        return service.rejectApproval(id, reason);
    }

    public Observable<DataDTO<String>> setAvatar(String key){
        return service.setAvatar(key);
    }

    public Observable<DataDTO<User>> login(String username, String pwd){
        return service.login(username, pwd);
    }

    public Observable<BaseDTO> bindQq(String username, String avatar, String openId){
        return service.bindQq(username, avatar, openId);
    }

    public Observable<DataDTO<List<Approve>>> getApproves(){
        return service.getApproves(0);
    }

    public Observable<DataDTO<Chapter>> getChapterImages(Integer chapterId){
        return service.getChapterImages(chapterId);
    }

    public Observable<DataDTO<Page<Book>>> getBooksByPublisher(Integer page, Integer pubId){
        return service.getBooksByPublisher(page, pubId);
    }

    /**
     * friendId is sent as "receiver" and message as "content".
     */
    public Observable<BaseDTO> sendMessage(Integer friendId, String message){
        return service.sendMessage(friendId, message);
    }

    public Observable<BaseDTO> setUsername(String username){
        return service.setUsername(username);
    }

    public Observable<DataDTO<User>> loginByPhone(String phone, String code){
        return service.loginByPhone(phone, code);
    }

    /**
     * 上传图像
     * @param token 上传凭证
     * @param imgPath 本地路径
     * @param fName 上传后的文件key
     */
    public Observable<UploadDTO> uploadAvatarImage(String token, String imgPath, String fName){
        // The file is opened only when OkHttp writes the request body, so a bad path fails when
        // the Observable is subscribed, not here.
        File file = new File(imgPath);
        // Declared as image/jpg whatever the actual file format is.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The form part is named "file" and carries the local file name as its filename; the
        // server-side name comes from the "key" part instead.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Map<String, RequestBody> params = new HashMap<>();
        // Each map entry becomes its own text/plain form-data part named by its map key.
        params.put("token", RequestBody.create(MediaType.parse("text/plain"), token));
        // Fixed value sent with every upload; only token and key vary per call.
        params.put("action", RequestBody.create(MediaType.parse("text/plain"), "z2"));
        params.put("key", RequestBody.create(MediaType.parse("text/plain"), fName));
        // Passing the absolute UPLOAD_URL as @Url bypasses BASE_URL. The reply is decoded as
        // UploadDTO, not DataDTO.
        return service.uploadImage(UPLOAD_URL, params, body);
    }

    public Observable<DataDTO<UserDetail>> getUserDetail(){
        return service.getUserDetail(0);
    }

    public Observable<DataDTO<Comment>> getComment(Integer commentId){
        return service.getComment(commentId);
    }

    public Observable<BaseDTO> relateBookToCategory(Integer bookId, Integer cateId){
        return service.relateBookToCategory(bookId, cateId);
    }

    /**
     * The new password is sent as "password" and the old one as "old".
     */
    public Observable<BaseDTO> setPassword(String pwd, String oldPwd){
        return service.setPassword(pwd, oldPwd);
    }

    public Observable<DataDTO<UserPage>> getUserPage(){
        return service.getUserPage(0);
    }

    public Observable<DataDTO<UserPage>> getFriendPage(Integer id){
        return service.getFriendPage(id);
    }

    public Observable<BaseDTO> relateBookToPublisher(Integer bookId, Integer pubId){
        return service.relateBookToPublisher(bookId, pubId);
    }

    public Observable<DataDTO<UserSetup>> getUserSetup(){
        return service.getUserSetup(0);
    }

    public Observable<DataDTO<Page<CommentTopicInfo>>> getHomeComments(Integer page){
        return service.getHomeComments(page);
    }

    public Observable<DataDTO<List<Category>>> getCategoryRecommendations(){
        return service.getCategoryRecommendations(0);
    }

    public Observable<DataDTO<Page<Favorite>>> getFavorites(Integer page){
        return service.getFavorites(page);
    }

    public Observable<DataDTO<List<Publisher>>> getRecommendedPublishers(){
        return service.getRecommendedPublishers(0);
    }

    public Observable<DataDTO<Page<MessageCount>>> getMessageCounts(Integer page){
        return service.getMessageCounts(page);
    }

    public Observable<DataDTO<String>> getUploadToken(){
        return service.getUploadToken(0);
    }

    public Observable<DataDTO<Page<Message>>> getSystemMessages(Integer page){
        return service.getSystemMessages(page);
    }

    public Observable<DataDTO<List<KV>>> getInitData(){
        return service.getInitData(0);
    }

    public Observable<DataDTO<Page<PointLog>>> getPointLogs(Integer page){
        return service.getPointLogs(page);
    }

    public Observable<BaseDTO> logout(){
        return service.logout(0);
    }

    /**
     * The Integer payload is whatever the server returns in DataDTO for the sign-in.
     */
    public Observable<DataDTO<Integer>> signIn(){
        return service.signIn(0);
    }
}
