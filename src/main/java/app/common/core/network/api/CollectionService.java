/*
 * Requests a page of featured, all or curated collections and delivers the result to the callback
 * asynchronously. All requests go through one PhotoApi built when the service is constructed. Each
 * load overwrites call, so only the latest request can be cancelled through it.
 */
package app.common.core.network.api;

import com.ks.wallz.data.data.Collection;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Loads pages of collections from the REST photo API. call is the last request made, so that it
 * can be cancelled.
 */
public class CollectionService {

    public interface CollectionsCallback extends Callback<List<Collection>> {
    }

    public Call<List<Collection>> call;

    /**
     * PhotoApi.create builds a new OkHttp client and Retrofit instance, so each service has its
     * own.
     */
    private final PhotoApi api = PhotoApi.create();

    public void loadFeatured(int page, int perPage, CollectionsCallback callback) {
        call = api.featuredCollections(page, perPage);
        call.enqueue(callback);
    }

    public void loadAll(int page, int perPage, CollectionsCallback callback) {
        call = api.collections(page, perPage);
        call.enqueue(callback);
    }

    public void loadCurated(int page, int perPage, CollectionsCallback callback) {
        call = api.curatedCollections(page, perPage);
        call.enqueue(callback);
    }
}
