/*
 * Declares the shop endpoints as Retrofit calls that each return an RxJava Observable of the
 * BaseResult envelope; no request is sent until the Observable is subscribed. GET calls carry
 * their whole parameter map as query parameters and the one POST carries it as form fields, so a
 * caller builds one map per call and chooses no other encoding.
 */
package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.PersonalCenterBean;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.entity.goods.NormGoodsBeanJava;
import com.dtk.lib_base.entity.index.HomeTopBean;
import com.dtk.lib_base.entity.index.IndexCategoryBean;
import com.dtk.lib_base.entity.index.NineIndexBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The shop API. Every call takes the fields made by {@link com.dtk.lib_net.sign.SignUtil}.
 */
public interface ApiService {

    /**
     * The share info payload arrives as a bare string inside the envelope.
     */
    @GET("share/info")
    Observable<BaseResult<String>> getShareInfo(@QueryMap Map<String, String> params);

    @GET("share/statistics")
    Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(@QueryMap Map<String, String> params);

    @GET("share/history")
    Observable<BaseResult<ShareHistoryListResponse>> getShareHistoryList(@QueryMap Map<String, String> params);

    /**
     * Form-encoded: the signed map becomes the request body rather than the query string; Retrofit
     * rejects null values in it, which SignUtil already drops.
     */
    @FormUrlEncoded
    @POST("details/save-goods-share-img")
    Observable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@FieldMap Map<String, String> params);

    // goods comments
    @GET("goods/comments")
    Observable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(@QueryMap Map<String, String> params);

    /**
     * Questions reuse the comments shape, so both lists can be read by the same code.
     */
    @GET("goods/questions")
    Observable<BaseResult<GoodsDCommentsResponse>> getGoodsQuestions(@QueryMap Map<String, String> params);

    // brand pages
    @GET("brand/tabs")
    Observable<BaseResult<com.elrivik.shoppingguide.page.brand.bean.BrandTabsData>> getBrandTabs(@QueryMap Map<String, String> params);

    /**
     * Brand endpoints return types from the app's page packages, written here with their full
     * names.
     */
    @GET("brand/list")
    Observable<BaseResult<java.util.List<com.elrivik.shoppingguide.page.brand.bean.BrandListItemData>>> getBrandList(@QueryMap Map<String, String> params);

    @GET("brand/detail")
    Observable<BaseResult<com.elrivik.shoppingguide.page.brand.bean.BrandDetailInfoJava>> getBrandDetail(@QueryMap Map<String, String> params);

    // personal center
    @GET("personal/center")
    Observable<BaseResult<PersonalCenterBean>> getPersonalCenter(@QueryMap Map<String, String> params);

    // home page
    @GET("home/top")
    Observable<BaseResult<HomeTopBean>> getHomeTop(@QueryMap Map<String, String> params);

    /**
     * The category list and the goods lists come back as bare JSON arrays in the envelope's data.
     */
    @GET("home/categories")
    Observable<BaseResult<List<IndexCategoryBean>>> getHomeCategories(@QueryMap Map<String, String> params);

    @GET("goods/list")
    Observable<BaseResult<List<NormGoodsBeanJava>>> getCategoryGoods(@QueryMap Map<String, String> params);

    // 9.9 page
    @GET("nine/index")
    Observable<BaseResult<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    /**
     * Takes the whole address at call time: a full URL replaces the base URL, and a relative one
     * is resolved against it.
     */
    @GET
    Observable<BaseResult<NineIndexBean>> getNineIndexByUrl(@Url String url, @QueryMap Map<String, String> params);

    @GET("nine/goods")
    Observable<BaseResult<List<NormGoodsBeanJava>>> getNineGoodsList(@QueryMap Map<String, String> params);
}
