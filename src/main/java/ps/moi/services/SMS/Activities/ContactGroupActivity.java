/*
 * Shows the contacts of one SMS group fetched from the server and lets the user add a new contact
 * to that group. onCreate reads the token from the "moi" preferences and the group id and name
 * from the intent extras into static fields, binds the RecyclerView to contactsList through the
 * adapter, then calls all_contacts once. all_contacts refills that same list in place and notifies
 * the adapter; AddContact posts a new contact and, on success, calls all_contacts again so the
 * list shows it. A 401 from either call sends the user to LoginActivity and finishes this screen.
 * The static no_data field points at this screen's empty-state view while it is resumed.
 */
package ps.moi.services.SMS.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.dynamicbox.DynamicBox;

import org.json.JSONObject;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.Config;
import ps.moi.services.SMS.Adapter.contacts_in_group_adapter;
import ps.moi.services.SMS.helper.ErrorBody;
import ps.moi.services.SMS.models.ResponseMsg;
import ps.moi.services.SMS.models.contactlist;
import ps.moi.services.SMS.models.contacts;
import ps.moi.services.SMS.rest.ApiInterface;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactGroupActivity extends AppCompatActivity {
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Static, so the values read in onCreate are shared by every instance and stay set after this
     * activity is destroyed; each onCreate overwrites them.
     */
    public static String Token = "";
    public static String IDgroup = "";
    public static String NameGroup = "";
    AlertDialog dialog;
    private contacts_in_group_adapter mAdapter;
    /**
     * Static handle to the empty-state view so other classes can reach it; onResume sets it and
     * onDestroy clears it.
     */
    public static TextView no_data;
    private TextView noDataView;
    public Bundle extras;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list object, so it must be cleared and refilled in place rather
     * than replaced, or the adapter would keep showing the old list.
     */
    private List<contacts> contactsList = new ArrayList<>();
    FloatingActionButton add_person_btn;
    ProgressDialog dialog2;
    DynamicBox box;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the process-wide ViewPump font configuration before setContentView, so the layout
        // inflated next gets the default font through the context wrapped in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.contacts_in_group);

        // Spinner shown by AddContact while the add request runs; touches outside it do not
        // dismiss it.
        dialog2 = new ProgressDialog(this);
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري الاضافة ...");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);

        TextView title = findViewById(R.id.txt_title);
        View arrow = findViewById(R.id.arrow);

        arrow.setOnClickListener(view -> finish());


        noDataView = findViewById(R.id.no_data);
        no_data = noDataView;

        // get user data from session
        SharedPreferences pref2 = getSharedPreferences("moi", MODE_PRIVATE);
        // An empty token is sent as-is when nothing is stored; the server's 401 reply then leads
        // to the login redirect.
        Token = pref2.getString("token", "");



        extras = getIntent().getExtras();

        // Without extras, IDgroup and NameGroup keep whatever an earlier instance stored, since
        // the fields are static.
        if (extras != null) {
            IDgroup = extras.getString("Idno");
            NameGroup = extras.getString("name");
        }

        title.setText("جهات الاتصال " + "(" + NameGroup + ")");

        recyclerView = findViewById(R.id.recycler_view);

        mAdapter = new contacts_in_group_adapter(this, contactsList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);

        // Overlays loading, offline and hidden states on the RecyclerView; loading shows until
        // all_contacts gets its first answer.
        box = new DynamicBox(ContactGroupActivity.this, recyclerView);
        box.showLoadingLayout();

        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }

            private void refreshContent() {
                // Waits 800 ms, then starts the fetch and stops the refresh spinner at once,
                // without waiting for the response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        all_contacts(IDgroup);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 800);
            }
        });


        add_person_btn = (FloatingActionButton) findViewById(R.id.add_person_btn);

        add_person_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_contact_AlertDialog();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy means scrolling down, which hides the add button; scrolling up
                // shows it again. Checking visibility first avoids repeating hide or show calls on
                // every scroll event.
                if (dy > 0 && add_person_btn.getVisibility() == View.VISIBLE) {
                    add_person_btn.hide();
                } else if (dy < 0 && add_person_btn.getVisibility() != View.VISIBLE) {
                    add_person_btn.show();
                }
            }
        });

        all_contacts(IDgroup);

    }

    /**
     * Reloads the contacts of ID_group into contactsList. On success the list is cleared and
     * refilled; on 404 it is emptied and the empty-state view is shown; any other error shows the
     * empty-state view but keeps the old rows.
     */
    public void all_contacts(String ID_group) {
        // Hidden at the start of each fetch so a previous empty state does not stay on screen
        // while loading.
        noDataView.setVisibility(View.GONE);
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);


        Call<contactlist> call3 = apiService.ContactGetAll(Token, "", ID_group);

        call3.enqueue(new Callback<contactlist>() {
            @Override
            public void onResponse(Call<contactlist> call, Response<contactlist> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    contactsList.clear();
                    contactlist user1 = response.body();

                    // Adds the returned rows after the clear, so repeated refreshes do not
                    // duplicate contacts.
                    contactsList.addAll(user1.getContactslist());

                    mAdapter.notifyDataSetChanged();
                } else {
                    try {
                        if (response.code() == 401) {

                            Toast.makeText(getBaseContext(), ErrorBody.message(response), Toast.LENGTH_LONG).show();
                            Intent go = new Intent(ContactGroupActivity.this, LoginActivity.class);
                            // CLEAR_TOP removes activities above an existing LoginActivity in the
                            // task; finish then closes this screen so Back does not return to it.
                            go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(go);


                            finish();
                        } else if (response.code() == 404) {

                            contactsList.clear();
                            box.hideAll();
                            noDataView.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            box.hideAll();
                            noDataView.setVisibility(View.VISIBLE);
                            // Convert Raw to JSONObject
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                        }
                    } catch (Exception e) {
                        // An error body that cannot be read or parsed ends here and only hides the
                        // loading state.
                        box.hideAll();
                    }
                }

            }

            @Override
            public void onFailure(Call<contactlist> call, Throwable t) {

                try {
                    // Replaces the list with the offline layout; tapping it shows loading again
                    // and retries with the current IDgroup.
                    box.showInternetOffLayout();

                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");

                    box.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            box.showLoadingLayout();
                            all_contacts(IDgroup);
                        }
                    });
                    Toast.makeText(ContactGroupActivity.this, t.getMessage().toString(), Toast.LENGTH_LONG).show();
                } catch (NullPointerException e) {

                }
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Points the shared field back at this instance's view, because another instance may have
        // taken it while this one was paused.
        no_data = noDataView;
    }

    @Override
    protected void onDestroy() {
        // Clears the shared field only if it still belongs to this instance, so destroying an
        // older instance does not null the view of a newer one.
        if (no_data == noDataView) {
            no_data = null;
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Builds the add-contact dialog and keeps it in the dialog field, which AddContact cancels
     * after a successful add. The group spinner in the layout is hidden because the contact always
     * goes to IDgroup.
     */
    public void add_contact_AlertDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View builderView = inflater.inflate(R.layout.add_person, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(ContactGroupActivity.this);

        EditText name_person = builderView.findViewById(R.id.name_person);
        Button btn = (Button) builderView.findViewById(R.id.btn);
        EditText mobile = builderView.findViewById(R.id.mobile);
        Spinner group = builderView.findViewById(R.id.group);
        group.setVisibility(View.GONE);


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length is checked: an 8-character entry is rejected and a 9-character
                // one passes. The name must be non-empty; only then is the request sent.
                if (mobile.getText().length() < 9)
                    Toast.makeText(ContactGroupActivity.this, "تأكد من رقم الجوال ", Toast.LENGTH_LONG).show();
                else if (name_person.getText().toString().equals(""))
                    Toast.makeText(ContactGroupActivity.this, "تأكد من ادخال الاسم", Toast.LENGTH_LONG).show();
                else
                    AddContact(name_person.getText().toString(), mobile.getText().toString(), IDgroup);
            }
        });


        builder.setView(builderView);
        dialog = builder.create();
        dialog.show();
    }


    /**
     * Posts the new contact under the given group. The add dialog stays open on failure so the
     * user can correct the input and retry.
     */
    public void AddContact(String name, String mobile, String group) {
        dialog2.show();
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);


        Call<ResponseMsg> call3 = apiService.ContactAdd(Token, name, mobile, group);

        call3.enqueue(new Callback<ResponseMsg>() {
            @Override
            public void onResponse(Call<ResponseMsg> call, Response<ResponseMsg> response) {

                dialog2.dismiss();
                if (response.isSuccessful()) {
                    ResponseMsg user1 = response.body();
                    // Refetches the whole group instead of inserting the row locally, so the list
                    // matches the server.
                    all_contacts(group);
                    Toast.makeText(ContactGroupActivity.this, user1.Message, Toast.LENGTH_LONG).show();

                    // Cancels the dialog stored by add_contact_AlertDialog, the only caller of
                    // this method.
                    dialog.cancel();

                } else {
                    dialog2.dismiss();
                    try {
                        if (response.code() == 401) {

                            Toast.makeText(ContactGroupActivity.this, ErrorBody.message(response), Toast.LENGTH_LONG).show();
                            Intent go = new Intent(ContactGroupActivity.this, LoginActivity.class);
                            go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(go);


                            finish();
                        } else {
                            // Convert Raw to JSONObject
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            // show it
                            Toast.makeText(ContactGroupActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        dialog2.dismiss();
                        Toast.makeText(ContactGroupActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseMsg> call, Throwable t) {
                dialog2.dismiss();
                Toast.makeText(ContactGroupActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }


}
