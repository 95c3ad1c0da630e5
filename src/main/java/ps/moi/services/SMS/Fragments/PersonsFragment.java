/*
 * Shows the user's SMS contacts, fetched with a stored token from the SMS REST service, and lets
 * the user refresh, search on the server and add a contact from a dialog. Every fetch writes into
 * the one list the recycler adapter was built on, clearing and refilling it in place before the
 * adapter is notified. The add dialog fills its group spinner from a separate group request,
 * storing names and ids in parallel arrays that the selection listener reads by position.
 * onCreateView must run first, because it sets the token, dialogs, adapter and overlay that the
 * requests use.
 */
package ps.moi.services.SMS.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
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

import org.json.JSONObject;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.Config;
import ps.moi.services.SMS.Adapter.contacts_adapter;
import ps.moi.services.SMS.SMSHomeActivity;
import ps.moi.services.SMS.helper.ErrorBody;
import ps.moi.services.SMS.models.ResponseMsg;
import ps.moi.services.SMS.models.contactlist;
import ps.moi.services.SMS.models.contacts;
import ps.moi.services.SMS.models.group;
import ps.moi.services.SMS.models.grouplist;
import ps.moi.services.SMS.rest.ApiInterface;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonsFragment extends Fragment {

    /**
     * Backing list handed to the adapter at creation; it is only cleared and refilled, never
     * reassigned, so the adapter keeps seeing the same instance.
     */
    private List<contacts> contactsList = new ArrayList<>();
    Spinner group_name_spinner ;
    private RecyclerView recyclerView;
    private contacts_adapter mAdapter;
    FloatingActionButton add_person_btn ;
    /**
     * Groups from the latest group request, copied into the two parallel arrays below.
     */
    List<group> groupList = new ArrayList<>();
    /**
     * dialog2 covers an add request; dialo covers both a search and the group load for the add
     * dialog.
     */
    ProgressDialog dialog2 ,dialo;
    String Token ="";
    /**
     * The open add-contact dialog, kept so a successful add can close it.
     */
    AlertDialog dialog ;
    /**
     * Filled together by the group request, so index i of each array describes the same group and
     * matches spinner position i.
     */
    String [] name_group ;
    String [] id_group ;
    /**
     * Id of the group picked in the spinner, sent with a new contact. Because it is a field it
     * keeps its last value across dialogs, and it stays empty if nothing was ever picked.
     */
    String Select_spinner_name_group = "";
    SwipeRefreshLayout swipeRefreshLayout ;
    EditText search ;
    DynamicBox box ;
    /**
     * Static empty-state label, shown on a 404 list reply or a failed search and hidden before
     * each full reload.
     */
    public static TextView no_data;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        View view = inflater.inflate(R.layout.fragment_tab3_person, container, false);
        no_data = (TextView) view.findViewById(R.id.no_data);
        SMSHomeActivity.titleText.setText("قائمة جهات الإتصال");
        // The token is sent with every request below; an empty default is used when none is saved.
        Token = getActivity().getSharedPreferences("moi",Context.MODE_PRIVATE).getString("token","");
        dialog2 = new ProgressDialog(getActivity());
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري الاضافة ...");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);

        dialo = new ProgressDialog(getActivity());
        dialo.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialo.setMessage("جاري البحث . يرجى الإنتظار ....");
        dialo.setIndeterminate(true);
        dialo.setCanceledOnTouchOutside(false);

        mAdapter = new contacts_adapter(getActivity(),contactsList);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        // Overlays loading and offline states on the recycler; the loading view stays up until the
        // first list reply hides it.
        box = new DynamicBox(getContext(),recyclerView);
        box.showLoadingLayout();
        add_person_btn = (FloatingActionButton) view.findViewById(R.id.add_person_btn);
        add_person_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_contact_AlertDialog();
            }
        });
        // Hides the add button while scrolling down (positive dy) and shows it again on any upward
        // scroll, checking visibility to avoid repeat calls.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0 && add_person_btn.getVisibility() == View.VISIBLE) {
                    add_person_btn.hide();
                } else if (dy < 0 && add_person_btn.getVisibility() != View.VISIBLE) {
                    add_person_btn.show();
                }
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshContent();
                    }
                    private void refreshContent() {

                        // Waits 1200 ms, then starts a reload and stops the spinner at once, so
                        // the spinner ends when the request is sent, not when its reply arrives.
                        new Handler().postDelayed(new Runnable() {
                            @Override public void run() {
                                all_contacts();
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        },1200);
                    }
                }
        );
        search = (EditText)view.findViewById(R.id.search_contact);
        ImageButton search_btn = (ImageButton)view.findViewById(R.id.search);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search progress dialog is shown here and dismissed in the search_contacts
                // callbacks.
                dialo.show();
                search_contacts(search.getText().toString());
            }
        });
        // Initial load; its reply replaces the loading overlay.
        all_contacts();
        return view ;
    }
    /**
     * Loads every contact by calling the list endpoint with empty filter arguments. Success
     * replaces the list. A 404 is treated as an empty result, so the list is emptied and the empty
     * label shown. Any other error shows the Message field of the JSON error body, and if that
     * body cannot be read or parsed the overlay is just hidden.
     */
    public void all_contacts()
    {
        no_data.setVisibility(View.GONE);
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call<contactlist> call = apiService.ContactGetAll(Token,"","");
        call.enqueue(new Callback<contactlist>() {
            @Override
            public void onResponse(Call<contactlist> call, Response<contactlist> response) {
                if (response.isSuccessful())
                {
                    contactsList.clear();
                    contactlist resurce = response.body();
                    contactsList.addAll(resurce.getContactslist());
                    mAdapter.notifyDataSetChanged();
                    box.hideAll();
                }
                else {
                    if (response.code()==404)
                    {
                        contactsList.clear();
                        box.hideAll();
                        no_data.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        try {
                            box.hideAll();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getContext(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            box.hideAll();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<contactlist> call, Throwable t) {
                try {
                    // On a network failure the overlay switches to its offline view, whose tap
                    // handler puts the loading view back and retries; a NullPointerException while
                    // doing so is swallowed.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    box.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            box.showLoadingLayout();
                            all_contacts();
                        }
                    });
                }
                catch (NullPointerException ignored){
                }
            }
        });
    }
    /**
     * Builds and shows the add-contact dialog. The group request starts before the dialog opens
     * and fills the spinner asynchronously. The save button checks the mobile field first and
     * rejects fewer than 9 characters (8 digits fail, 9 pass), then rejects an empty name, and
     * only then sends the contact with the currently stored group id.
     */
    public void add_contact_AlertDialog()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.add_person, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        EditText name = (EditText)dialogLayout.findViewById(R.id.name_person);
        EditText mobile = (EditText)dialogLayout.findViewById(R.id.mobile);
        group_name_spinner = (Spinner)dialogLayout.findViewById(R.id.group);
        Getgroup_in_spinner(group_name_spinner);

        group_name_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                ((TextView) view).setTextColor(Color.BLACK);
                if (item != null) {
                    Select_spinner_name_group = id_group[position];
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ((Button) dialogLayout.findViewById(R.id.btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mobile.getText().length()<9)
                {
                    Toast.makeText(getActivity(),"تأكد من رقم الجوال ",Toast.LENGTH_LONG).show();
                }
                else if(name.getText().toString().equals(""))
                {
                    Toast.makeText(getActivity(),"تأكد من ادخال الاسم",Toast.LENGTH_LONG).show();
                }
                else
                {
                    AddContact(name.getText().toString(),mobile.getText().toString(),Select_spinner_name_group);
                }
            }
        });
        builder.setView(dialogLayout);
        // Stored in the field so AddContact can cancel it once the server accepts the contact.
        dialog = builder.create();
        dialog.show();
    }
    /**
     * Sends a new contact while dialog2 is shown. On success it reloads the whole list, shows the
     * server's message and closes the add dialog; on any error the dialog stays open so the user
     * can correct the entry and resend.
     */
    public void AddContact(String Name,String number,String group)
    {
        dialog2.show();
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call<ResponseMsg> call = apiService.ContactAdd(Token,Name,number,group);
        call.enqueue(new Callback<ResponseMsg>() {
            @Override
            public void onResponse(Call<ResponseMsg> call, Response<ResponseMsg> response) {
                // Dismissed before branching, so the repeated dismiss calls below have no further
                // visible effect.
                dialog2.dismiss();
                if (response.isSuccessful())
                {
                    ResponseMsg server = response.body();
                    all_contacts();
                    Toast.makeText(getContext(),server.Message,Toast.LENGTH_LONG).show();
                    dialog.cancel();
                }
                else {
                    try {
                        // On a 401, after the message the login screen is started with CLEAR_TOP
                        // and the current activity is finished.
                        if (response.code()==401)
                        {
                            dialog2.dismiss();
                            Toast.makeText(getContext(), ErrorBody.message(response), Toast.LENGTH_LONG).show();
                            Intent a = new Intent(getActivity(), LoginActivity.class);
                            a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(a);
                            getActivity().finish();

                        }else {
                            dialog2.dismiss();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Any failure while reading the error body, parsing it or finding its
                        // Message field lands here, and the exception text is shown instead.
                        dialog2.dismiss();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseMsg> call, Throwable t) {
                dialog2.dismiss();
                Toast.makeText(getActivity(),"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Loads all groups for the add dialog's spinner while dialo is shown. On success the names and
     * ids are copied index by index: groups A (id 7) and B (id 9) give name_group [A, B] and
     * id_group [7, 9], so spinner position 1 maps to 9. A 404 hides the spinner and leaves the
     * stored group id as it was. Other errors show the body's Message, and parse errors are
     * ignored.
     */
    public void Getgroup_in_spinner(final Spinner group_name_spinner)
    {
        dialo.show();
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call<grouplist> call = apiService.GroupGetAll(Token, "Groups?Name=");
        call.enqueue(new Callback<grouplist>() {
            @Override
            public void onResponse(Call<grouplist> call, Response<grouplist> response) {
                if (response.isSuccessful())
                {
                    grouplist groups = response.body();
                    groupList.clear();
                    groupList.addAll(groups.getGroupslist());
                    name_group = new String[groupList.size()];
                    id_group = new String[groupList.size()];
                    for (int i =0 ; i < groupList.size() ; i++ )
                    {
                        group a = groupList.get(i);
                        name_group[i] = a.getName();
                        id_group[i] = a.getID();
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.tv, name_group);
                    group_name_spinner.setAdapter(adapter);
                    dialo.dismiss();
                }
                else {
                    try {
                        if (response.code()==401)
                        {
                            dialo.dismiss();
                            Toast.makeText(getActivity(), ErrorBody.message(response), Toast.LENGTH_LONG).show();
                            Intent a = new Intent(getActivity(), LoginActivity.class);
                            a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(a);
                            getActivity().finish();

                        }else {
                            dialo.dismiss();
                            if (response.code()==404)
                            {
                                group_name_spinner.setVisibility(View.GONE);
                            }else {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(getActivity(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception ignored) {}
                }
            }
            @Override
            public void onFailure(Call<grouplist> call, Throwable t) {
                dialo.dismiss();
                Toast.makeText(getActivity(),"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Runs a server-side search by passing the text as the second list argument; the caller shows
     * dialo first. Success replaces the list, replays the fall-down animation and hides the
     * keyboard while still attached. A non-401 error empties the list and shows the empty label
     * plus the server message. A network failure only closes the dialog and leaves the list
     * unchanged.
     */
    public void search_contacts(String search)
    {
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call<contactlist> call = apiService.ContactGetAll(Token,search,"");
        call.enqueue(new Callback<contactlist>() {
            @Override
            public void onResponse(Call<contactlist> call, Response<contactlist> response) {
                if (response.isSuccessful())
                {
                    dialo.dismiss();
                    no_data.setVisibility(View.GONE);
                    contactsList.clear();
                    contactlist resurce = response.body();
                    contactsList.addAll(resurce.getContactslist());
                    // runLayoutAnimation also notifies the adapter, so no separate notify call is
                    // needed here.
                    runLayoutAnimation(recyclerView);
                    // getActivity() returns null once the fragment is detached, so the keyboard is
                    // only hidden while it is attached.
                    if (getActivity() != null) hideKeyboard(getActivity());
                }
                else {
                    dialo.dismiss();
                    try {
                        if (response.code()==401)
                        {
                            Toast.makeText(getContext(), ErrorBody.message(response), Toast.LENGTH_LONG).show();
                            Intent a = new Intent(getActivity(), LoginActivity.class);
                            a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(a);
                            getActivity().finish();
                        }else {
                            contactsList.clear();
                            mAdapter.notifyDataSetChanged();
                            no_data.setVisibility(View.VISIBLE);
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getContext(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception ignored) { }
                }
            }

            @Override
            public void onFailure(Call<contactlist> call, Throwable t) {
                dialo.dismiss();
            }
        });
    }
    /**
     * Hides the soft keyboard using the focused view's window token; with no focused view, a new
     * unattached View takes its place so there is still a view to ask for a token.
     */
    public static void hideKeyboard(Activity activity) {
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Sets the animation, notifies the adapter of the new data, then schedules the animation so
     * the items animate on the next layout pass.
     */
    private void runLayoutAnimation(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }
}
