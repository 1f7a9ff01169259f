/*
 * Declares the photo API endpoints as Retrofit calls and builds a client for them. create joins
 * three parts: an OkHttp client that runs AuthInterceptor, a Gson converter that turns JSON bodies
 * into the data classes, and the base URL. Each method returns an unexecuted Call, which the
 * caller runs with enqueue or execute. Paged endpoints take the page number and the per_page count
 * as query parameters.
 */
package app.common.core.network.api;

import app.network.AuthInterceptor;

import com.ks.wallz.data.data.AccessToken;
import com.ks.wallz.data.data.Collection;
import com.ks.wallz.data.data.Exif;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.PhotoStats;
import com.ks.wallz.data.data.SearchPhotosResult;

import java.net.InetAddress;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The REST photo API. Its base URL is the system property "api.base_url" (this machine by
 * default); every request goes through AuthInterceptor.
 */
public interface PhotoApi {

    /**
     * The property is read on every create call, so setting it only affects clients built
     * afterwards.
     */
    String BASE_URL_SETTING = "api.base_url";

    static PhotoApi create() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build();
        // Retrofit rejects a base URL that does not end in a slash, so a value set for the
        // property must keep the trailing /.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + "/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PhotoApi.class);
    }

    /**
     * grant_type is sent as a query parameter, not a form body; TokenService passes
     * "client_credentials".
     */
    @POST("oauth/token")
    Call<AccessToken> token(@Query("grant_type") String grantType);

    @GET("collections")
    Call<List<Collection>> collections(@Query("page") int page, @Query("per_page") int perPage);

    @GET("collections/featured")
    Call<List<Collection>> featuredCollections(@Query("page") int page, @Query("per_page") int perPage);

    @GET("collections/curated")
    Call<List<Collection>> curatedCollections(@Query("page") int page, @Query("per_page") int perPage);

    /**
     * Retrofit puts the int id into the path; collectionPhotos(5, 2, 30) requests
     * collections/5/photos?page=2&per_page=30.
     */
    @GET("collections/{id}/photos")
    Call<List<Photo>> collectionPhotos(@Path("id") int id, @Query("page") int page, @Query("per_page") int perPage);

    @GET("search/photos")
    Call<SearchPhotosResult> searchPhotos(@Query("query") String query, @Query("page") int page, @Query("per_page") int perPage);

    @GET("photos/{id}")
    Call<PhotoInfo> photo(@Path("id") String id);

    @GET("photos/{id}/statistics")
    Call<PhotoStats> photoStatistics(@Path("id") String id);

    /**
     * A photo as the API describes it alone: its size and camera details.
     */
    class PhotoInfo {
        /**
         * Gson fills these fields from JSON fields of the same names; a field missing from the
         * response stays 0 or null.
         */
        public int width;
        public int height;
        public Exif exif;
    }
}
