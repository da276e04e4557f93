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
import http.w;

import g.x.b_2;
import g.x.d_2;
import g.x.j;
import g.x.m;
import g.x.o;
import g.x.p;

import java.util.List;
import java.util.Map;

/**
 * Quoted paths below have no host and no leading slash. Only uploadImage gives a full address and
 * takes a map plus a part object instead of named fields.
 */
public interface ApiService {

    @d_2
    @m("init")
    n<DataDTO<List<KV>>> getInitData(@b_2("p") Integer p);

    @d_2
    @m("sms")
    n<BaseDTO> requestSms(@b_2("phone") String phone, @b_2("type") int type);

    @d_2
    @m("login/third")
    n<DataDTO<User>> loginThird(@b_2("username") String nickname, @b_2("avatar") String avatar, @b_2("openId") String openId, @b_2("type") int type);

    @d_2
    @m("login/phone")
    n<DataDTO<User>> loginByPhone(@b_2("phone") String phone, @b_2("code") String code);

    @d_2
    @m("login")
    n<DataDTO<User>> login(@b_2("username") String username, @b_2("password") String password);

    @d_2
    @m("logout")
    n<BaseDTO> logout(@b_2("p") Integer p);

    @d_2
    @m("home")
    n<DataDTO<HomeDTO>> getHome(@b_2("p") Integer p);

    @d_2
    @m("my")
    n<DataDTO<UserDetail>> getUserDetail(@b_2("p") Integer p);

    @d_2
    @m("books/detail")
    n<DataDTO<BookDetail>> getBookDetail(@b_2("id") Integer id);

    @d_2
    @m("books/cate")
    n<DataDTO<Page<Book>>> getBooksByCategory(@b_2("page") Integer page, @b_2("cateId") Integer cateId);

    /**
     * The "id" field here always receives a fixed 0 from ApiClient.
     */
    @d_2
    @m("my/op/approve")
    n<DataDTO<List<Approve>>> getApproves(@b_2("id") Integer id);

    @d_2
    @m("chapter/image")
    n<DataDTO<Chapter>> getChapterImages(@b_2("id") Integer id);

    @d_2
    @m("my/message/list")
    n<DataDTO<Page<MessageCount>>> getMessageCounts(@b_2("page") Integer p);

    @d_2
    @m("pub/detail")
    n<DataDTO<Publisher>> getPublisherDetail(@b_2("id") Integer id, @b_2("isApprove") Boolean isApprove);

    /**
     * The field name is "receiver", not friendId.
     */
    @d_2
    @m("my/message/send")
    n<BaseDTO> sendMessage(@b_2("receiver") Integer friendId, @b_2("content") String data);

    /**
     * oId is declared under "pubId".
     */
    @d_2
    @m("books/pub")
    n<DataDTO<Page<Book>>> getBooksByPublisher(@b_2("page") Integer page, @b_2("pubId") Integer oId);

    @d_2
    @m("my/setup")
    n<DataDTO<UserSetup>> getUserSetup(@b_2("p") Integer p);

    @j
    @m("https://up-z2.qiniup.com")
    n<UploadDTO> uploadImage(@p Map<String, b0> params, @o w.b_2 body);

    @d_2
    @m("my/setup/avatar")
    n<DataDTO<String>> setAvatar(@b_2("avatar") String key);

    @d_2
    @m("my/setup/username")
    n<BaseDTO> setUsername(@b_2("username") String username);

    @d_2
    @m("comment/detail")
    n<DataDTO<Comment>> getComment(@b_2("id") Integer id);

    @d_2
    @m("books/relative/cate")
    n<BaseDTO> relateBookToCategory(@b_2("id") Integer id, @b_2("cateId") Integer cateId);

    /**
     * page is a primitive int here and in getComments, so it cannot be null. Most other page
     * fields are Integer.
     */
    @d_2
    @m("comment/reply/list")
    n<DataDTO<Page<CommentReply>>> getCommentReplies(@b_2("commentId") Integer commentId, @b_2("page") int page);

    @d_2
    @m("my/setup/junior")
    n<BaseDTO> resetJunior(@b_2("p") Integer p);

    /**
     * "password" carries the new value and "old" the current one.
     */
    @d_2
    @m("my/setup/password")
    n<BaseDTO> setPassword(@b_2("password") String pwd, @b_2("old") String oldPwd);

    @d_2
    @m("my/page")
    n<DataDTO<UserPage>> getUserPage(@b_2("p") Integer p);

    @d_2
    @m("friend/page")
    n<DataDTO<UserPage>> getFriendPage(@b_2("friendId") Integer friendId);

    @d_2
    @m("comment/list")
    n<DataDTO<Page<Comment>>> getComments(@b_2("topicId") Integer topicId, @b_2("topicType") Integer topicType, @b_2("page") int p);

    /**
     * The field is "booksId", with an s, while the parameter is bookId.
     */
    @d_2
    @m("comment/books")
    n<BaseDTO> postBookComment(@b_2("booksId") Integer bookId, @b_2("content") String data);

    @d_2
    @m("comment/reply")
    n<BaseDTO> postCommentReply(@b_2("commentId") Integer commentId, @b_2("replyId") Integer replyId, @b_2("content") String content, @b_2("toId") Integer toId);

    @d_2
    @m("my/setup/gender")
    n<BaseDTO> setGender(@b_2("gender") int genderId);

    @d_2
    @m("books/relative/pub")
    n<BaseDTO> relateBookToPublisher(@b_2("id") Integer id, @b_2("pubId") Integer oId);

    @d_2
    @m("cate/reco")
    n<DataDTO<List<Category>>> getCategoryRecommendations(@b_2("p") Integer p);

    @d_2
    @m("pub/search")
    n<DataDTO<List<Publisher>>> searchPublishers(@b_2("kw") String kw);

    @d_2
    @m("my/setup/bind/qq")
    n<BaseDTO> bindQq(@b_2("username") String nickname, @b_2("avatar") String avatar, @b_2("openId") String openId);

    @d_2
    @m("books/search2")
    n<DataDTO<Page<Book>>> searchBooks(@b_2("kw") String kw, @b_2("page") Integer page);

    @d_2
    @m("home/comment")
    n<DataDTO<Page<CommentTopicInfo>>> getHomeComments(@b_2("page") Integer page);

    @d_2
    @m("pub/reco")
    n<DataDTO<List<Publisher>>> getRecommendedPublishers(@b_2("p") Integer p);

    /**
     * isAdd is a Boolean and may arrive as null.
     */
    @d_2
    @m("my/favorite")
    n<BaseDTO> setFavorite(@b_2("refType") Integer refType, @b_2("refId") Integer refId, @b_2("isAdd") Boolean isAdd);

    @d_2
    @m("my/favorite/list")
    n<DataDTO<Page<Favorite>>> getFavorites(@b_2("page") Integer page);

    @d_2
    @m("my/message/system")
    n<DataDTO<Page<Message>>> getSystemMessages(@b_2("page") Integer page);

    @d_2
    @m("my/message/chat")
    n<DataDTO<Page<Message>>> getChatMessages(@b_2("page") Integer page, @b_2("friendId") Integer friendId);

    /**
     * logo is declared under "cover".
     */
    @d_2
    @m("pub/add")
    n<DataDTO<Publisher>> addPublisher(@b_2("name") String name, @b_2("cover") String logo, @b_2("desc") String desc);

    @d_2
    @m("my/setup/bind/phone")
    n<BaseDTO> bindPhone(@b_2("phone") String phone, @b_2("code") String code);

    @d_2
    @m("my/op/agree")
    n<BaseDTO> agreeApproval(@b_2("id") Integer id);

    @d_2
    @m("my/point/list")
    n<DataDTO<Page<PointLog>>> getPointLogs(@b_2("page") Integer page);

    @d_2
    @m("upload/token")
    n<DataDTO<String>> getUploadToken(@b_2("p") Integer p);

    @d_2
    @m("my/sign")
    n<DataDTO<Integer>> signIn(@b_2("p") Integer p);

    /**
     * opId goes under "id" and reason under "info".
     */
    @d_2
    @m("my/op/reject")
    n<BaseDTO> rejectApproval(@b_2("id") Integer opId, @b_2("info") String reason);
}
