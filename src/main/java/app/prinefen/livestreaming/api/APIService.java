/*
 * Declares the Retrofit endpoints the app calls, each as a method returning a Call that a caller
 * executes or enqueues. The User endpoints post a JSON object body for registration, OTP, login,
 * password and profile actions. The Wall endpoints are GETs keyed by connection key and user id
 * path segments, with extra ids for batches, subjects, content and tests. Paths are relative, so
 * they resolve against the base URL the Retrofit instance is built with. Response types range from
 * typed models and lists to plain Object.
 */
package app.prinefen.livestreaming.api;

import app.prinefen.livestreaming.model.bannermodel.BannerModel;
import app.prinefen.livestreaming.model.coursemodel.BannerBatchDetail;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.prinefen.livestreaming.model.coursemodel.CoursesModel;
import app.prinefen.livestreaming.model.coursemodel.DownloadRespose;
import app.prinefen.livestreaming.model.coursestructure.CourseDetailPdfModel;
import app.prinefen.livestreaming.model.coursestructure.CourseDetailVideos;
import app.prinefen.livestreaming.model.coursestructure.SubjectsModel;
import app.prinefen.livestreaming.model.currentaffair.CurrentAffairModel;
import app.prinefen.livestreaming.model.demovideos.DemoVideosModel;
import app.prinefen.livestreaming.model.latestbatches.LatestBatchesModel;
import app.prinefen.livestreaming.model.livemodel.LiveModel;
import app.prinefen.livestreaming.model.loginmodel.LoginResponse;
import app.prinefen.livestreaming.model.notice.NoticeBoardModel;
import app.prinefen.livestreaming.model.popup.POPUPModel;
import app.prinefen.livestreaming.model.successstories.SuccessStoriesModel;
import app.prinefen.livestreaming.model.testseries.TestBatchModel;
import app.prinefen.livestreaming.model.testseries.TestSeriesModel;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import retrofit2.Call;

/**
 * Retrofit builds the implementation from these annotations at runtime, so a changed path string
 * or placeholder name changes the request without any compile error.
 */
public interface APIService {


    /**
     * Object responses are left untyped, so callers have to inspect the parsed value themselves.
     */
    @POST("User/register_user/")
    Call<Object> registrationWithCredential(@Body JsonObject gsonObject);

    @POST("User/check_otp/")
    Call<Object> verifyOtp(@Body JsonObject gsonObject);

    /**
     * Login and editProfile both deserialize into LoginResponse, so a change to that model affects
     * both calls.
     */
    @POST("User/login_user/")
    Call<LoginResponse> loginWithCredential(@Body JsonObject gsonObject);

    @POST("User/forget_password/")
    Call<Object> forgotPassword(@Body JsonObject gsonObject);

    @POST("User/set_password/")
    Call<Object> setPasswordApi(@Body JsonObject gsonObject);

    @POST("User/interview_guidance_data/{connection_key}/{user_id}")
    Call<Object> interviewGuidance(@Body JsonObject gsonObject,
                                   @Path("connection_key") String connectionKey,
                                   @Path("user_id") String connectionUserId);

    /**
     * Besides the JSON body, the mobile number travels as the third path segment after the
     * connection key and user id.
     */
    @POST("User/update_registration/{connection_key}/{user_id}/{mobile_no}")
    Call<LoginResponse> editProfile(@Body JsonObject gsonObject,
                                    @Path("connection_key") String connection_key,
                                    @Path("user_id") String user_id,
                                    @Path("mobile_no") String mobile_no);

    /**
     * Each Wall call starts with the connection key, then the user id; all arguments are plain
     * Strings, so swapping two of them compiles but requests the wrong resource.
     */
    @GET("Wall/get_test_batches/{connection_key}/{user_id}")
    Call<TestBatchModel> get_test_batches(@Path("connection_key") String connectionKey,
                                          @Path("user_id") String userId);

    /**
     * test_batch_id is added as a third segment and selects the tests of one batch.
     */
    @GET("Wall/get_test_list/{connection_key}/{user_id}/{test_batch_id}")
    Call<TestSeriesModel> get_test_list(@Path("connection_key") String connectionKey,
                                        @Path("user_id") String userId,
                                        @Path("test_batch_id") String test_batch_id);

    @GET("Wall/get_success_stories/{connection_key}/{user_id}")
    Call<SuccessStoriesModel> get_success_stories(@Path("connection_key") String connectionKey,
                                                  @Path("user_id") String userId);

    @GET("Wall/get_banner_images/{connection_key}/{user_id}")
    Call<BannerModel> get_banner_images(@Path("connection_key") String connectionKey,
                                       @Path("user_id") String userId);

    @GET("Wall/get_latest_batches/{connection_key}/{user_id}")
    Call<LatestBatchesModel> get_latest_batches(@Path("connection_key") String connectionKey,
                                                @Path("user_id") String userId);

    /**
     * Both daily endpoints deserialize into the same CurrentAffairModel.
     */
    @GET("Wall/get_daily_rivision_quiz/{connection_key}/{user_id}")
    Call<CurrentAffairModel> get_daily_rivision_quiz(@Path("connection_key") String connectionKey,
                                                     @Path("user_id") String userId);

    @GET("Wall/get_daily_current_affairs/{connection_key}/{user_id}")
    Call<CurrentAffairModel> get_daily_current_affairs(@Path("connection_key") String connectionKey,
                                                       @Path("user_id") String userId);

    @GET("Wall/get_batch_list_course_wise/{connection_key}/{user_id}")
    Call<CoursesModel> get_batch_list_course_wise(@Path("connection_key") String connectionKey,
                                                         @Path("user_id") String userId);

    @GET("Wall/get_wall_youtube_videos/{connection_key}/{user_id}")
    Call<DemoVideosModel> get_wall_youtube_videos(@Path("connection_key") String connectionKey,
                                                  @Path("user_id") String userId);

    /**
     * Declared as a list, so the reply must be a JSON array at the top level, not an object.
     */
    @GET("Wall/get_single_batch_detail/{connection_key}/{user_id}/{batch_id}")
    Call<ArrayList<BannerBatchDetail>> get_single_batch_detail(@Path("connection_key") String connectionKey,
                                                               @Path("user_id") String userId,
                                                               @Path("batch_id") String batch_id);

    /**
     * Also a top-level array, but of BatchDetail rather than BannerBatchDetail.
     */
    @GET("Wall/get_subscribed_batch_list/{connection_key}/{user_id}")
    Call<ArrayList<BatchDetail>> get_subscribed_batch_list(@Path("connection_key") String connectionKey,
                                                           @Path("user_id") String userId);

    @GET("Wall/get_batch_subjects/{connection_key}/{user_id}/{batch_id}")
    Call<SubjectsModel> get_batch_subjects(@Path("connection_key") String connectionKey,
                                           @Path("user_id") String userId,
                                           @Path("batch_id") String batch_id);

    /**
     * The video and pdf endpoints share the same five-segment shape (course id, then batch id,
     * then subject id) and differ only in path prefix and result model.
     */
    @GET("Wall/course_details_video/{connection_key}/{user_id}/{course_id}/{batch_id}/{subject_id}")
    Call<CourseDetailVideos> course_details_video(@Path("connection_key") String connectionKey,
                                                  @Path("user_id") String userId,
                                                  @Path("course_id") String course_id,
                                                  @Path("batch_id") String batch_id,
                                                  @Path("subject_id") String subject_id);

    @GET("Wall/course_details_pdf/{connection_key}/{user_id}/{course_id}/{batch_id}/{subject_id}")
    Call<CourseDetailPdfModel> course_details_pdf(@Path("connection_key") String connectionKey,
                                                  @Path("user_id") String userId,
                                                  @Path("course_id") String course_id,
                                                  @Path("batch_id") String batch_id,
                                                  @Path("subject_id") String subject_id);

    @GET("Wall/notice_board/{connection_key}/{user_id}")
    Call<NoticeBoardModel> notice_board(@Path("connection_key") String connectionKey,
                                        @Path("user_id") String userId);

    /**
     * This GET carries the content and batch ids in its path; a Retrofit Call runs only once, so a
     * retry needs clone() and sends the request again.
     */
    @GET("Wall/update_downloads_count/{connection_key}/{user_id}/{content_id}/{batch_id}")
    Call<DownloadRespose> update_downloads_count(@Path("connection_key") String connectionKey,
                                                 @Path("user_id") String userId,
                                                 @Path("content_id") String content_id,
                                                 @Path("batch_id") String batch_id);

    @GET("Wall/get_popup_image/{connection_key}/{user_id}")
    Call<POPUPModel> get_popup_image(@Path("connection_key") String connectionKey,
                                                 @Path("user_id") String userId);

    /**
     * Only the batch id is added after the usual two leading segments.
     */
    @GET("Wall/live_class_details/{connection_key}/{user_id}/{batch_id}")
    Call<LiveModel> live_class_details(@Path("connection_key") String connectionKey,
                                           @Path("user_id") String userId, @Path("batch_id") String batch_id);

}
