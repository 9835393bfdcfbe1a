/*
 * Retrofit interface for the sale endpoints: listing projects, loading one project, creating an
 * order from form fields and listing orders. Each call returns an RxJava Observable wrapping a
 * BaseResponse.
 */
package com.gx.sale.app.api;

import com.gx.core.model.base.BaseResponse;
import com.gx.sale.mvp.model.bean.GxSaleListBean;
import com.gx.sale.mvp.model.bean.GxSaleRecordBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GxSaleService {
	@GET("remote/public/getProjectList")
	Observable<BaseResponse<ArrayList<GxSaleListBean>>> getGxSaleList();

	/**
	 * The id is sent as a query parameter, for example projectId=42.
	 */
	@GET("remote/public/getProject")
	Observable<BaseResponse<GxSaleListBean>> getSaleDetail(@Query("projectId") String projectId);

	/**
	 * FieldMap entries are sent as form-encoded body fields, and Retrofit accepts FieldMap only on
	 * methods marked FormUrlEncoded.
	 */
	@FormUrlEncoded
	@POST("remote/project/createOrder")
	Observable<BaseResponse> createOrder(@FieldMap HashMap<String, String> param);

	@GET("remote/project/getOrders")
	Observable<BaseResponse<ArrayList<GxSaleRecordBean>>> getSaleRecorder();

}
