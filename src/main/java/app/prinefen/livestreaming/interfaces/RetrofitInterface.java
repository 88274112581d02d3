/*
 * Declares one Retrofit GET whose target URL is given at each call, with the response body
 * streamed instead of buffered.
 */
package app.prinefen.livestreaming.interfaces;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitInterface {
    @GET
    @Streaming
   Call<ResponseBody> downloadFile(@Url String fileUrl);
}
