/*
 * Declares the server contract that Retrofit turns into an implementation when ApiClient calls
 * create. Every method is a POST. All except uploadImage are form-encoded, and each @Field name is
 * the literal key in the body, which sometimes differs from the Java parameter name. Gson decodes
 * responses into BaseDTO for status-only calls, DataDTO<T> for calls that return data, and
 * UploadDTO for the upload. A mistyped path or field key compiles fine and is only rejected by the
 * server.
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

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

/**
 * Quoted paths below have no host and no leading slash. Only uploadImage is given its full address
 * and takes a map plus a part object instead of named fields.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("init")
    Observable<DataDTO<List<KV>>> getInitData(@Field("p") Integer p);

    @FormUrlEncoded
    @POST("sms")
    Observable<BaseDTO> requestSms(@Field("phone") String phone, @Field("type") int type);

    /**
     * The Java parameter nickname is sent under the key "username".
     */
    @FormUrlEncoded
    @POST("login/third")
    Observable<DataDTO<User>> loginThird(@Field("username") String nickname, @Field("avatar") String avatar, @Field("openId") String openId, @Field("type") int type);

    @FormUrlEncoded
    @POST("login/phone")
    Observable<DataDTO<User>> loginByPhone(@Field("phone") String phone, @Field("code") String code);

    /**
     * Credentials travel as two form fields, "username" and "password".
     */
    @FormUrlEncoded
    @POST("login")
    Observable<DataDTO<User>> login(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("logout")
    Observable<BaseDTO> logout(@Field("p") Integer p);

    @FormUrlEncoded
    @POST("home")
    Observable<DataDTO<HomeDTO>> getHome(@Field("p") Integer p);

    @FormUrlEncoded
    @POST("my")
    Observable<DataDTO<UserDetail>> getUserDetail(@Field("p") Integer p);

    @FormUrlEncoded
    @POST("books/detail")
    Observable<DataDTO<BookDetail>> getBookDetail(@Field("id") Integer id);

    @FormUrlEncoded
    @POST("books/cate")
    Observable<DataDTO<Page<Book>>> getBooksByCategory(@Field("page") Integer page, @Field("cateId") Integer cateId);

    /**
     * Uses key "id" rather than "p" for its placeholder; ApiClient always sends 0.
     */
    @FormUrlEncoded
    @POST("my/op/approve")
    Observable<DataDTO<List<Approve>>> getApproves(@Field("id") Integer id);

    @FormUrlEncoded
    @POST("chapter/image")
    Observable<DataDTO<Chapter>> getChapterImages(@Field("id") Integer id);

    @FormUrlEncoded
    @POST("my/message/list")
    Observable<DataDTO<Page<MessageCount>>> getMessageCounts(@Field("page") Integer page);

    /**
     * The Boolean is written as "true" or "false"; a null value is omitted.
     */
    @FormUrlEncoded
    @POST("pub/detail")
    Observable<DataDTO<Publisher>> getPublisherDetail(@Field("id") Integer id, @Field("isApprove") Boolean isApprove);

    /**
     * friendId is sent under the key "receiver".
     */
    @FormUrlEncoded
    @POST("my/message/send")
    Observable<BaseDTO> sendMessage(@Field("receiver") Integer friendId, @Field("content") String content);

    @FormUrlEncoded
    @POST("books/pub")
    Observable<DataDTO<Page<Book>>> getBooksByPublisher(@Field("page") Integer page, @Field("pubId") Integer pubId);

    @FormUrlEncoded
    @POST("my/setup")
    Observable<DataDTO<UserSetup>> getUserSetup(@Field("p") Integer p);

    @Multipart
    @POST
    Observable<UploadDTO> uploadImage(@Url String url, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part body);

    /**
     * The upload key is sent as "avatar"; the reply wraps a String.
     */
    @FormUrlEncoded
    @POST("my/setup/avatar")
    Observable<DataDTO<String>> setAvatar(@Field("avatar") String key);

    @FormUrlEncoded
    @POST("my/setup/username")
    Observable<BaseDTO> setUsername(@Field("username") String username);

    @FormUrlEncoded
    @POST("comment/detail")
    Observable<DataDTO<Comment>> getComment(@Field("id") Integer id);

    /**
     * The book goes in "id" and the category in "cateId".
     */
    @FormUrlEncoded
    @POST("books/relative/cate")
    Observable<BaseDTO> relateBookToCategory(@Field("id") Integer id, @Field("cateId") Integer cateId);

    /**
     * A primitive int page is always sent, with no null case.
     */
    @FormUrlEncoded
    @POST("comment/reply/list")
    Observable<DataDTO<Page<CommentReply>>> getCommentReplies(@Field("commentId") Integer commentId, @Field("page") int page);

    @FormUrlEncoded
    @POST("my/setup/junior")
    Observable<BaseDTO> resetJunior(@Field("p") Integer p);

    /**
     * The old password goes in the short key "old".
     */
    @FormUrlEncoded
    @POST("my/setup/password")
    Observable<BaseDTO> setPassword(@Field("password") String pwd, @Field("old") String oldPwd);

    @FormUrlEncoded
    @POST("my/page")
    Observable<DataDTO<UserPage>> getUserPage(@Field("p") Integer p);

    @FormUrlEncoded
    @POST("friend/page")
    Observable<DataDTO<UserPage>> getFriendPage(@Field("friendId") Integer friendId);

    /**
     * topicId and topicType together select which thread of comments is listed.
     */
    @FormUrlEncoded
    @POST("comment/list")
    Observable<DataDTO<Page<Comment>>> getComments(@Field("topicId") Integer topicId, @Field("topicType") Integer topicType, @Field("page") int page);

    /**
     * The key is "booksId", plural, although the parameter is bookId.
     */
    @FormUrlEncoded
    @POST("comment/books")
    Observable<BaseDTO> postBookComment(@Field("booksId") Integer bookId, @Field("content") String content);

    /**
     * Any of the four Integer or String arguments left null is dropped from the body by Retrofit.
     */
    @FormUrlEncoded
    @POST("comment/reply")
    Observable<BaseDTO> postCommentReply(@Field("commentId") Integer commentId, @Field("replyId") Integer replyId, @Field("content") String content, @Field("toId") Integer toId);

    @FormUrlEncoded
    @POST("my/setup/gender")
    Observable<BaseDTO> setGender(@Field("gender") int genderId);

    @FormUrlEncoded
    @POST("books/relative/pub")
    Observable<BaseDTO> relateBookToPublisher(@Field("id") Integer id, @Field("pubId") Integer pubId);

    @FormUrlEncoded
    @POST("cate/reco")
    Observable<DataDTO<List<Category>>> getCategoryRecommendations(@Field("p") Integer p);

    @FormUrlEncoded
    @POST("pub/search")
    Observable<DataDTO<List<Publisher>>> searchPublishers(@Field("kw") String kw);

    @FormUrlEncoded
    @POST("my/setup/bind/qq")
    Observable<BaseDTO> bindQq(@Field("username") String nickname, @Field("avatar") String avatar, @Field("openId") String openId);

    /**
     * Path is "books/search2"; the keyword goes in "kw" with a "page" number.
     */
    @FormUrlEncoded
    @POST("books/search2")
    Observable<DataDTO<Page<Book>>> searchBooks(@Field("kw") String kw, @Field("page") Integer page);

    @FormUrlEncoded
    @POST("home/comment")
    Observable<DataDTO<Page<CommentTopicInfo>>> getHomeComments(@Field("page") Integer page);

    @FormUrlEncoded
    @POST("pub/reco")
    Observable<DataDTO<List<Publisher>>> getRecommendedPublishers(@Field("p") Integer p);

    /**
     * refType and refId together name the target; isAdd chooses between adding and removing.
     */
    @FormUrlEncoded
    @POST("my/favorite")
    Observable<BaseDTO> setFavorite(@Field("refType") Integer refType, @Field("refId") Integer refId, @Field("isAdd") Boolean isAdd);

    @FormUrlEncoded
    @POST("my/favorite/list")
    Observable<DataDTO<Page<Favorite>>> getFavorites(@Field("page") Integer page);

    @FormUrlEncoded
    @POST("my/message/system")
    Observable<DataDTO<Page<Message>>> getSystemMessages(@Field("page") Integer page);

    @FormUrlEncoded
    @POST("my/message/chat")
    Observable<DataDTO<Page<Message>>> getChatMessages(@Field("page") Integer page, @Field("friendId") Integer friendId);

    /**
     * logo is sent under "cover".
     */
    @FormUrlEncoded
    @POST("pub/add")
    Observable<DataDTO<Publisher>> addPublisher(@Field("name") String name, @Field("cover") String logo, @Field("desc") String desc);

    @FormUrlEncoded
    @POST("my/setup/bind/phone")
    Observable<BaseDTO> bindPhone(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("my/op/agree")
    Observable<BaseDTO> agreeApproval(@Field("id") Integer id);

    @FormUrlEncoded
    @POST("my/point/list")
    Observable<DataDTO<Page<PointLog>>> getPointLogs(@Field("page") Integer page);

    @FormUrlEncoded
    @POST("upload/token")
    Observable<DataDTO<String>> getUploadToken(@Field("p") Integer p);

    @FormUrlEncoded
    @POST("my/sign")
    Observable<DataDTO<Integer>> signIn(@Field("p") Integer p);

    /**
     * opId goes in "id" and the reason in "info".
     */
    @FormUrlEncoded
    @POST("my/op/reject")
    Observable<BaseDTO> rejectApproval(@Field("id") Integer opId, @Field("info") String reason);
}
