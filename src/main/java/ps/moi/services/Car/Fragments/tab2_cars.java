/*
 * Lists the vehicles for the ID number passed to the hosting activity. onCreateView shows a
 * shimmer placeholder and queues an asynchronous Retrofit request. Every callback outcome stops
 * the shimmer, then fills the RecyclerView, sends the user to login on 401, shows the server
 * message in the title on 404, or shows a toast for other errors and transport failures. The view
 * field set in onCreateView is what the callbacks later use to find the list and title views.
 */
package ps.moi.services.Car.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Adapter.SearshCarAdapter;
import ps.moi.services.Models.Car.CarInfoModel;
import ps.moi.services.Models.Car.CarInfoModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab2_cars extends Fragment {
    public Bundle extras;
    View view;
    String Permissions = "";
    String IDno;
    String Token;
    private ShimmerFrameLayout mShimmerViewContainer;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view =  inflater.inflate(R.layout.fragment_result_recycler_view, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("moi",Context.MODE_PRIVATE);
        Permissions = sharedPreferences.getString("Permissions", "");
        Token = sharedPreferences.getString("token", "");
        // The ID comes from the activity's intent; if the extra or the extras bundle is missing,
        // IDno stays null and is still passed to the request.
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("id_card");
        }
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        // The shimmer runs until one of the callbacks stops it.
        mShimmerViewContainer.startShimmer();
        // The request starts only after the view is inflated, because the callbacks use the view
        // field.
        SearchCar(IDno);
        return view;
    }
    /**
     * Each call builds a new vertical layout manager and a new adapter over the given list,
     * replacing anything shown before.
     */
    private void initRecyclerView(List<CarInfoModel> carInfoModel) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView mRecyclerView = view.findViewById(R.id.rv);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        SearshCarAdapter adapter = new SearshCarAdapter(getContext(),carInfoModel);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }
    public void SearchCar(String Idno){
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks back on the main thread, so they can update views directly.
        Call<CarInfoModelAPI> response = apiService.Car(Token,"Car","application/x-www-form-urlencoded",Idno,"","");
        response.enqueue(new Callback<CarInfoModelAPI>() {
            @Override
            public void onResponse(Call<CarInfoModelAPI> call, Response<CarInfoModelAPI> response) {
                if (response.isSuccessful()) {
                    CarInfoModelAPI car = response.body();
                    // Any successful result hides the shimmer. An empty list shows no rows.
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    if (car.getResult().size() > 0) {
                        initRecyclerView(car.getResult());

                    }

                } else {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    try{
                        // On 401 a toast asks the user to sign in again and LoginActivity is
                        // started with CLEAR_TOP; if it is already in the back stack, the
                        // activities above it are removed.
                        if(response.code()==401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent login = new Intent(getContext(), LoginActivity.class);
                            login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(login);
                        }
                        else  if(response.code() == 404){
                            // On 404 the error body is parsed as JSON and its Message field is
                            // shown in txt_title, which is made visible; bad JSON or a missing key
                            // throws and is handled by the catch below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            TextView txt=(TextView)view.findViewById(R.id.txt_title);
                            txt.setVisibility(View.VISIBLE);
                            txt.setText(""+jObjError.getString("Message"));
                        }
                        else{
                            // Any other status shows the server's Message as a toast, using the
                            // same error-body parsing.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getContext(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    }
                    catch (Exception ex){
                        // getContext is null once the fragment is detached, which can happen
                        // before a late response arrives, so the toast is skipped then.
                        if (getContext() != null) {
                            Toast.makeText(getContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<CarInfoModelAPI> call, Throwable t) {
                // Transport failures hide the shimmer and show a toast.
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                // The same detached-fragment guard applies to transport failures.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
