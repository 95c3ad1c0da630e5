/*
 * Declares the Retrofit HTTP endpoints of an SMS service: account info, charge requests, sending
 * and deleting messages, message search and details, contacts and groups. Each method only builds
 * a Call, which the caller must execute or enqueue to send the request. Every method takes the raw
 * Authorization header value as its first argument. Form-encoded POST and PUT methods send their
 * arguments as form fields, while GET and DELETE methods pass identifiers as query parameters.
 * GroupAdd and GroupGetAll have no fixed path, so the caller supplies the endpoint at call time.
 */
package ps.moi.services.SMS.rest;

import ps.moi.services.SMS.models.ResponseMsg;
import ps.moi.services.SMS.models.charge_request_model;
import ps.moi.services.SMS.models.charginglist;
import ps.moi.services.SMS.models.contactlist;
import ps.moi.services.SMS.models.detailsSmstlist;
import ps.moi.services.SMS.models.grouplist;
import ps.moi.services.SMS.models.smsInfolist;
import ps.moi.services.SMS.models.sms_searchlistModel;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * Fetches the caller's SMS account info, parsed into smsInfolist.
     */
    @GET("UserInfo")//get
    Call<smsInfolist> SMSInfoGet(@Header("Authorization") String token);


    /**
     * Besides the form fields, the caller passes its own Content-Type header value in summ.
     */
    @POST("AcceptChargeRequest")//post
    @FormUrlEncoded()
    Call<ResponseMsg> AcceptChargeRequest(@Header("Authorization") String token,
                                          @Header("Content-Type") String summ,
                                          @Field("Id") String id,
                                          @Field("AcceptedCount") String Count);



    @POST("ChargeRequest")//post
    @FormUrlEncoded()
    Call<ResponseMsg> ChargeRequest(@Header("Authorization") String token,
                                    @Field("Count") String Count);


    /**
     * The message text goes in the Message field and every recipient goes in the single Mobiles
     * string.
     */
    @POST("SendMessage")//post
    @FormUrlEncoded()
    Call<ResponseMsg> SendSMS(@Header("Authorization") String token,
                              @Field("Message") String name,
                              @Field("Mobiles") String Mobile);



    @POST("AddContact")//post
    @FormUrlEncoded()
    Call<ResponseMsg> ContactAdd(@Header("Authorization") String token,
                                 @Field("Name") String name,
                                 @Field("Mobile") String Mobile,
                                 @Field("GroupID") String GroupID);


    /**
     * The contact to change is picked by the ID field, and Name, Mobile and GroupID are all sent
     * again with it.
     */
    @PUT("EditContact")//put
    @FormUrlEncoded()
    Call<ResponseMsg> ContactEdit(@Header("Authorization") String token,
                                  @Field("ID") String id,
                                  @Field("Name") String name,
                                  @Field("Mobile") String Mobile,
                                  @Field("GroupID") String GroupID);


    /**
     * DELETE carries no form body here, so the id goes in the query string, for example
     * DeleteContact?ID=5.
     */
    @DELETE("DeleteContact")//delete
    Call<ResponseMsg> ContactDelete(@Header("Authorization") String token,
                                    @Query("ID") String id);


    @POST//post
    @FormUrlEncoded()
    Call<ResponseMsg> GroupAdd(@Header("Authorization") String token,
                               @Header("Content-Type") String summ,
                               @Field("Name") String name,
                               @Url String url);


    @PUT("EditGroup")//put
    @FormUrlEncoded()
    Call<ResponseMsg> GroupEdit(@Header("Authorization") String token,
                                @Header("Content-Type") String summ,
                                @Field("ID") String id,
                                @Field("Name") String name);


    @DELETE("DeleteGroup")//delete
    Call<ResponseMsg> GroupDelete(@Header("Authorization") String token,
                                  @Query("ID") String id);


    /**
     * This endpoint names its query key SMS_ID, unlike the contact and group deletes, which use
     * ID.
     */
    @DELETE("MessageDelete")//delete
    Call<ResponseMsg> MessageDelete(@Header("Authorization") String token,
                                    @Query("SMS_ID") String id);



    /**
     * Returns only the caller's own charge requests, as charginglist, while AllChargeRequests
     * below uses a different model.
     */
    @GET("MyChargeRequests")//get
    Call<charginglist> MyChargeRequests(@Header("Authorization") String token);


    @GET("AllChargeRequests")//get
    Call<charge_request_model> AllChargeRequests(@Header("Authorization") String token);



    @GET("MessageDetails")//get
    Call<detailsSmstlist> SMS_DETAILS (@Header("Authorization") String token,
                                       @Query("SMS_ID") String id);


    @GET//get
    Call<grouplist> GroupGetAll(@Header("Authorization") String token,
                                @Url String url);


    /**
     * Lists contacts filtered by Name and GroupID, and Retrofit leaves out a query parameter whose
     * value is null.
     */
    @GET("Contacts")//get
    Call<contactlist> ContactGetAll(@Header("Authorization") String token,
                                    @Query("Name") String id,
                                    @Query("GroupID") String GroupID);


    /**
     * Page is an int that Retrofit writes as text, so page 2 is sent as Page=2 next to Month and
     * Year.
     */
    @GET("SearchMessage")//get
    Call<sms_searchlistModel> SMS_SEARCH (@Header("Authorization") String token,
                                         @Query("Month") String Month,
                                         @Query("Year") String Year,
                                         @Query("Page") int Page);

}
