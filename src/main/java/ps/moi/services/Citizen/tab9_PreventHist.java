/*
 * Shows the paged history of prevent records for the ID in the host activity's intent. The first
 * page loads when the fragment is first reported visible, and each later page loads when the
 * NestedScrollView reaches its bottom. onCreateView wires the views, an empty list shared with a
 * HisPreventAdapter, and the scroll listener. current_page, TotalCount and isLoading are shared
 * between that listener and SearchResult's callbacks. The callback records the page count, moves
 * current_page past the page it received and clears isLoading, while the listener requests
 * current_page only while it does not exceed TotalCount. A shimmer placeholder and a progress bar
 * are hidden as loading ends.
 */
package ps.moi.services.Citizen;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Adapter.HisPreventAdapter;
import ps.moi.services.Models.CitizenModel.HisPreventResponse;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab9_PreventHist extends Fragment {
    View view;
    /**
     * Backing list of mAdapter: page 1 replaces its contents and later pages are appended to it.
     */
    List<HisPreventResponse.DataItem> list;
    RecyclerView recyclerView;
    TextView no_data, titleTV;
    NestedScrollView nestedSV;
    HisPreventAdapter mAdapter;
    public Bundle extras;
    public ProgressBar progress_bar;

    /**
     * Next page the scroll listener will ask for; both the listener and the callbacks move it.
     */
    int current_page=1;
    String IDno = "";
    String Token = "";
    /**
     * Guards the first-page request made from setUserVisibleHint.
     */
    boolean _areLecturesLoaded = false;
    /**
     * Set by the scroll listener when it starts a request and cleared by both callbacks; while it
     * is set, reaching the bottom starts no further request. The first-page request from
     * setUserVisibleHint does not set it.
     */
    boolean isLoading = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && !_areLecturesLoaded) {
            SearchResult(current_page);

            _areLecturesLoaded = true;
        }
    }

    private ShimmerFrameLayout mShimmerViewContainer;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the app-wide ViewPump configuration with a Calligraphy interceptor that
        // defaults to fonts/Regular.ttf, each time a view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_9_prevent_hist, container, false);
        SharedPreferences pref1 = getActivity().getSharedPreferences("moi", MODE_PRIVATE);
        Token = pref1.getString("token", "");
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("Idno");
        }
        titleTV = view.findViewById(R.id.title);
        list=new ArrayList<>();
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        progress_bar = view.findViewById(R.id.idPBLoading);
        nestedSV = view.findViewById(R.id.idNestedSV);
        titleTV.setText("جاري البحث ...");
        no_data = view.findViewById(R.id.no_data);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        // Paging state is reset with each new view; a TotalCount of 0 means no page count is known
        // until the first successful response.
        current_page=1;
        TotalCount=0;
        // The adapter starts over the empty list, which the page-1 response fills.
        mAdapter = new HisPreventAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The shimmer runs as a placeholder until a response or a failure stops it.
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmer();
        current_page=1;
        no_data.setVisibility(View.GONE);
        titleTV.setText("جاري جلب البيانات");

        // The bottom test needs scrollY to equal the content height minus the viewport height
        // exactly, so it fires only when the view is scrolled fully down.
        nestedSV.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                     // on scroll change we are checking when users scroll as bottom.
                     if (scrollY == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                         // load the next page while pages remain, otherwise hide the shimmer.

                       if (current_page<=TotalCount) {
                           mShimmerViewContainer.startShimmer();
                           mShimmerViewContainer.setVisibility(View.VISIBLE);
                           // The shimmer is shown even while a request is already running;
                           // isLoading holds back only the request.
                           if (!isLoading) {
                               isLoading = true;
                               SearchResult(current_page);
                           }
                       }
                       else{
                           // Past the last page, or before any response while TotalCount is still
                           // 0, reaching the bottom just hides the shimmer.
                           mShimmerViewContainer.stopShimmer();
                           mShimmerViewContainer.setVisibility(View.GONE);
                       }
                       // current_page advances on every bottom hit, whether or not a request
                       // started, and the callbacks then set it again. With 3 pages it is 2 after
                       // page 1. A hit requests page 2 and makes it 3, and the response sets it to
                       // 3. The next hit requests page 3 and the response sets it to 4. A further
                       // hit finds 4 > 3, hides the shimmer and makes it 5.
                       current_page++;
            }
        });
        return view;
    }
    /**
     * Total number of pages from the last successful response; the scroll listener compares
     * current_page against it.
     */
    int TotalCount=0;

    public void SearchResult(int page) {
        // The arguments go to ApiInterface.preventHist in order: the token, a form-urlencoded
        // content type, IDno as a string, and the page number.
        Call<HisPreventResponse> call = ApiClient.getClient(Config.BASIC_URL_NewECitizen)
                .create(ApiInterface.class)
                .preventHist(
                        Token,
                        "application/x-www-form-urlencoded",
                        IDno+"",
                        page
                );

        call.enqueue(new Callback<HisPreventResponse>() {
            @Override
            public void onResponse(Call<HisPreventResponse> call, Response<HisPreventResponse> response) {
                // isLoading is cleared before any branch, so an error response also lets the next
                // bottom hit send a request.
                isLoading = false;
                if (response.isSuccessful()) {
                    // TotalCount takes the page count, while the title shows the separate total
                    // item count.
                    TotalCount=response.body().getResult().getTotalPage();
                    titleTV.setText("عدد نتائج البحث ( "+response.body().getResult().getTotalCount()+" )");
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    // With a single page the progress bar is hidden as well, since current_page
                    // becomes 2 and the listener will request nothing more.
                    if (TotalCount ==1){
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }


                    // No data on page 1 shows the no-data text; an empty later page falls to the
                    // else branch and inserts zero rows.
                    if (response.body().getResult().getData().size()==0 && page == 1){
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText("لايوجد بيانات");
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);

                    }
                    else{
                        no_data.setVisibility(View.GONE);
                        // current_page moves past the page just received, which also overrides any
                        // increments the scroll listener made while the request was running.
                        current_page=page+1;
                        if (page>1){
                            // Later pages are appended and only the new range is announced: with
                            // 20 rows shown and 20 received, the insertion starts at 20 with a
                            // count of 20.
                            int start = list.size();
                            list.addAll(response.body().getResult().getData());
                            mAdapter.notifyItemRangeInserted(start, list.size() - start);
                        }
                        else if (page==1){
                            // Page 1 replaces the contents and attaches a new adapter over the
                            // same list.
                            list.clear();
                            list.addAll(response.body().getResult().getData());
                            mAdapter = new HisPreventAdapter(list);
                            recyclerView.setAdapter(mAdapter);
                        }
                    }

                }
                else {
                    if (response.code() == 401) {
                        // Returns early when the fragment has no context, since the toast and the
                        // intent need one; the host activity is not finished on this path.
                        if (getContext() == null) return;
                        Toast.makeText(getContext(),"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                        Intent mIntent = new Intent(getContext(), LoginActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mIntent);
                    }else if (response.code() == 400) {
                        // A 400 shows the no-data text and also toasts the raw error body; a
                        // failure to read the body is ignored.
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText("لايوجد بيانات");
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                        try {
                            Toast.makeText(getContext(), "" + response.errorBody().string(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                        }
                    }
                        else if (response.code() == 404) {
                            // A 404 is handled as no data.
                            no_data.setVisibility(View.VISIBLE);
                            no_data.setText("لايوجد بيانات");
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            progress_bar.setVisibility(View.GONE);

                    }else {
                        // Any other code only toasts a general error; the shimmer and the progress
                        // bar are left as they are.
                        Toast.makeText(getContext(),"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
                    }
                }
            }
            // A network failure stops the shimmer, shows a message and lets the same page be requested again.
            @Override
            public void onFailure(Call<HisPreventResponse> call, Throwable t) {
                isLoading = false;
                // The listener already advanced current_page after starting this request, so
                // setting it back to page makes the next bottom hit ask for the same page; a
                // failed page 2 leaves it at 2, not 3.
                current_page = page;
                if (page == 1) {
                    // A failed first page clears the guard, so setUserVisibleHint requests page 1
                    // again the next time the tab becomes visible.
                    _areLecturesLoaded = false;
                }
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                // The toast is skipped when the fragment is detached and has no context.
                if (getContext() != null) {
                    Toast.makeText(getContext(),"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The shimmer animation restarts on every resume, whatever its current visibility.
        mShimmerViewContainer.startShimmer();
    }

}
