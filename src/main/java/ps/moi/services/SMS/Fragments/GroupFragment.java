/*
 * Lists the user's SMS groups and adds new ones. onCreateView reads the session token and sets up
 * the list with its DynamicBox loading cover, a waiting dialog, pull-to-refresh, and a floating
 * add button that hides while scrolling down. It then loads the groups. all_groups fills groupList
 * from the SMS server and shows t when there are none. The add button opens add_group_AlertDialog,
 * whose button sends a non-empty trimmed name through AddGroup; a successful add closes that
 * dialog and reloads the list. A 401 from either call sends the user to LoginActivity.
 */
package ps.moi.services.SMS.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.dynamicbox.DynamicBox;


import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.Config;
import ps.moi.services.SMS.Adapter.group_Adapter;
import ps.moi.services.SMS.SMSHomeActivity;
import ps.moi.services.SMS.helper.ErrorBody;
import ps.moi.services.SMS.models.ResponseMsg;
import ps.moi.services.SMS.models.group;
import ps.moi.services.SMS.models.grouplist;
import ps.moi.services.SMS.rest.ApiInterface;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Groups screen: lists the user's groups with group_Adapter (edit, delete, open a group's
 * contacts) and adds a group with the add button. t is the "no groups" text, static because
 * group_Adapter.allGroup shows and hides it.
 */
public class GroupFragment extends Fragment {

    /**
     * Assigned in onCreateView; all_groups uses it, so all_groups must not run before the view
     * exists.
     */
    public static TextView t;
    /**
     * Filled in place by all_groups; group_Adapter was built over this same list object.
     */
    private final List<group> groupList = new ArrayList<>();
    private group_Adapter mAdapter;
    FloatingActionButton add_group_btn;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The waiting dialog for AddGroup; touching outside does not close it.
     */
    ProgressDialog dialog2;
    /**
     * The name dialog currently open; each add_group_AlertDialog call replaces it, and AddGroup
     * closes it on success.
     */
    AlertDialog dialog;
    DynamicBox box;
    String Token = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        SMSHomeActivity.titleText.setText("المجموعات");
        Token = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");
        // Set before the all_groups call at the end of this method, which hides or shows it.
        t = view.findViewById(R.id.no_data);

        dialog2 = new ProgressDialog(getActivity());
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري الاضافة ...");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        mAdapter = new group_Adapter(getActivity(), groupList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        box = new DynamicBox(getContext(), recyclerView);
        // The loading layout stays until the first reply from all_groups.
        box.showLoadingLayout();

        add_group_btn = view.findViewById(R.id.add_group_btn);
        add_group_btn.setOnClickListener(v -> add_group_AlertDialog());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (positive dy) hides the add button and scrolling up shows it
                // again; the visibility checks skip repeated calls while the button is already in
                // that state.
                if (dy > 0 && add_group_btn.getVisibility() == View.VISIBLE) {
                    add_group_btn.hide();
                } else if (dy < 0 && add_group_btn.getVisibility() != View.VISIBLE) {
                    add_group_btn.show();
                }
            }
        });

        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        // Reloads after an 800 ms delay; the spinner stops once the request is queued, before its
        // reply.
        swipeRefreshLayout.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
            all_groups();
            swipeRefreshLayout.setRefreshing(false);
        }, 800));

        all_groups();
        return view;
    }

    /**
     * Loads every group of the user. A 404 means none: the list is emptied and t is shown.
     */
    public void all_groups() {
        t.setVisibility(View.GONE);
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        // The relative path is passed as an argument, with Name left empty.
        Call<grouplist> call = apiService.GroupGetAll(Token, "Groups?Name=");
        call.enqueue(new Callback<grouplist>() {
            @Override
            public void onResponse(Call<grouplist> call, Response<grouplist> response) {
                // Any reply removes the loading layout, whatever its status.
                box.hideAll();
                if (response.isSuccessful()) {
                    // Cleared first, so each reload replaces the rows rather than appending them.
                    groupList.clear();
                    groupList.addAll(response.body().getGroupslist());
                    mAdapter.notifyDataSetChanged();
                    if (groupList.isEmpty()) {
                        t.setVisibility(View.VISIBLE);
                    }
                } else {
                    try {
                        // A 401 shows the server's error text, then opens LoginActivity with
                        // CLEAR_TOP and finishes the host activity.
                        if (response.code() == 401) {
                            Toast.makeText(getActivity(), ErrorBody.message(response), Toast.LENGTH_LONG).show();
                            Intent a = new Intent(getActivity(), LoginActivity.class);
                            a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(a);
                            getActivity().finish();
                        } else if (response.code() == 404) {
                            groupList.clear();
                            mAdapter.notifyDataSetChanged();
                            t.setVisibility(View.VISIBLE);
                        } else {
                            // Other statuses only show the server text in a toast; exceptions
                            // while reading it are ignored.
                            Toast.makeText(getActivity(), ErrorBody.message(response), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<grouplist> call, Throwable t) {
                try {
                    // A tap on the offline layout shows loading again and reruns all_groups.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    box.setClickListener(v -> {
                        box.showLoadingLayout();
                        all_groups();
                    });
                } catch (NullPointerException ignored) {
                }
            }
        });
    }

    /**
     * The group name dialog (the layout group_Adapter edits with); an empty name is refused.
     */
    public void add_group_AlertDialog() {
        // Inflated with no parent because the AlertDialog takes the view.
        View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.edit_group, null);
        EditText name = dialogLayout.findViewById(R.id.edit_group);
        Button btn = dialogLayout.findViewById(R.id.btn);
        btn.setText("إضافة");
        btn.setOnClickListener(v -> {
            // The name is trimmed before both the check and the send: "  Family  " is sent as
            // "Family", and a name of only spaces is refused.
            if (name.getText().toString().trim().equals("")) {
                name.setError("*");
                Toast.makeText(getActivity(), "يرجى تعبئة الحقل ", Toast.LENGTH_LONG).show();
            } else {
                AddGroup(name.getText().toString().trim());
            }
        });
        // The dialog is kept in the field so that AddGroup can close it after a successful add.
        dialog = new AlertDialog.Builder(getContext()).setView(dialogLayout).create();
        dialog.show();
    }

    public void AddGroup(String name) {
        // Shown until one of the callbacks below dismisses it.
        dialog2.show();
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        // The arguments in order are the token, the form content type, the name, and the action
        // "AddGroup".
        Call<ResponseMsg> call = apiService.GroupAdd(Token, "application/x-www-form-urlencoded", name, "AddGroup");
        call.enqueue(new Callback<ResponseMsg>() {
            @Override
            public void onResponse(Call<ResponseMsg> call, Response<ResponseMsg> response) {
                dialog2.dismiss();
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), response.body().Message, Toast.LENGTH_LONG).show();
                    // The name dialog is closed and the list reloaded only on success; on an error
                    // the dialog stays open with the typed name.
                    dialog.cancel();
                    all_groups();
                } else {
                    try {
                        // Every error status shows the server text first; a 401 then also leads to
                        // LoginActivity.
                        Toast.makeText(getActivity(), ErrorBody.message(response), Toast.LENGTH_LONG).show();
                        if (response.code() == 401) {
                            Intent a = new Intent(getActivity(), LoginActivity.class);
                            a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(a);
                            getActivity().finish();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseMsg> call, Throwable t) {
                // A network failure only shows a toast, leaving the name dialog open for another
                // try.
                dialog2.dismiss();
                Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }
}
