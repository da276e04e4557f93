package app.api;

import c.a.n;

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

import http.b0;
import http.v;
import http.w;
import http.x;

import g.s;
import g.v.a.h_2;
import g.w.a.a_2;

import interceptor.SignInterceptor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each method forwards to the ApiService call of the same purpose and returns that call's result
 * directly.
 */
public class ApiClient {
    private ApiService service;
    private static ApiClient instance;
    private x httpClient = null;

    /**
     * The constructor is private, so instances come only from getInstance, and the service built
     * here is shared by every call.
     */
    private ApiClient(){
        s.b_2 builder = new s.b_2();
        // Paths in ApiService carry no host or leading slash, except uploadImage, which names its
        // own full address.
        builder.a("https://api.example/app/");
        builder.a(getHttpClient());
        builder.a(h_2.a());
        builder.a(a_2.a());
        s r = builder.a();
        service = r.a(ApiService.class);
    }

    private x getHttpClient(){
        // The client is built on first use and then cached, so every request goes through one
        // client and the one SignInterceptor added below.
        if (httpClient == null){
            //自定义拦截器
            x.b_2 builder = new x.b_2();
            // Three separate durations are set here, each 120 seconds.
            builder.a(120, TimeUnit.SECONDS);
            builder.b(120, TimeUnit.SECONDS);
            builder.c(120, TimeUnit.SECONDS);
            builder.a(new SignInterceptor());
            httpClient = builder.a();
        }
        return httpClient;
    }

    public static ApiClient getInstance(){
        // The instance is created on the first call, and later calls return the same object.
        if (instance == null){
            instance = new ApiClient();
        }
        return instance;
    }

    public n<BaseDTO> resetJunior(){
        // This endpoint takes no caller input, so a fixed 0 fills its "p" field. The other
        // argument-free methods below do the same.
        return service.resetJunior(0);
    }

    public n<BaseDTO> setGender(int gender){
        return service.setGender(gender);
    }

    public n<BaseDTO> agreeApproval(Integer opId){
        return service.agreeApproval(opId);
    }

    /**
     * Here the comment id comes before the page. In getChatMessages, getBooksByCategory and
     * getBooksByPublisher the page comes first. Arguments are passed by position, so keep each
     * order.
     */
    public n<DataDTO<Page<CommentReply>>> getCommentReplies(Integer commentId, int page){
        return service.getCommentReplies(commentId, page);
    }

    public n<DataDTO<Page<Message>>> getChatMessages(Integer page, Integer friendId){
        return service.getChatMessages(page, friendId);
    }

    public n<DataDTO<Page<Comment>>> getComments(Integer topicId, Integer topicType, int page){
        return service.getComments(topicId, topicType, page);
    }

    public n<BaseDTO> setFavorite(Integer refType, Integer refId, Boolean isAdd){
        return service.setFavorite(refType, refId, isAdd);
    }

    public n<BaseDTO> postCommentReply(Integer commentId, Integer replyId, String content, Integer toId){
        return service.postCommentReply(commentId, replyId, content, toId);
    }

    public n<BaseDTO> postBookComment(Integer bookId, String comment){
        return service.postBookComment(bookId, comment);
    }

    /**
     * isApprove is a primitive boxed into the service's Boolean, so it is never null here. In
     * setFavorite, isAdd is a Boolean that a caller may pass as null.
     */
    public n<DataDTO<Publisher>> getPublisherDetail(Integer id, boolean isApprove){
        return service.getPublisherDetail(id, isApprove);
    }

    public n<DataDTO<List<Publisher>>> searchPublishers(String kw){
        return service.searchPublishers(kw);
    }

    public n<BaseDTO> requestSms(String phone, int type){
        return service.requestSms(phone, type);
    }

    public n<DataDTO<Page<Book>>> searchBooks(String kw, Integer page){
        return service.searchBooks(kw, page);
    }

    public n<BaseDTO> bindPhone(String phone, String code){
        return service.bindPhone(phone, code);
    }

    public n<DataDTO<Publisher>> addPublisher(String name, String logo, String desc){
        return service.addPublisher(name, logo, desc);
    }

    public n<DataDTO<User>> loginThird(String username, String avatar, String openId, int type){
        return service.loginThird(username, avatar, openId, type);
    }

    public n<DataDTO<HomeDTO>> getHome(){
        return service.getHome(0);
    }

    public n<DataDTO<BookDetail>> getBookDetail(Integer id){
        return service.getBookDetail(id);
    }

    public n<DataDTO<Page<Book>>> getBooksByCategory(Integer page, Integer cateId){
        return service.getBooksByCategory(page, cateId);
    }

    public n<BaseDTO> rejectApproval(Integer id, String reason){
        return service.rejectApproval(id, reason);
    }

    public n<DataDTO<String>> setAvatar(String key){
        return service.setAvatar(key);
    }

    public n<DataDTO<User>> login(String username, String pwd){
        return service.login(username, pwd);
    }

    public n<BaseDTO> bindQq(String username, String avatar, String openId){
        return service.bindQq(username, avatar, openId);
    }

    public n<DataDTO<List<Approve>>> getApproves(){
        // Unlike the other argument-free calls, this 0 goes into the "id" field rather than "p".
        return service.getApproves(0);
    }

    public n<DataDTO<Chapter>> getChapterImages(Integer bookId){
        return service.getChapterImages(bookId);
    }

    public n<DataDTO<Page<Book>>> getBooksByPublisher(Integer page, Integer pubId){
        return service.getBooksByPublisher(page, pubId);
    }

    public n<BaseDTO> sendMessage(Integer friendId, String message){
        return service.sendMessage(friendId, message);
    }

    public n<BaseDTO> setUsername(String username){
        return service.setUsername(username);
    }

    public n<DataDTO<User>> loginByPhone(String phone, String code){
        return service.loginByPhone(phone, code);
    }

    /**
     * 上传图像
     * @param token 上传凭证
     * @param imgPath 本地路径
     * @param fName 上传后的文件key
     */
    public n<UploadDTO> uploadAvatarImage(String token, String imgPath, String fName){
        // The file part is labelled with the fixed string "image/jpg" whatever the file's actual
        // format. It is named "file" and carries only the base name, so /sdcard/a.png is sent as
        // a.png.
        File file = new File(imgPath);
        b0 requestFile = b0.a(v.b("image/jpg"), file);
        w.b_2 body = w.b_2.a("file", file.getName(), requestFile);
        Map<String, b0> params = new HashMap<>();
        // Three text fields go with the file: token, action and key. action is always the constant
        // "z2", and fName becomes key, the name the upload is stored under.
        params.put("token", b0.a(v.b("text/plain"), token));
        params.put("action", b0.a(v.b("text/plain"), "z2"));
        params.put("key", b0.a(v.b("text/plain"), fName));
        return service.uploadImage(params, body);
    }

    public n<DataDTO<UserDetail>> getUserDetail(){
        return service.getUserDetail(0);
    }

    public n<DataDTO<Comment>> getComment(Integer commentId){
        return service.getComment(commentId);
    }

    public n<BaseDTO> relateBookToCategory(Integer bookId, Integer cateId){
        return service.relateBookToCategory(bookId, cateId);
    }

    /**
     * The new password comes first and the current one second. The service sends the second under
     * "old".
     */
    public n<BaseDTO> setPassword(String pwd, String oldPwd){
        return service.setPassword(pwd, oldPwd);
    }

    public n<DataDTO<UserPage>> getUserPage(){
        return service.getUserPage(0);
    }

    public n<DataDTO<UserPage>> getFriendPage(Integer id){
        return service.getFriendPage(id);
    }

    public n<BaseDTO> relateBookToPublisher(Integer bookId, Integer pubId){
        return service.relateBookToPublisher(bookId, pubId);
    }

    public n<DataDTO<UserSetup>> getUserSetup(){
        return service.getUserSetup(0);
    }

    public n<DataDTO<Page<CommentTopicInfo>>> getHomeComments(Integer page){
        return service.getHomeComments(page);
    }

    public n<DataDTO<List<Category>>> getCategoryRecommendations(){
        return service.getCategoryRecommendations(0);
    }

    public n<DataDTO<Page<Favorite>>> getFavorites(Integer page){
        return service.getFavorites(page);
    }

    public n<DataDTO<List<Publisher>>> getRecommendedPublishers(){
        return service.getRecommendedPublishers(0);
    }

    public n<DataDTO<Page<MessageCount>>> getMessageCounts(Integer page){
        return service.getMessageCounts(page);
    }

    public n<DataDTO<String>> getUploadToken(){
        return service.getUploadToken(0);
    }

    public n<DataDTO<Page<Message>>> getSystemMessages(Integer page){
        return service.getSystemMessages(page);
    }

    public n<DataDTO<List<KV>>> getInitData(){
        return service.getInitData(0);
    }

    public n<DataDTO<Page<PointLog>>> getPointLogs(Integer page){
        return service.getPointLogs(page);
    }

    public n<BaseDTO> logout(){
        return service.logout(0);
    }

    public n<DataDTO<Integer>> signIn(){
        return service.signIn(0);
    }
}
