/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface; the proxy that
 * Retrofit builds from it turns each method call into a request and each response body into the
 * model named in its Call type. Most methods send form-encoded POST bodies built from their @Field
 * arguments. The rest are GETs whose whole query sits in a caller-built @Url. Fixed paths in @POST
 * or @GET resolve against the Retrofit base URL, while an @Url argument replaces that path, and
 * the host too when it is absolute. Nearly every method takes its Authorization header value from
 * the caller. Nothing is sent until the returned Call is executed or enqueued, and each Call
 * instance can run only once, so a retry needs clone().
 */
package ps.moi.services.Rest;

import java.util.List;

import ps.moi.services.Fishermen.Model.FishermanAPI;
import ps.moi.services.Models.Car.CarInfoModelAPI;
import ps.moi.services.Models.Car.CarSearchModelAPI;
import ps.moi.services.Models.Car.CarTrafficModelAPI;
import ps.moi.services.Models.Car.DriverModelAPI;
import ps.moi.services.Models.Car.DriverViolationModel;
import ps.moi.services.Models.Car.MotorcycleModelAPI;
import ps.moi.services.Models.CitizenModel.CitizenApplicationAPI;
import ps.moi.services.Models.CitizenModel.CitizenIDAPI;
import ps.moi.services.Models.CitizenModel.CitizenIssueAPI;
import ps.moi.services.Models.CitizenModel.CitizenSearchResponseAPI;
import ps.moi.services.Models.CitizenModel.CitizenTravelModelAPI;
import ps.moi.services.Models.CitizenModel.CitizenWorkModelAPI;
import ps.moi.services.Models.CitizenModel.Covid_19ModelAPI;
import ps.moi.services.Models.CitizenModel.CriminalPaperAPI;
import ps.moi.services.Models.CitizenModel.CriminalRecordAPI;
import ps.moi.services.Models.CitizenModel.HisPreventResponse;
import ps.moi.services.Models.CitizenModel.HouseAndContactModelAPI;
import ps.moi.services.Models.CitizenModel.MarriageContractResponse;
import ps.moi.services.Models.CitizenModel.MartialInfoModelAPI;
import ps.moi.services.Models.CitizenModel.PassportModelAPI;
import ps.moi.services.Models.CitizenModel.PoliceCheckPrisonerModelAPI;
import ps.moi.services.Models.CitizenModel.Prevent_modelAPI;
import ps.moi.services.Models.CitizenModel.PrisonerAPI;
import ps.moi.services.Models.CitizenModel.RelationModelAPI;
import ps.moi.services.Models.CitizenModel.SecurityAgency_modelAPI;
import ps.moi.services.Models.CitizenModel.SocialAffairsModel;
import ps.moi.services.Models.CitizenModel.TaffGovModelAPI;
import ps.moi.services.Models.CitizenModel.VaccinationCovid19ModelAPI;
import ps.moi.services.Models.CodesModelAPIList;
import ps.moi.services.Models.CtznBasicInfoModel;
import ps.moi.services.Models.DelgatesModel.GetGroupPermissionModel;
import ps.moi.services.Models.DelgatesModel.QueryCtznLogModel;
import ps.moi.services.Models.DelgatesModel.ResponsePermissionModel;
import ps.moi.services.Models.DelgatesModel.UserDetailModel;
import ps.moi.services.Models.DelgatesModel.UsersModel;
import ps.moi.services.Models.DelgatesModel.UsersQueryLogModel;
import ps.moi.services.Models.DelgatesModel.UsersStatisticsModel;
import ps.moi.services.Models.ECitizen48.CrossMovesECitizen48Response;
import ps.moi.services.Models.ECitizen48.DetailsECitizen48Response;
import ps.moi.services.Models.ECitizen48.ECitizen48ResponseNew;
import ps.moi.services.Models.ExcepEmployeeModel;
import ps.moi.services.Models.Facilitys.DetailsFacilityModel;
import ps.moi.services.Models.Facilitys.DetailsFacilityStaffModel;
import ps.moi.services.Models.Facilitys.FacilityImgModel;
import ps.moi.services.Models.Facilitys.FacilityUsersModelAPI;
import ps.moi.services.Models.Facilitys.Facility_Model;
import ps.moi.services.Models.Facilitys.Facility_Staff_Model;
import ps.moi.services.Models.Foreigners.SecReplyReportModelAPI;
import ps.moi.services.Models.Foreigners.VisitorAppDoneModelAPI;
import ps.moi.services.Models.Foreigners.VisitorsInsideModelAPI;
import ps.moi.services.Models.Gold.GoldTransHistModel;
import ps.moi.services.Models.Gold.TransDetailModel;
import ps.moi.services.Models.HisPictuerModel;
import ps.moi.services.Models.IDModelAPIList;
import ps.moi.services.Models.InsuranceInfo.InsuranceInfoModel;
import ps.moi.services.Models.JudgmentsAPI;
import ps.moi.services.Models.LastTwoImgModel;
import ps.moi.services.Models.LoginModel;
import ps.moi.services.Models.LostIdAppModel;
import ps.moi.services.Models.Medical.ReferralsResponse;
import ps.moi.services.Models.Medical.ReportsResponse;
import ps.moi.services.Models.MobileAdsModel;
import ps.moi.services.Models.NGOModel.NgoDetailsResponseAPI;
import ps.moi.services.Models.NGOModel.NgoSearchResponseAPI;
import ps.moi.services.Models.Nejem.Det_Wanted_Model;
import ps.moi.services.Models.Nejem.Item_search_detials;
import ps.moi.services.Models.Nejem.Item_search_list;
import ps.moi.services.Models.Nejem.Item_search_reciver;
import ps.moi.services.Models.Nejem.Item_search_users_list;
import ps.moi.services.Models.Nejem.NotficationModel;
import ps.moi.services.Models.Nejem.Replys_list;
import ps.moi.services.Models.Nejem.UserViews_list;
import ps.moi.services.Models.Nejem.Wanted_Model;
import ps.moi.services.Models.Nejem.colors_list;
import ps.moi.services.Models.NgoApp.NogAppResponse;
import ps.moi.services.Models.PrisonerCenterModel;
import ps.moi.services.Models.PrisonsModel.Item_Prisoner_Issues_list;
import ps.moi.services.Models.PrisonsModel.Item_Prisons_search_list;
import ps.moi.services.Models.QueryQuotamodel;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.Models.ResultModel;
import ps.moi.services.Models.ResultModel2;
import ps.moi.services.Models.SSOResponse;
import ps.moi.services.Models.SearchTicket.TicketResponse;
import ps.moi.services.Models.TicketModel.ResponseDailyBorderStatistic;
import ps.moi.services.Models.TicketModel.Travel_InfoModel;
import ps.moi.services.Models.UserLISTModelAPI;
import ps.moi.services.Models.VisitorModel.AllCrossMovesResponseAPI;
import ps.moi.services.Models.VisitorModel.VisitorsAppPicInfoResponseAPI;
import ps.moi.services.Models.VisitorModel.VisitorsDetailsResponseAPI;
import ps.moi.services.Models.VisitorModel.VisitorsPassportInfoAPI;
import ps.moi.services.Models.VisitorModel.VisitorsSearchResponseAPI;
import ps.moi.services.Models.VisitorModel.VisitorsSponsorInfoResponseAPI;
import ps.moi.services.Models.VisitorModel.VisitorsViolatorsResponseAPI;
import ps.moi.services.Models.Work.GazaGovModel;
import ps.moi.services.Models.Work.GovAndNonGovOrgModel;
import ps.moi.services.Models.Work.NewWorkModel;
import ps.moi.services.Models.Work.OwnerHistoryModel;
import ps.moi.services.Models.Work.UnemploymentHistoryModel;
import ps.moi.services.Models.Work.WorkerHistoryModel;
import ps.moi.services.Models.WorkerPermits.WorkerPermitsHistResponse;
import ps.moi.services.Models.WorkerPermits.WorkerPermitsResponse;
import ps.moi.services.Models.addfbResponse;
import ps.moi.services.Support.Model.DetailsOrderModel;
import ps.moi.services.Support.Model.EmpSystemModelAPI;
import ps.moi.services.Support.Model.OrderModel;
import ps.moi.services.Support.Model.StatusModel;
import ps.moi.services.Support.Model.UserListModelAPI;
import ps.moi.services.Wanted.Almabahith.Model.WanterMabahithResponse;
import ps.moi.services.Wanted.Mukafha.Model.WantedDetialsPersons;
import ps.moi.services.Wanted.Mukafha.Model.WantedPersonsAPI;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiInterface {
    /**
     * Posts the credentials plus device, version and token fields as a form body to a URL the
     * caller chooses. PrivateAccount is a primitive boolean, so it is always present and is turned
     * into text by the string converter, by default true or false. A null String argument is left
     * out of the body entirely. The contentType argument replaces the form body's own media type,
     * so it must parse as a media type or building the request throws.
     */
    @FormUrlEncoded
    @POST
    Call<LoginModel> LoginNew(@Header("Content-Type") String contentType,
                              @Url String url,
                              @Field("username") String username,
                              @Field("password") String password,
                              @Field("System") String system,
                              @Field("DeviceID") String deviceID,
                              @Field("Version") String version,
                              @Field("PrivateAccount") boolean PrivateAccount,
                              @Field("MtitToken") String MtitToken,
                              @Field("MtitRefresh") String MtitRefresh);

    /**
     * A plain GET: any filter must already be in the query string of url, because no other
     * argument feeds the request apart from the Authorization header.
     */
    @GET
    Call<UserLISTModelAPI> GetListUsers(@Header("Authorization") String Authorization,
                                        @Url String url);

    /**
     * The path is fixed and relative, so it resolves against the base URL and goes to whatever
     * host that base URL names. The first argument travels as client_id and the second as
     * client_secret, whatever the Java parameter names say. A null refreshToken is dropped from
     * the body rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("sspoauth2/token.php")
    Call<SSOResponse> tokenSSORefresh(@Field("client_id") String EmployeeId,
                                      @Field("client_secret") String PalStar,
                                      @Field("refresh_token") String refreshToken);

    /**
     * Unauthenticated GET whose url alone carries what the server needs. It deserializes into the
     * same LoginModel as LoginNew and VerifyCode, so one handler can read all three responses.
     */
    @GET
    Call<LoginModel> ReplaySendCode(@Url String url);

    /**
     * Sends the code together with DeviceID. Neither is checked on the client: a null for either
     * one is silently omitted from the form, not rejected here.
     */
    @FormUrlEncoded
    @POST
    Call<LoginModel> VerifyCode(@Header("Content-Type") String contentType,
                                @Url String url,
                                @Field("Code") String Code,
                                @Field("DeviceID") String DeviceID);

    /**
     * Paged list in which page is a primitive int and always sent. For example, page 2 with
     * EventSeq "15" gives the body page=2&EventSeq=15, and a null EventSeq leaves only page=2.
     * Fields are written in declaration order.
     */
    @FormUrlEncoded
    @POST("MobileApp/PalStar/Replys")
    Call<Replys_list> Replys(@Header("Authorization") String Authorization,
                             @Header("Content-Type") String contentType,
                             @Field("page") int page,
                             @Field("EventSeq") String EventSeq);


    /**
     * Every filter except page is optional text. Passing null removes that key from the form,
     * while any non-null string, even a blank one, keeps the key in the body. The two cases may
     * not mean the same thing to the server.
     */
    @FormUrlEncoded
    @POST("MobileApp/ECitizen/facilitys")
    Call<Facility_Model> facilitys(@Header("Authorization") String Authorization,
                                   @Header("Content-Type") String contentType,
                                   @Field("page") int page,
                                   @Field("FromDate") String FromDate,
                                   @Field("ToDate") String ToDate,
                                   @Field("RegionCd") String RegionCd,
                                   @Field("CityCd") String CityCd,
                                   @Field("NeighborhoodCd") String NeighborhoodCd,
                                   @Field("ParentSeq") String ParentSeq,
                                   @Field("UserId") String UserId);


    /**
     * The IsWanted, IsArrested and IsTerminator flags are Strings, not booleans, so their wire
     * form is exactly the text the caller passes. The date range and name parts are likewise free
     * text; the form body percent-encodes them but nothing checks their format here.
     */
    @FormUrlEncoded
    @POST("MobileApp/PalStar/Wanted")
    Call<Wanted_Model> Wanted(@Header("Authorization") String Authorization,
                              @Header("Content-Type") String contentType,
                              @Field("page") int page,
                              @Field("FromDate") String FromDate,
                              @Field("ToDate") String ToDate,
                              @Field("IdNum") String IdNum,
                              @Field("FirstName") String FirstName,
                              @Field("FatherName") String FatherName,
                              @Field("GrandName") String GrandName,
                              @Field("FamilyName") String FamilyName,
                              @Field("RegionCd") String RegionCd,
                              @Field("CityCd") String CityCd,
                              @Field("StatusCd") String StatusCd,
                              @Field("PriorityCd") String PriorityCd,
                              @Field("IsWanted") String IsWanted,
                              @Field("IsArrested") String IsArrested,
                              @Field("IsTerminator") String IsTerminator
                              );


    /**
     * The widest search form in this interface, with 26 fields of which only page is guaranteed to
     * be present. Values such as CallerName are percent-encoded by the form body, so callers pass
     * raw text. Pre-encoded text would be encoded a second time.
     */
    @FormUrlEncoded
    @POST("MobileApp/PalStar/Events")
    Call<Item_search_list> PalStarEvents(@Header("Authorization") String Authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("page") int page,
                                         @Field("EventSeq") String EventSeq,
                                         @Field("Details") String Details,
                                         @Field("Reply") String Reply,
                                         @Field("CallerName") String CallerName,
                                         @Field("SeqId") String SeqId,
                                         @Field("CallerPhone") String CallerPhone,
                                         @Field("MinistrySendSeq") String MinistrySendSeq,
                                         @Field("MinistrySeq") String MinistrySeq,
                                         @Field("SecretCd") String SecretCd,
                                         @Field("StatusCd") String StatusCd,
                                         @Field("EventCd") String EventCd,
                                         @Field("EventTypeCd") String EventTypeCd,
                                         @Field("CategoryCd") String CategoryCd,
                                         @Field("PriorityCd") String PriorityCd,
                                         @Field("RegionCd") String RegionCd,
                                         @Field("CityCd") String CityCd,
                                         @Field("DistrictCd") String DistrictCd,
                                         @Field("FromDate") String FromDate,
                                         @Field("ToDate") String ToDate,
                                         @Field("Order") String Order,
                                         @Field("IsStared") String IsStared,
                                         @Field("TypeCd") String TypeCd,
                                         @Field("Direction") String Direction,
                                         @Field("UserMinistrySeq") String UserMinistrySeq,
                                         @Field("ShowAutomaticEvent") String ShowAutomaticEvent);


    /**
     * A write call whose result deserializes into ResultModel2, the type shared by most of the
     * add, delete, update and mark-read calls below. ReplySeq and SendTo can be null, which leaves
     * them out of the body.
     */
    @FormUrlEncoded
    @POST("MobileApp/PalStar/AddReply")
    Call<ResultModel2> AddReply(@Header("Authorization") String Authorization,
                                @Header("Content-Type") String contentType,
                                @Field("EventSeq") String EventSeq,
                                @Field("ReplyText") String ReplyText,
                                @Field("StatusCd") String StatusCd,
                                @Field("SendTo") String SendTo,
                                @Field("ReplySeq") String ReplySeq,
                                @Field("EventSummary") String EventSummary

    );

    /**
     * The path is fixed, so unlike VisitorsSearch this request cannot be sent to another URL per
     * call. It takes sponsor filters, an FromDt/ToDt pair and a page number.
     */
    @FormUrlEncoded
    @POST("Visitor/VisitorAppDone")
    Call<VisitorAppDoneModelAPI> VisitorAppDone(@Header("Authorization") String Authorization,
                                                @Header("Content-Type") String contentType,
                                                @Field("SponsorType") String SponsorType,
                                                @Field("SponsorLicense") String SponsorLicense,
                                                @Field("SponsorLicenceId") String SponsorLicenceId,
                                                @Field("FromDt") String FromDt,
                                                @Field("ToDt") String ToDt,
                                                @Field("page") int page);

    /**
     * Shares the sponsor keys with VisitorAppDone but names its date pair ReplyFromDt and
     * ReplyToDt. Filter values reused from that call must be mapped onto these keys.
     */
    @FormUrlEncoded
    @POST("SecReplyReport")
    Call<SecReplyReportModelAPI> SecReplyReport(@Header("Authorization") String Authorization,
                                                @Header("Content-Type") String contentType,
                                                @Field("VisitorNo") String VisitorNo,
                                                @Field("SponsorLicense") String SponsorLicense,
                                                @Field("ReplyFromDt") String ReplyFromDt,
                                                @Field("ReplyToDt") String ReplyToDt,
                                                @Field("page") int page,
                                                @Field("Coord") String Coord,
                                                @Field("SponsorType") String SponsorType,
                                                @Field("SponsorLicenceId") String SponsorLicenceId);

    /**
     * GET detail lookups take only the header and a full url. The visitor identifier therefore has
     * to be built into that url by the caller, since no field or query parameter exists to carry
     * it.
     */
    @GET
    Call<VisitorsDetailsResponseAPI> VisitorDetails(@Header("Authorization") String Authorization,
                                                    @Url String url);

    /**
     * Has the same shape as VisitorDetails but deserializes into the passport model. A non-2xx
     * reply still completes the Call normally: body() is then null and the server's reply is in
     * errorBody().
     */
    @GET
    Call<VisitorsPassportInfoAPI> VisitorsPassportInfo(@Header("Authorization") String Authorization,
                                                       @Url String url);

    /**
     * Fetches the sponsor record the same way. If url is absolute, it overrides the base URL's
     * host as well as its path.
     */
    @GET
    Call<VisitorsSponsorInfoResponseAPI> VisitorsSponsorInfo(@Header("Authorization") String Authorization,
                                                             @Url String url);

    @FormUrlEncoded
    @POST
    Call<VisitorsSearchResponseAPI> VisitorsSearch(@Header("Authorization") String Authorization,
                                                   @Url String url,
                                                   @Header("Content-Type") String contentType,
                                                   @Field("VisitorNo") String VisitorNo,
                                                   @Field("FirstName") String FirstName,
                                                   @Field("SecondName") String SecondName,
                                                   @Field("ThirdName") String ThirdName,
                                                   @Field("LastName") String LastName,
                                                   @Field("FirstNameEN") String FirstNameEN,
                                                   @Field("SecondNameEN") String SecondNameEN,
                                                   @Field("ThirdNameEN") String ThirdNameEN,
                                                   @Field("LastNameEN") String LastNameEN,
                                                   @Field("PassportNo") String PassportNo,
                                                   @Field("PassportNation") String PassportNation,
                                                   @Field("SponsorLicense") String SponsorLicense,
                                                   @Field("page") int page);

    /**
     * Only a date range and a page number are sent to this fixed path.
     */
    @FormUrlEncoded
    @POST("VisitorsInside")
    Call<VisitorsInsideModelAPI> VisitorsInside(@Header("Authorization") String Authorization,
                                                @Header("Content-Type") String contentType,
                                                @Field("FromDate") String FromDate,
                                                @Field("ToDate") String ToDate,
                                                @Field("page") int page);

    /**
     * Returns the same AllCrossMovesResponseAPI as AllCrossMoves, so one list handler serves both.
     * This one narrows the search to a single VisitorNo.
     */
    @FormUrlEncoded
    @POST("Visitor/VisitorsMoves")
    Call<AllCrossMovesResponseAPI> VisitorsMoves(@Header("Authorization") String Authorization,
                                                 @Header("Content-Type") String contentType,
                                                 @Field("VisitorNo") String VisitorNo,
                                                 @Field("page") int page);

    /**
     * CoordCd and PassportNation are passed as text codes. A null for any of them drops that
     * filter, while page is always sent.
     */
    @FormUrlEncoded
    @POST("VisitorsViolators")
    Call<VisitorsViolatorsResponseAPI> VisitorsViolators(@Header("Authorization") String Authorization,
                                                         @Header("Content-Type") String contentType,
                                                         @Field("CoordCd") String CoordCd,
                                                         @Field("FromDate") String FromDate,
                                                         @Field("ToDate") String ToDate,
                                                         @Field("PassportNation") String PassportNation,
                                                         @Field("SponsorType") String SponsorType,
                                                         @Field("page") int page);

    /**
     * GET whose url must already identify the application record. The response is the model that
     * carries picture information.
     */
    @GET
    Call<VisitorsAppPicInfoResponseAPI> PrevApp(@Header("Authorization") String Authorization,
                                                @Url String url);

    /**
     * The only field is a primitive int, so the body always holds at least page=N. A form method
     * whose only fields were null Strings would instead send an empty form.
     */
    @FormUrlEncoded
    @POST("visitor/ngoapp")
    Call<NogAppResponse> Ngoapp(@Header("Authorization") String Authorization,
                                @Header("Content-Type") String contentType,
                                @Field("page") int page);

    /**
     * GET returning IDModelAPIList. The selection criteria live entirely in url.
     */
    @GET
    Call<IDModelAPIList> SelectedMinistryReception(@Header("Authorization") String Authorization,
                                                   @Url String url);

    /**
     * One of many citizen lookups that post a single IdNum to a caller-supplied url. Here
     * contentType comes after url, but in CtznBasicInfo, CleanDeviceID and several others it comes
     * before, so positional calls to these look-alike methods must follow each signature exactly.
     */
    @FormUrlEncoded
    @POST
    Call<PassportModelAPI> Passport(@Header("Authorization") String Authorization,
                                    @Url String url,
                                    @Header("Content-Type") String contentType,
                                    @Field("IdNum") String IdNum);

    /**
     * Name parts, contact numbers and Region are all optional text, and page is always present. A
     * search by IdNum alone sends just IdNum and page, because the null name fields vanish from
     * the body.
     */
    @FormUrlEncoded
    @POST
    Call<CitizenSearchResponseAPI> CitizenSearchNew(@Header("Authorization") String Authorization,
                                                    @Url String url,
                                                    @Header("Content-Type") String contentType,
                                                    @Field("IdNum") String IdNum,
                                                    @Field("FirstName") String FirstName,
                                                    @Field("SecondName") String SecondName,
                                                    @Field("ThirdName") String ThirdName,
                                                    @Field("LastName") String LastName,
                                                    @Field("PrevFamily") String PrevFamily,
                                                    @Field("Mobile") String Mobile,
                                                    @Field("Region") String Region,
                                                    @Field("Tel") String Tel,
                                                    @Field("page") int page);

    /**
     * Posts IdNum to the caller's url and deserializes the relations model. Like the other
     * single-IdNum posts, a null IdNum yields a body with no fields at all.
     */
    @FormUrlEncoded
    @POST
    Call<RelationModelAPI> Relations(@Header("Authorization") String Authorization,
                                     @Url String url,
                                     @Header("Content-Type") String contentType,
                                     @Field("IdNum") String IdNum);

    /**
     * The household and contact data comes back from a GET, so the citizen identifier must be
     * embedded in url, not sent as a form field.
     */
    @GET
    Call<HouseAndContactModelAPI> HouseAndContact(@Header("Authorization") String Authorization,
                                                  @Url String url);

    /**
     * Same single-IdNum form post. Only the response model differs from Passport and Relations.
     */
    @FormUrlEncoded
    @POST
    Call<CitizenTravelModelAPI> Travel(@Header("Authorization") String Authorization,
                                       @Url String url,
                                       @Header("Content-Type") String contentType,
                                       @Field("IdNum") String IdNum);

    /**
     * Single-IdNum lookup, deserialized into SocialAffairsModel.
     */
    @FormUrlEncoded
    @POST
    Call<SocialAffairsModel> SocialAffairs(@Header("Authorization") String Authorization,
                                           @Url String url,
                                           @Header("Content-Type") String contentType,
                                           @Field("IdNum") String IdNum);


    /**
     * Single-IdNum lookup for application records, using the same header and field layout as
     * Travel.
     */
    @FormUrlEncoded
    @POST
    Call<CitizenApplicationAPI> Application(@Header("Authorization") String Authorization,
                                            @Url String url,
                                            @Header("Content-Type") String contentType,
                                            @Field("IdNum") String IdNum);

    /**
     * GET-only work lookup. The person or filter has to be encoded into url by the caller.
     */
    @GET
    Call<TaffGovModelAPI> TaffGov(@Header("Authorization") String Authorization,
                                  @Url String url);

    /**
     * Another GET-only work lookup with the same header-plus-url shape as TaffGov.
     */
    @GET
    Call<GazaGovModel> GazaGov(@Header("Authorization") String Authorization,
                               @Url String url);

    /**
     * GET returning OwnerHistoryModel. It is one of four work-history lookups that differ only in
     * their result type.
     */
    @GET
    Call<OwnerHistoryModel> OwnerWorkPlace(@Header("Authorization") String Authorization,
                                           @Url String url);

    /**
     * GET returning WorkerHistoryModel, built the same way as OwnerWorkPlace.
     */
    @GET
    Call<WorkerHistoryModel> WorkerPlace(@Header("Authorization") String Authorization,
                                         @Url String url);

    /**
     * GET returning UnemploymentHistoryModel. The caller chooses the endpoint entirely through
     * url.
     */
    @GET
    Call<UnemploymentHistoryModel> UnemploymentWorkPlace(@Header("Authorization") String Authorization,
                                                         @Url String url);

    /**
     * GET returning GovAndNonGovOrgModel, the last of the four work-history variants.
     */
    @GET
    Call<GovAndNonGovOrgModel> GovAndNonGovOrgPlace(@Header("Authorization") String Authorization,
                                                    @Url String url);

    /**
     * Single-IdNum form post deserialized into the prevention model. It is separate from
     * preventHist, which uses a fixed path and is paged.
     */
    @FormUrlEncoded
    @POST
    Call<Prevent_modelAPI> Prevent(@Header("Authorization") String Authorization,
                                   @Url String url,
                                   @Header("Content-Type") String contentType,
                                   @Field("IdNum") String IdNum);

    /**
     * Adds FullName beside IdNum, so the server can receive either or both. Whichever is null is
     * omitted.
     */
    @FormUrlEncoded
    @POST
    Call<InsuranceInfoModel> InsuranceInfo(@Header("Authorization") String Authorization,
                                           @Url String url,
                                           @Header("Content-Type") String contentType,
                                           @Field("IdNum") String IdNum,
                                           @Field("FullName") String FullName);

    @POST
    Call<ResultModel> Logout(@Header("Authorization") String Authorization,
                             @Header("Content-Type") String contentType,
                             @Url String url);

    /**
     * The two ChangePassword overloads differ only by GroupPermId. Java picks this one when two
     * Strings follow url, and the body then has no GroupPermId key at all.
     */
    @FormUrlEncoded
    @POST
    Call<ResultModel> ChangePassword(@Header("Authorization") String Authorization,
                                     @Header("Content-Type") String contentType,
                                     @Url String url,
                                     @Field("UserName") String UserName,
                                     @Field("NewPassword") String NewPassword);

    /**
     * Inserts GroupPermId between UserName and NewPassword. Passing null for it produces the same
     * body as the shorter overload, because null fields are skipped.
     */
    @FormUrlEncoded
    @POST
    Call<ResultModel> ChangePassword(@Header("Authorization") String Authorization,
                                     @Header("Content-Type") String contentType,
                                     @Url String url,
                                     @Field("UserName") String UserName,
                                     @Field("GroupPermId") String GroupPermId,
                                     @Field("NewPassword") String NewPassword);

    /**
     * Shorter of the two CleanDeviceID overloads; it sends only UserName to the caller's url.
     */
    @FormUrlEncoded
    @POST
    Call<ResultModel> CleanDeviceID(@Header("Authorization") String Authorization,
                                    @Header("Content-Type") String contentType,
                                    @Url String url,
                                    @Field("UserName") String UserName);

    /**
     * Adds GroupPermId. As with ChangePassword, a null GroupPermId makes this request identical on
     * the wire to the one-field overload.
     */
    @FormUrlEncoded
    @POST
    Call<ResultModel> CleanDeviceID(@Header("Authorization") String Authorization,
                                    @Header("Content-Type") String contentType,
                                    @Url String url,
                                    @Field("UserName") String UserName,
                                    @Field("GroupPermId") String GroupPermId);

    /**
     * IdNum, CarNo and ShasiNo are alternative keys: any of them may be null, and only the
     * non-null ones reach the body.
     */
    @FormUrlEncoded
    @POST
    Call<CarInfoModelAPI> Car(@Header("Authorization") String Authorization,
                              @Url String url,
                              @Header("Content-Type") String contentType,
                              @Field("IdNum") String IdNum,
                              @Field("CarNo") String CarNo,
                              @Field("ShasiNo") String ShasiNo);

    /**
     * Looks a driver up by IdNum, by Licence or by both. A null in either position drops that key.
     */
    @FormUrlEncoded
    @POST
    Call<DriverModelAPI> Driver(@Header("Authorization") String Authorization,
                                @Url String url,
                                @Header("Content-Type") String contentType,
                                @Field("IdNum") String IdNum,
                                @Field("Licence") String Licence);

    /**
     * Combines plate, make, type, colour and year filters, with Year sent as text. No page field
     * exists here, so nothing in the request asks for a slice of the results.
     */
    @FormUrlEncoded
    @POST
    Call<CarSearchModelAPI> CarAdvancedSearch(@Header("Authorization") String Authorization,
                                              @Url String url,
                                              @Header("Content-Type") String contentType,
                                              @Field("CarNo") String CarNo,
                                              @Field("Company") String Company,
                                              @Field("Type") String Type,
                                              @Field("Color") String Color,
                                              @Field("Year") String Year);

    /**
     * Unlike ChangePassword, this call returns StatusModel and sends the old password beside the
     * new one. Both travel as ordinary URL-encoded form fields.
     */
    @FormUrlEncoded
    @POST
    Call<StatusModel> ChangePasswordPrivate(@Header("Authorization") String Authorization,
                                            @Header("Content-Type") String contentType,
                                            @Url String url,
                                            @Field("PasswordOld") String PasswordOld,
                                            @Field("Password") String Password);

    /**
     * GET whose url holds the lookup key. The result deserializes into PrisonerCenterModel.
     */
    @GET
    Call<PrisonerCenterModel> CheckPrisoner(@Header("Authorization") String Authorization,
                                            @Url String url);

    /**
     * Here contentType precedes url, the reverse of CtznDetails, although both post one IdNum.
     */
    @FormUrlEncoded
    @POST
    Call<CtznBasicInfoModel> CtznBasicInfo(@Header("Authorization") String Authorization,
                                           @Header("Content-Type") String contentType,
                                           @Url String url,
                                           @Field("IdNum") String IdNum);

    /**
     * Single-IdNum lookup deserialized into CitizenIDAPI.
     */
    @FormUrlEncoded
    @POST
    Call<CitizenIDAPI> CtznDetails(@Header("Authorization") String Authorization,
                                   @Url String url,
                                   @Header("Content-Type") String contentType,
                                   @Field("IdNum") String IdNum);

    /**
     * The result type is Object rather than a model, so the configured converter decides the
     * runtime shape and callers must check it before casting. No Authorization header is sent.
     */
    @GET
    Call<Object> GetPropertyNew(@Url String url);

    /**
     * Returns RegionModelAPI, the same type used by the other code-list lookups here, so all of
     * them can feed the same list handling.
     */
    @GET
    Call<RegionModelAPI> GeneralClassCodeProperty(@Header("Authorization") String Authorization,
                                                  @Url String url);

    /**
     * Same result type and shape as GeneralClassCodeProperty. Only url distinguishes the two
     * requests.
     */
    @GET
    Call<RegionModelAPI> GeneralCodeProperty(@Header("Authorization") String Authorization,
                                             @Url String url);

    /**
     * Single-IdNum form post returning the citizen's workplace model.
     */
    @FormUrlEncoded
    @POST
    Call<CitizenWorkModelAPI> WorkPlace(@Header("Authorization") String Authorization,
                                        @Url String url,
                                        @Header("Content-Type") String contentType,
                                        @Field("IdNum") String IdNum);


    /**
     * GET whose url identifies the vehicle. It deserializes into CarTrafficModelAPI.
     */
    @GET
    Call<CarTrafficModelAPI> GetTrafficCar(@Header("Authorization") String Authorization,
                                           @Url String url);

    /**
     * GET with header and url only. The identifier must be embedded in url by the caller.
     */
    @GET
    Call<Covid_19ModelAPI> Covid_19(@Header("Authorization") String Authorization,
                                    @Url String url);

    /**
     * Same shape as Covid_19, deserialized into VaccinationCovid19ModelAPI.
     */
    @GET
    Call<VaccinationCovid19ModelAPI> VaccinationCovid19(@Header("Authorization") String Authorization,
                                                        @Url String url);

    /**
     * GET for the app's advertisement data, with authorization still required as a header
     * argument.
     */
    @GET
    Call<MobileAdsModel> MobileAds(@Header("Authorization") String Authorization,
                                   @Url String url);

    /**
     * GET for one user's details. The user is selected through url.
     */
    @GET
    Call<UserDetailModel> GetUserDetail(@Header("Authorization") String Authorization,
                                        @Url String url);

    /**
     * Has no Authorization parameter, so it can be built before any token exists. It sends
     * UserName and Mobile as form fields.
     */
    @FormUrlEncoded
    @POST
    Call<StatusModel> PasswordRecovery(@Header("Content-Type") String contentType,
                                       @Url String url,
                                       @Field("UserName") String UserName,
                                       @Field("Mobile") String Mobile);

    /**
     * GET that returns PoliceCheckPrisonerModelAPI, in parallel with CheckPrisoner's own model.
     */
    @GET
    Call<PoliceCheckPrisonerModelAPI> PoliceCheckPrisoner(@Header("Authorization") String Authorization,
                                                          @Url String url);

    /**
     * GET for the list of receivers that events can be sent to, read from Item_search_reciver.
     */
    @GET
    Call<Item_search_reciver> MinistryEventReciver(@Header("Authorization") String Authorization,
                                                   @Url String url);

    /**
     * Creates an event from 19 text fields. GoogleMap and DateEvent are plain Strings, so whatever
     * location and date text the caller formats is sent unchanged apart from URL encoding.
     */
    @FormUrlEncoded
    @POST("MobileApp/PalStar/AddEvents")
    Call<ResultModel2> PalStarAddEvents(@Header("Authorization") String Authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("SeqId") String SeqId,
                                        @Field("TypeCd") String TypeCd,
                                        @Field("CallerName") String CallerName,
                                        @Field("CallerPhone") String CallerPhone,
                                        @Field("StatusCd") String StatusCd,
                                        @Field("EventCd") String EventCd,
                                        @Field("EventTypeCd") String EventTypeCd,
                                        @Field("DateEvent") String DateEvent,
                                        @Field("CategoryCd") String CategoryCd,
                                        @Field("PriorityCd") String PriorityCd,
                                        @Field("Details") String Details,
                                        @Field("RegionCd") String RegionCd,
                                        @Field("CityCd") String CityCd,
                                        @Field("DistrictCd") String DistrictCd,
                                        @Field("MarkTypeCd") String MarkTypeCd,
                                        @Field("MarkCd") String MarkCd,
                                        @Field("Address") String Address,
                                        @Field("GoogleMap") String GoogleMap,
                                        @Field("ToSeq") String ToSeq
    );

    /**
     * Single-IdNum lookup returning CitizenIssueAPI.
     */
    @FormUrlEncoded
    @POST
    Call<CitizenIssueAPI> Issues(@Header("Authorization") String Authorization,
                                 @Url String url,
                                 @Header("Content-Type") String contentType,
                                 @Field("IdNum") String IdNum);

    /**
     * Posts IdNum with contentType ahead of url. The reply is ExcepEmployeeModel.
     */
    @FormUrlEncoded
    @POST
    Call<ExcepEmployeeModel> ExcepEmployeeDetails(@Header("Authorization") String Authorization,
                                                  @Header("Content-Type") String contentType,
                                                  @Url String url,
                                                  @Field("IdNum") String IdNum);

    /**
     * Field keys are upper-case here (EMP_ID_NUM, NOTES). Form keys are case-sensitive, so they
     * cannot be swapped for the IdNum style used elsewhere.
     */
    @FormUrlEncoded
    @POST
    Call<ResultModel> AddExcepEmployee(@Header("Authorization") String Authorization,
                                       @Header("Content-Type") String contentType,
                                       @Url String url,
                                       @Field("EMP_ID_NUM") String EMP_ID_NUM,
                                       @Field("NOTES") String NOTES);


    /**
     * Has no Content-Type parameter, so the form body keeps its default
     * application/x-www-form-urlencoded type. folderSid starts in lower case and page is always
     * sent.
     */
    @FormUrlEncoded
    @POST
    Call<OrderModel> GetOrderData(@Header("Authorization") String Authorization,
                                  @Url String url,
                                  @Field("Title") String Title,
                                  @Field("IsRead") String IsRead,
                                  @Field("OrderType") String OrderType,
                                  @Field("folderSid") String folderSid,
                                  @Field("page") int page);

    /**
     * GET for one order. The order key must be part of url.
     */
    @GET
    Call<DetailsOrderModel> GetOrderDetail(@Header("Authorization") String Authorization,
                                           @Url String url);

    /**
     * files is a List<String>: Retrofit writes one files= pair per element in list order and skips
     * null elements, so two entries a and b give files=a&files=b. An empty or null list adds no
     * files key at all.
     */
    @FormUrlEncoded
    @POST
    Call<StatusModel> CreateOrder(@Header("Authorization") String Authorization,
                                  @Header("Content-Type") String contentType,
                                  @Url String url,
                                  @Field("SystemSid") String SystemSid,
                                  @Field("orderType") String orderType,
                                  @Field("Title") String Title,
                                  @Field("OrderDetail") String OrderDetail,
                                  @Field("files") List<String> filesArray,
                                  @Field("AppId") String AppId);

    /**
     * Sends the order's OrginalSid and the new Status as text. The result is the shared
     * StatusModel.
     */
    @FormUrlEncoded
    @POST
    Call<StatusModel> ChangeOrderStatus(@Header("Authorization") String Authorization,
                                        @Header("Content-Type") String contentType,
                                        @Url String url,
                                        @Field("OrginalSid") String OrginalSid,
                                        @Field("Status") String Status
    );

    /**
     * A reply is identified by OrginalSid and addressed by DestSid. The text goes under the key
     * ReplyBoudy exactly as spelled in the annotation.
     */
    @FormUrlEncoded
    @POST
    Call<StatusModel> SendReply(@Header("Authorization") String Authorization,
                                @Header("Content-Type") String contentType,
                                @Url String url,
                                @Field("OrginalSid") String OrginalSid,
                                @Field("ReplyBoudy") String ReplyBoudy,
                                @Field("DestSid") String DestSid,
                                @Field("AppId") String AppId
    );

    /**
     * Forwards an order to UserReciver. NumberYear is sent as plain text and AppId travels with
     * it, as in SendReply and CreateOrder.
     */
    @FormUrlEncoded
    @POST
    Call<StatusModel> SaveForward(@Header("Authorization") String Authorization,
                                  @Header("Content-Type") String contentType,
                                  @Url String url,
                                  @Field("OrginalSid") String OrginalSid,
                                  @Field("NumberYear") String NumberYear,
                                  @Field("UserReciver") String UserReciver,
                                  @Field("AppId") String AppId
    );


    /**
     * Fixed path with MinistrySeq, AppDate and IdNum. A null for any of them omits that key.
     */
    @FormUrlEncoded
    @POST("LostIdApp")
    Call<LostIdAppModel> LostIdApp(@Header("Authorization") String Authorization,
                                   @Header("Content-Type") String contentType,
                                   @Field("MinistrySeq") String MinistrySeq,
                                   @Field("AppDate") String AppDate,
                                   @Field("IdNum") String IdNum);

    /**
     * A GET that returns ResultModel, the same type used by the password, device and employee
     * writes.
     */
    @GET
    Call<ResultModel> IsCtznGoodCer(@Header("Authorization") String Authorization,
                                    @Url String url);

    /**
     * Paged log query. The search text goes under the capitalised key Query, unlike the lower-case
     * query used by GetUsersDelgates.
     */
    @FormUrlEncoded
    @POST("QueryCtznLog")
    Call<QueryCtznLogModel> QueryCtznLog(@Header("Authorization") String Authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("FromDate") String FromDate,
                                         @Field("ToDate") String ToDate,
                                         @Field("Query") String Query,
                                         @Field("page") int page);

    /**
     * Single-IdNum lookup returning MartialInfoModelAPI.
     */
    @FormUrlEncoded
    @POST
    Call<MartialInfoModelAPI> MartialInfo(@Header("Authorization") String Authorization,
                                          @Url String url,
                                          @Header("Content-Type") String contentType,
                                          @Field("IdNum") String IdNum);

    /**
     * GET for one transaction's detail. The transaction key must be built into url.
     */
    @GET
    Call<TransDetailModel> TransDetail(@Header("Authorization") String Authorization,
                                       @Url String url);

    /**
     * Has no Content-Type parameter, so the default form media type applies. The body holds only
     * IdNum.
     */
    @FormUrlEncoded
    @POST("GoldTransHist")
    Call<GoldTransHistModel> GoldTransHist(@Header("Authorization") String Authorization,
                                           @Field("IdNum") String IdNum);

    /**
     * GET whose url picks the person. The reply model holds the two most recent images.
     */
    @GET
    Call<LastTwoImgModel> GetLastTwoImg(@Header("Authorization") String Authorization,
                                        @Url String url);

    /**
     * The result type is a bare List, so the response body must deserialize to a list rather than
     * to a wrapper object.
     */
    @GET
    Call<List<EmpSystemModelAPI>> AvailableEmpSystem(@Header("Authorization") String Authorization,
                                                     @Url String url);

    /**
     * The only call with both a fixed path and no other input than the header. Nothing about the
     * request varies per call except the Authorization value.
     */
    @GET("Quota")
    Call<QueryQuotamodel> Quota(@Header("Authorization") String Authorization);

    /**
     * Same single-IdNum layout as Passport. The header parameter is named Content, but the header
     * name sent is Content-Type.
     */
    @FormUrlEncoded
    @POST
    Call<SecurityAgency_modelAPI> SecurityAgency(@Header("Authorization") String Authorization,
                                                 @Url String url,
                                                 @Header("Content-Type") String Content,
                                                 @Field("IdNum") String IdNum);

    /**
     * GET returning HisPictuerModel, with the subject carried in url.
     */
    @GET
    Call<HisPictuerModel> HistPic(@Header("Authorization") String Authorization,
                                  @Url String url);

    /**
     * GET for user statistics. Any date or user filter must already be in url.
     */
    @GET
    Call<UsersStatisticsModel> UsersStatistics(@Header("Authorization") String Authorization,
                                               @Url String url);


    /**
     * GET returning PrisonerAPI, with the lookup key in url.
     */
    @GET
    Call<PrisonerAPI> Prisoner(@Header("Authorization") String Authorization,
                               @Url String url);

    /**
     * GET returning CriminalRecordAPI, in the same shape as Prisoner.
     */
    @GET
    Call<CriminalRecordAPI> CrimicalRecord(@Header("Authorization") String Authorization,
                                           @Url String url);

    /**
     * GET returning CriminalPaperAPI. It is separate from CrimicalRecord and has its own model.
     */
    @GET
    Call<CriminalPaperAPI> CriminalPaper(@Header("Authorization") String Authorization,
                                         @Url String url);

    /**
     * GET for one wanted person's details. It returns a different model from GetWantedDetail.
     */
    @GET
    Call<WantedDetialsPersons> WantedDetails(@Header("Authorization") String Authorization,
                                             @Url String url);

    /**
     * GET for permission groups. The reply feeds the GroupPermId values accepted by the
     * permission-saving calls below.
     */
    @GET
    Call<GetGroupPermissionModel> GetGroupPermission(@Header("Authorization") String Authorization,
                                                     @Url String url);

    /**
     * Paged user search. The free text goes under the lower-case key query, and the four category
     * and status filters are optional text.
     */
    @FormUrlEncoded
    @POST
    Call<UsersModel> GetUsersDelgates(@Header("Authorization") String Authorization,
                                      @Url String url,
                                      @Header("Content-Type") String contentType,
                                      @Field("page") int page,
                                      @Field("query") String query,
                                      @Field("UserCategory") String UserCategory,
                                      @Field("LoginType") String LoginType,
                                      @Field("StatusType") String StatusType,
                                      @Field("OrderType") String OrderType);

    /**
     * Fixed path that sends only MinistrySeq. It returns the users of that ministry as
     * Item_search_users_list.
     */
    @FormUrlEncoded
    @POST("MobileApp/PalStar/MinistryUsers")
    Call<Item_search_users_list> MinistryUsers(@Header("Authorization") String Authorization,
                                               @Header("Content-Type") String contentType,
                                               @Field("MinistrySeq") String MinistrySeq);

    /**
     * GET for one event's detail, with the event key embedded in url.
     */
    @GET
    Call<Item_search_detials> GetEventsDetail(@Header("Authorization") String Authorization,
                                              @Url String url);

    /**
     * GET that returns CodesModelAPIList rather than the RegionModelAPI used by most other code
     * lookups.
     */
    @GET
    Call<CodesModelAPIList> GetAllMinistry(@Header("Authorization") String Authorization,
                                           @Url String url);

    /**
     * Takes a single FromDate and a BorderId; there is no end date.
     */
    @FormUrlEncoded
    @POST("DailyBorderStatistic")
    Call<ResponseDailyBorderStatistic> DailyBorderStatistic(@Header("Authorization") String Authorization,
                                                            @Header("Content-Type") String contentType,
                                                            @Field("FromDate") String FromDate,
                                                            @Field("BorderId") String BorderId
    );

    /**
     * Deletes one permission group by Sid. It returns ResultModel2, although AddGroupPermission
     * returns StatusModel.
     */
    @FormUrlEncoded
    @POST("DeleteGroupPermission")
    Call<ResultModel2> DeleteGroupPermission(@Header("Authorization") String Authorization,
                                             @Header("Content-Type") String contentType,
                                             @Field("Sid") String Sid
    );

    /**
     * Creates a user from nine text fields, including Password. A null for any of them drops its
     * key, so required-field checks must happen before this call.
     */
    @FormUrlEncoded
    @POST("AddUser")
    Call<ResultModel2> AddUser(@Header("Authorization") String Authorization,
                               @Header("Content-Type") String contentType,
                               @Field("UserCategory") String UserCategory,
                               @Field("UserName") String UserName,
                               @Field("Password") String Password,
                               @Field("FullName") String FullName,
                               @Field("JobTitle") String JobTitle,
                               @Field("Mobile") String Mobile,
                               @Field("IdNum") String IdNum,
                               @Field("UserLoginType") String UserLoginType,
                               @Field("Note") String Note
    );

    /**
     * Seq and FacilitySeq are both sent, so the same call can carry an existing staff key
     * alongside the owning facility. The role goes under the key JopTitle exactly as written.
     */
    @FormUrlEncoded
    @POST("MobileApp/ECitizen/AddFacilityStaff")
    Call<ResultModel2> AddFacilityStaff(@Header("Authorization") String Authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("Seq") String Seq,
                                        @Field("FacilitySeq") String FacilitySeq,
                                        @Field("IdNum") String IdNum,
                                        @Field("FirstName") String FirstName,
                                        @Field("SecondName") String SecondName,
                                        @Field("ThirdName") String ThirdName,
                                        @Field("LastName") String LastName,
                                        @Field("Mobile") String Mobile,
                                        @Field("JopTitle") String JopTitle,
                                        @Field("Notes") String Notes,
                                        @Field("Remarks") String Remarks);

    /**
     * The largest write form. Keys are sent exactly as the annotations spell them, including
     * CategotyCd and the mixed case of X_Vector and Y_vector. Renaming a Java parameter is
     * therefore harmless, but editing an annotation string changes the wire key.
     */
    @FormUrlEncoded
    @POST("AddFacility")
    Call<ResultModel2> AddFacility(@Header("Authorization") String Authorization,
                                   @Header("Content-Type") String contentType,
                                   @Field("Seq") String Seq,
                                   @Field("Name") String Name,
                                   @Field("OpenDate") String OpenDate,
                                   @Field("CategotyCd") String CategotyCd,
                                   @Field("GeneralClassCd") String GeneralClassCd,
                                   @Field("SpecialClassCd") String SpecialClassCd,
                                   @Field("StatusCd") String StatusCd,
                                   @Field("Mobile") String Mobile,
                                   @Field("Phone") String Phone,
                                   @Field("LicenceTypeCd") String LicenceTypeCd,
                                   @Field("LicenceNo") String LicenceNo,
                                   @Field("RegionCd") String RegionCd,
                                   @Field("CityCd") String CityCd,
                                   @Field("NeighborhoodCd") String NeighborhoodCd,
                                   @Field("ClosePlaceCd") String ClosePlaceCd,
                                   @Field("ClosePlaceSubCd") String ClosePlaceSubCd,
                                   @Field("PlaceDesc") String PlaceDesc,
                                   @Field("X_Vector") String X_Vector,
                                   @Field("Y_vector") String Y_vector,
                                   @Field("CamCount") String CamCount,
                                   @Field("CamTypeCd") String CamTypeCd,
                                   @Field("Details") String Details,
                                   @Field("Notes") String Notes,
                                   @Field("HasCam") String HasCam,
                                   @Field("CamSize") String CamSize,
                                   @Field("HasUps") String HasUps,
                                   @Field("ApartCount") String ApartCount,
                                   @Field("GroundApartmentCount") String GroundApartmentCount,
                                   @Field("FloorsNumber") String FloorsNumber,
                                   @Field("BoardChairmanIdNum") String BoardChairmanIdNum,
                                   @Field("BoardChairmanName") String BoardChairmanName,
                                   @Field("BoardChairmanMobile") String BoardChairmanMobile,
                                   @Field("BoardOthersName") String BoardOthersName,
                                   @Field("OpenTime") String OpenTime,
                                   @Field("CloseTime") String CloseTime,
                                   @Field("HolidyDays") String HolidyDays,
                                   @Field("DataEntryIdNum") String DataEntryIdNum,
                                   @Field("DataEntryFullName") String DataEntryFullName
    );


    /**
     * Posts to the same path as AddFacility but with a different key set: it adds ParentSeq,
     * LocationOfFacility and LocationOfFacilityDesc, and leaves out the region, coordinates,
     * building and board keys. That key set is all that separates the two requests on the wire.
     */
    @FormUrlEncoded
    @POST("AddFacility")
    Call<ResultModel2> AddChildFacility(@Header("Authorization") String Authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("Seq") String Seq,
                                        @Field("ParentSeq") String ParentSeq,
                                        @Field("Name") String Name,
                                        @Field("OpenDate") String OpenDate,
                                        @Field("CategotyCd") String CategotyCd,
                                        @Field("GeneralClassCd") String GeneralClassCd,
                                        @Field("SpecialClassCd") String SpecialClassCd,
                                        @Field("StatusCd") String StatusCd,
                                        @Field("Mobile") String Mobile,
                                        @Field("Phone") String Phone,
                                        @Field("LicenceTypeCd") String LicenceTypeCd,
                                        @Field("LicenceNo") String LicenceNo,
                                        @Field("CamCount") String CamCount,
                                        @Field("CamTypeCd") String CamTypeCd,
                                        @Field("Details") String Details,
                                        @Field("Notes") String Notes,
                                        @Field("HasCam") String HasCam,
                                        @Field("CamSize") String CamSize,
                                        @Field("HasUps") String HasUps,
                                        @Field("OpenTime") String OpenTime,
                                        @Field("CloseTime") String CloseTime,
                                        @Field("HolidyDays") String HolidyDays,
                                        @Field("LocationOfFacility") String LocationOfFacility,
                                        @Field("LocationOfFacilityDesc") String LocationOfFacilityDesc
    );

    /**
     * files here is one String, not a List as in CreateOrder. Several images must therefore be
     * combined into a single value by the caller.
     */
    @FormUrlEncoded
    @POST("AddFacilityImg")
    Call<StatusModel> AddFacilityImg(@Header("Authorization") String Authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("Seq") String Seq,
                                     @Field("files") String files
    );

    /**
     * Creates or edits a permission group from Sid, Name, PermissionId, Type and UserCategory, all
     * sent as text.
     */
    @FormUrlEncoded
    @POST("AddGroupPermission")
    Call<StatusModel> AddGroupPermission(@Header("Authorization") String Authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("Sid") String Sid,
                                         @Field("Name") String Name,
                                         @Field("PermissionId") String PermissionId,
                                         @Field("Type") String Type,
                                         @Field("UserCategory") String UserCategory
    );

    /**
     * Sends UserId and GroupPermId. Either can be null, so the same endpoint can be asked about a
     * user, a group or both.
     */
    @FormUrlEncoded
    @POST("ListPermission")
    Call<ResponsePermissionModel> ListPermission(@Header("Authorization") String Authorization,
                                                 @Header("Content-Type") String contentType,
                                                 @Field("UserId") String UserId,
                                                 @Field("GroupPermId") String GroupPermId
    );

    /**
     * Five methods share this path and differ only in which keys they send: UserId, UserIds or
     * GroupUserId, paired with PermissionIds or GroupPermId. PermissionIds is one String, so a set
     * of ids is packed into it by the caller.
     */
    @FormUrlEncoded
    @POST("SaveUserPerm")
    Call<StatusModel> SaveUserPerm(@Header("Authorization") String Authorization,
                                   @Header("Content-Type") String contentType,
                                   @Field("UserId") String UserId,
                                   @Field("PermissionIds") String PermissionIds
    );

    /**
     * The Java parameter is named UserId but is sent under the key UserIds. The annotation, not
     * the parameter name, decides the key.
     */
    @FormUrlEncoded
    @POST("SaveUserPerm")
    Call<StatusModel> SaveUserIdsPerm(@Header("Authorization") String Authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("UserIds") String UserId,
                                      @Field("PermissionIds") String PermissionIds
    );

    /**
     * Sends GroupUserId with PermissionIds. This is the group counterpart of SaveUserPerm.
     */
    @FormUrlEncoded
    @POST("SaveUserPerm")
    Call<StatusModel> SaveGroupUserPerm(@Header("Authorization") String Authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("GroupUserId") String GroupUserId,
                                        @Field("PermissionIds") String PermissionIds
    );

    /**
     * Sends GroupUserId with GroupPermId, assigning a whole permission group to a user group
     * instead of listing permission ids.
     */
    @FormUrlEncoded
    @POST("SaveUserPerm")
    Call<StatusModel> SaveGroupUserGroupPerm(@Header("Authorization") String Authorization,
                                             @Header("Content-Type") String contentType,
                                             @Field("GroupUserId") String GroupUserId,
                                             @Field("GroupPermId") String GroupPermId
    );

    /**
     * Sends the chosen users as UserIds and a permission group as GroupPermId.
     */
    @FormUrlEncoded
    @POST("SaveUserPerm")
    Call<StatusModel> SaveUserIdsGroupPerm(@Header("Authorization") String Authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("UserIds") String UserIds,
                                           @Field("GroupPermId") String GroupPermId
    );


    /**
     * Single-IdNum lookup for permit history. The header parameter is named Content but sends
     * Content-Type.
     */
    @FormUrlEncoded
    @POST
    Call<WorkerPermitsHistResponse> WorkerpermitsHist(@Header("Authorization") String Authorization,
                                                      @Url String url,
                                                      @Header("Content-Type") String Content,
                                                      @Field("IdNum") String IdNum);

    /**
     * Adds FullName beside IdNum. Either may be null and is then omitted.
     */
    @FormUrlEncoded
    @POST
    Call<WorkerPermitsResponse> Workerpermits(@Header("Authorization") String Authorization,
                                              @Url String url,
                                              @Header("Content-Type") String Content,
                                              @Field("IdNum") String IdNum,
                                              @Field("FullName") String FullName);


    /**
     * Paged search by IdNum, FullName and a date range. page is the only field guaranteed to be in
     * the body.
     */
    @FormUrlEncoded
    @POST
    Call<ECitizen48ResponseNew> ECitizen48(@Header("Authorization") String Authorization,
                                           @Url String url,
                                           @Header("Content-Type") String Content,
                                           @Field("IdNum") String IdNum,
                                           @Field("FullName") String FullName,
                                           @Field("FromDate") String FromDate,
                                           @Field("ToDate") String ToDate,
                                           @Field("page") int page
    );


    /**
     * Single-IdNum lookup returning CrossMovesECitizen48Response.
     */
    @FormUrlEncoded
    @POST
    Call<CrossMovesECitizen48Response> CrossMovesECitizen48(@Header("Authorization") String Authorization,
                                                            @Url String url,
                                                            @Header("Content-Type") String Content,
                                                            @Field("IdNum") String IdNum);

    /**
     * Keyed by SSeq instead of IdNum, so the caller needs a value taken from an earlier list
     * response, not a person's number.
     */
    @FormUrlEncoded
    @POST
    Call<DetailsECitizen48Response> DetailsECitizen48(@Header("Authorization") String Authorization,
                                                      @Url String url,
                                                      @Header("Content-Type") String Content,
                                                      @Field("SSeq") String SSeq);

    /**
     * Uses the key PrisinorIdNum exactly as spelled, the same key PrisonersSearch uses. IsActive
     * is a String whose wire text is whatever the caller supplies.
     */
    @FormUrlEncoded
    @POST
    Call<Item_Prisoner_Issues_list> prisonerIssues(@Header("Authorization") String Authorization,
                                                   @Url String url,
                                                   @Header("Content-Type") String Content,
                                                   @Field("PrisinorIdNum") String PrisinorIdNum,
                                                   @Field("IsActive") String IsActive);

    /**
     * Registers the device token. There is no Content-Type parameter, so the default form type
     * applies, and MobileType is sent as free text.
     */
    @FormUrlEncoded
    @POST("RegisterDeviceFirebase")
    Call<addfbResponse> addToken(@Header("Authorization") String Authorization,
                                 @Field("FB_TOKEN") String FB_TOKEN,
                                 @Field("DEVICE_ID") String DEVICE_ID,
                                 @Field("MobileType") String MobileType);

    /**
     * Events is a single String, so several event references must be combined into one value by
     * the caller.
     */
    @FormUrlEncoded
    @POST("MobileApp/PalStar/UpdateNotification")
    Call<ResultModel2> UpdateNotification(@Header("Authorization") String Authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("Seq") String Seq,
                                          @Field("Events") String Events);

    /**
     * Cross-movement search with optional name, date, visitor and passport filters. The key
     * userSeq starts in lower case, and page is always present.
     */
    @FormUrlEncoded
    @POST("AllCrossMoves")
    Call<AllCrossMovesResponseAPI> AllCrossMoves(@Header("Authorization") String Authorization,
                                                 @Header("Content-Type") String contentType,
                                                 @Field("FirstName") String FirstName,
                                                 @Field("SecondName") String SecondName,
                                                 @Field("ThirdName") String ThirdName,
                                                 @Field("LastName") String LastName,
                                                 @Field("userSeq") String userSeq,
                                                 @Field("FromDt") String FromDt,
                                                 @Field("ToDt") String ToDt,
                                                 @Field("VisitorNo") String VisitorNo,
                                                 @Field("page") int page,
                                                 @Field("CrossCd") String CrossCd,
                                                 @Field("PassportNation") String PassportNation,
                                                 @Field("PassportNo") String PassportNo);

    /**
     * Sends only Status. It returns StatusModel.
     */
    @FormUrlEncoded
    @POST("ApprovalLaws")
    Call<StatusModel> ApprovalLaws(@Header("Authorization") String Authorization,
                                   @Header("Content-Type") String contentType,
                                   @Field("Status") String Status);

    /**
     * Deletes one staff record by Seq. It returns ResultModel2, like AddFacilityStaff.
     */
    @FormUrlEncoded
    @POST("DeleteFacilityStaff")
    Call<ResultModel2> DeleteFacilityStaff(@Header("Authorization") String Authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("Seq") String Seq);

    /**
     * Fixed path with only IdNum and no Content-Type. It shares DriverViolationModel with
     * GetTraficViolation, which looks up by CarNo instead.
     */
    @FormUrlEncoded
    @POST("DriverViolation")
    Call<DriverViolationModel> DriverViolation(@Header("Authorization") String Authorization,
                                               @Field("IdNum") String IdNum);

    /**
     * Lists the staff of one facility by FacilitySeq, in the model read after AddFacilityStaff or
     * DeleteFacilityStaff.
     */
    @FormUrlEncoded
    @POST("MobileApp/ECitizen/FacilityStaff")
    Call<Facility_Staff_Model> FacilityStaff(@Header("Authorization") String Authorization,
                                             @Header("Content-Type") String contentType,
                                             @Field("FacilitySeq") String FacilitySeq);

    /**
     * Uses the key ID_NUM, not IdNum, together with a FromDate/ToDate range.
     */
    @FormUrlEncoded
    @POST("FishermenEntrySea")
    Call<FishermanAPI> FishermenEntrySea(@Header("Authorization") String Authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("ID_NUM") String ID_NUM,
                                         @Field("FromDate") String FromDate,
                                         @Field("ToDate") String ToDate);

    /**
     * A form POST of IdNum to the caller's url. The reply is read as ResultModel.
     */
    @FormUrlEncoded
    @POST
    Call<ResultModel> GET_Name(@Header("Authorization") String Authorization,
                               @Header("Content-Type") String contentType,
                               @Url String url,
                               @Field("IdNum") String IdNum);

    /**
     * GET for one facility, with its key placed in url.
     */
    @GET
    Call<DetailsFacilityModel> GetFacilityDetail(@Header("Authorization") String Authorization,
                                                 @Url String url);

    /**
     * GET for a facility's images. It is the read side of AddFacilityImg.
     */
    @GET
    Call<FacilityImgModel> GetFacilityImg(@Header("Authorization") String Authorization,
                                          @Url String url);

    /**
     * GET for one staff record's details.
     */
    @GET
    Call<DetailsFacilityStaffModel> GetFacilityStaffDetail(@Header("Authorization") String Authorization,
                                                           @Url String url);

    /**
     * A POST with no fields and no content type, so Retrofit sends an empty body that carries no
     * media type.
     */
    @POST
    Call<FacilityUsersModelAPI> GetFacilityUsers(@Header("Authorization") String Authorization,
                                                 @Url String url);

    /**
     * Has no Authorization parameter and returns RegionModelAPI. It is one of the code lookups
     * that need only a url.
     */
    @GET
    Call<RegionModelAPI> GetPropertyCitizn(@Url String url);

    /**
     * The header argument comes after the field here. Parameter order does not affect the request,
     * but callers must still pass arguments in this order.
     */
    @FormUrlEncoded
    @POST("GetTicket")
    Call<Travel_InfoModel> GetTicket(@Header("Authorization") String Authorization,
                                     @Field("IdNum") String IdNum,
                                     @Header("Content-Type") String contentType);

    /**
     * Looks violations up by CarNo and returns the same model as DriverViolation.
     */
    @FormUrlEncoded
    @POST("GetTraficViolation")
    Call<DriverViolationModel> GetTraficViolation(@Header("Authorization") String Authorization,
                                                  @Field("CarNo") String CarNo);

    /**
     * GET returning Det_Wanted_Model. This is a different model from WantedDetails.
     */
    @GET
    Call<Det_Wanted_Model> GetWantedDetail(@Header("Authorization") String Authorization,
                                           @Url String url);

    /**
     * Paged notification list that sends only page.
     */
    @FormUrlEncoded
    @POST("MobileApp/PalStar/ListNotfication")
    Call<NotficationModel> ListNotfication(@Header("Authorization") String Authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("page") int page);

    /**
     * Sends UserCategory to the caller's url and returns UserLISTModelAPI, the same type as
     * GetListUsers.
     */
    @FormUrlEncoded
    @POST
    Call<UserLISTModelAPI> ListUser(@Header("Authorization") String Authorization,
                                    @Header("Content-Type") String contentType,
                                    @Url String url,
                                    @Field("UserCategory") String UserCategory);

    /**
     * Fixed path with only IdNum and no Content-Type, so the default form type applies.
     */
    @FormUrlEncoded
    @POST("MarriageContract")
    Call<MarriageContractResponse> MarriageContract(@Header("Authorization") String Authorization,
                                                    @Field("IdNum") String IdNum);

    /**
     * Same one-field shape as MarriageContract, returning ReferralsResponse.
     */
    @FormUrlEncoded
    @POST("MedicalReferrals")
    Call<ReferralsResponse> MedicalReferrals(@Header("Authorization") String Authorization,
                                             @Field("IdNum") String IdNum);

    /**
     * Same shape again, returning ReportsResponse.
     */
    @FormUrlEncoded
    @POST("MedicalReport")
    Call<ReportsResponse> MedicalReport(@Header("Authorization") String Authorization,
                                        @Field("IdNum") String IdNum);

    /**
     * DEPART and SECTION are primitive ints, so they can never be omitted. For example, 0 is sent
     * as DEPART=0 and SECTION=0, while the String keys drop out when null.
     */
    @FormUrlEncoded
    @POST
    Call<MotorcycleModelAPI> MotorcycleSearch(@Header("Authorization") String Authorization,
                                              @Url String url,
                                              @Header("Content-Type") String contentType,
                                              @Field("ID_NUM") String ID_NUM,
                                              @Field("VIN_NO") String VIN_NO,
                                              @Field("DEPART") int DEPART,
                                              @Field("SECTION") int SECTION,
                                              @Field("LOSS_DATE") String LOSS_DATE);

    /**
     * A GET with a Content-Type argument. GET has no body, so the value is sent as a plain request
     * header.
     */
    @GET
    Call<NewWorkModel> NewWork(@Header("Authorization") String Authorization,
                               @Url String url,
                               @Header("Content-Type") String contentType);

    /**
     * Has no Authorization parameter. The code list is chosen entirely by url.
     */
    @GET
    Call<RegionModelAPI> OrgnisList(@Url String url);

    /**
     * Authorised code lookup returning RegionModelAPI, the same type as the other code lists.
     */
    @GET
    Call<RegionModelAPI> PalStarGetCode(@Header("Authorization") String Authorization,
                                        @Url String url);

    /**
     * Shorter PrisonersSearch overload. Java picks it when eight Strings and an int follow
     * contentType, and the body then has no CaseTypeId or ReciverId keys.
     */
    @FormUrlEncoded
    @POST
    Call<Item_Prisons_search_list> PrisonersSearch(@Header("Authorization") String Authorization,
                                                   @Url String url,
                                                   @Header("Content-Type") String contentType,
                                                   @Field("PrisinorIdNum") String PrisinorIdNum,
                                                   @Field("FirstName") String FirstName,
                                                   @Field("SecondName") String SecondName,
                                                   @Field("ThirdName") String ThirdName,
                                                   @Field("LastName") String LastName,
                                                   @Field("PrisinorCenter") String PrisinorCenter,
                                                   @Field("StatusCd") String StatusCd,
                                                   @Field("page") int page);

    /**
     * Adds CaseTypeId and ReciverId before page. Passing null for both sends the same body as the
     * shorter overload.
     */
    @FormUrlEncoded
    @POST
    Call<Item_Prisons_search_list> PrisonersSearch(@Header("Authorization") String Authorization,
                                                   @Url String url,
                                                   @Header("Content-Type") String contentType,
                                                   @Field("PrisinorIdNum") String PrisinorIdNum,
                                                   @Field("FirstName") String FirstName,
                                                   @Field("SecondName") String SecondName,
                                                   @Field("ThirdName") String ThirdName,
                                                   @Field("LastName") String LastName,
                                                   @Field("PrisinorCenter") String PrisinorCenter,
                                                   @Field("StatusCd") String StatusCd,
                                                   @Field("CaseTypeId") String CaseTypeId,
                                                   @Field("ReciverId") String ReciverId,
                                                   @Field("page") int page);

    /**
     * GET returning the list of prison centres as RegionModelAPI. It can supply PrisinorCenter
     * values for PrisonersSearch.
     */
    @GET
    Call<RegionModelAPI> PrisonsCenter(@Header("Authorization") String Authorization,
                                       @Url String url);

    /**
     * Marks one event read by Seq.
     */
    @FormUrlEncoded
    @POST("MobileApp/PalStar/SetEventRead")
    Call<ResultModel2> SetEventRead(@Header("Authorization") String Authorization,
                                    @Header("Content-Type") String contentType,
                                    @Field("Seq") String Seq);

    /**
     * Sends IdNum and TICKET to the caller's url. Either can be null and is then left out.
     */
    @FormUrlEncoded
    @POST
    Call<TicketResponse> TicketTravelInfo(@Header("Authorization") String Authorization,
                                          @Url String url,
                                          @Header("Content-Type") String contentType,
                                          @Field("IdNum") String IdNum,
                                          @Field("TICKET") String TICKET);

    /**
     * Every value, including BlockQueryWeb, BlockQueryMobile, Qouta and IsActive, is a String. A
     * null key is omitted, so the call sends only the values that are non-null.
     */
    @FormUrlEncoded
    @POST("UpdateUser")
    Call<ResultModel2> UpdateUser(@Header("Authorization") String Authorization,
                                  @Header("Content-Type") String contentType,
                                  @Field("Seq") String Seq,
                                  @Field("BlockQueryWeb") String BlockQueryWeb,
                                  @Field("BlockQueryMobile") String BlockQueryMobile,
                                  @Field("JobTitle") String JobTitle,
                                  @Field("Mobile") String Mobile,
                                  @Field("UserLoginType") String UserLoginType,
                                  @Field("Note") String Note,
                                  @Field("Qouta") String Qouta,
                                  @Field("IsActive") String IsActive);

    /**
     * A GET whose reply is read as ResultModel2, the type the write calls use.
     */
    @GET
    Call<ResultModel2> UserFullName(@Header("Authorization") String Authorization,
                                    @Url String url);

    /**
     * The result is a bare List, so the body must deserialize to a list.
     */
    @GET
    Call<List<UserListModelAPI>> UserList(@Header("Authorization") String Authorization,
                                          @Url String url);

    /**
     * Sends Seq, Type and RefSeq as text.
     */
    @FormUrlEncoded
    @POST("MobileApp/PalStar/UserViews")
    Call<UserViews_list> UserViews(@Header("Authorization") String Authorization,
                                   @Header("Content-Type") String contentType,
                                   @Field("Seq") String Seq,
                                   @Field("Type") String Type,
                                   @Field("RefSeq") String RefSeq);

    /**
     * Paged log search by date range, UserId and UserLoginType.
     */
    @FormUrlEncoded
    @POST("UsersQueryLog")
    Call<UsersQueryLogModel> UsersQueryLog(@Header("Authorization") String Authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("FromDate") String FromDate,
                                           @Field("ToDate") String ToDate,
                                           @Field("UserId") String UserId,
                                           @Field("UserLoginType") String UserLoginType,
                                           @Field("page") int page);

    /**
     * A POST without a Content-Type parameter, so the default form type applies. page comes first
     * and is always sent.
     */
    @FormUrlEncoded
    @POST
    Call<WanterMabahithResponse> WantedMabahith(@Header("Authorization") String Authorization,
                                                @Url String url,
                                                @Field("page") int page,
                                                @Field("ID_NO") String ID_NO,
                                                @Field("FULL_NAME") String FULL_NAME,
                                                @Field("FromDate") String FromDate,
                                                @Field("ToDate") String ToDate);

    /**
     * Like WantedMabahith, plus CANCEL_NOTIFICATION as free text. The keys use upper-case names
     * such as ID_NO and FULL_NAME.
     */
    @FormUrlEncoded
    @POST
    Call<WantedPersonsAPI> WantedMu(@Header("Authorization") String Authorization,
                                    @Url String url,
                                    @Field("page") int page,
                                    @Field("ID_NO") String ID_NO,
                                    @Field("FULL_NAME") String FULL_NAME,
                                    @Field("CANCEL_NOTIFICATION") String CANCEL_NOTIFICATION,
                                    @Field("FromDate") String FromDate,
                                    @Field("ToDate") String ToDate);

    /**
     * GET for one association's details, selected through url.
     */
    @GET
    Call<NgoDetailsResponseAPI> assoc_details(@Header("Authorization") String Authorization,
                                              @Url String url);

    /**
     * GET search whose criteria must all be in url's query string.
     */
    @GET
    Call<NgoSearchResponseAPI> assoc_search(@Header("Authorization") String Authorization,
                                            @Url String url);

    /**
     * GET returning colors_list, which can provide values for the Color filter of
     * CarAdvancedSearch.
     */
    @GET
    Call<colors_list> getColor(@Header("Authorization") String Authorization,
                               @Url String url);

    /**
     * GET returning JudgmentsAPI, with the subject carried in url.
     */
    @GET
    Call<JudgmentsAPI> judgments_courts(@Header("Authorization") String Authorization,
                                        @Url String url);

    /**
     * Paged history of preventions by IdNum on a fixed path. Here page is an int, so it always
     * follows IdNum in the body.
     */
    @FormUrlEncoded
    @POST("preventHist")
    Call<HisPreventResponse> preventHist(@Header("Authorization") String Authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("IdNum") String IdNum,
                                         @Field("page") int page);
}
