/*
 * Shows a list of reply records as rows that each hold a nested list of child replies. Each row
 * can also open a dialog listing who viewed the reply, and a form to post a new reply under it
 * with a chosen status. The adapter fields are shared by all rows. Token is loaded when a
 * ViewHolder is built, the status name and id arrays are refilled by GetCode on every bind, and
 * one progress dialog and the static isSending flag guard the send. After a successful send,
 * SendData asks the hosting screen to reload through its static Refresh method. The viewer dialog
 * goes through getViews and then getUserViews.
 */
package ps.moi.services.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Models.Nejem.UserViews_list;
import ps.moi.services.Models.Nejem.reply_search;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.Models.ResultModel2;
import ps.moi.services.NejemPAL.DetailsEventActivity;
import ps.moi.services.NejemPAL.DetailsWantedActivity;
import ps.moi.services.NejemPAL.EventsActivity;
import ps.moi.services.NejemPAL.ReplysActivity;
import ps.moi.services.NejemPAL.WantedActivity;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the caller's list as ListI rather than a copy, so clear() also empties the list the caller
 * passed in.
 */
public class ReplysAdapter extends RecyclerView.Adapter<ReplysAdapter.ViewHolder> {
    private List<reply_search> ListI;
    private Context context;

    /**
     * Static, so it is shared by every instance of this adapter. It is set true when a send
     * starts, set false again by both SendData callbacks, and reset to false each time a new
     * status dialog opens.
     */
    public static boolean isSending = false;
     /**
      * Built by the first ViewHolder constructor, so a send dismisses the dialog it showed.
      */
     ProgressDialog nDialog;
    /**
     * Fields for the viewer dialog. Each getViews call overwrites them with the views of the
     * dialog it was given.
     */
    RecyclerView recyclerViewR;
    public LinearLayoutManager mLayoutManagerR;
    public List<UserViews_list.Data_list> ListListV;
    public ProgressBar progress_barR;
    TextView no_dataV;

    /**
     * Token is written by each ViewHolder constructor from the stored "token" preference. ID comes
     * from the constructor and is sent with every reply and passed to Refresh.
     */
    String Token, ID;

    public ReplysAdapter(Context context, List<reply_search> ListI, String ID) {
        this.ListI = ListI;
        this.context = context;
        this.ID = ID;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Building the ViewHolder also loads Token and creates nDialog, so both are set before
        // onBindViewHolder needs them.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reply1, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");

        final reply_search Msg = ListI.get(position);
        final SharedPreferences prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
        String User_id = prefs.getString("USER_ID", "");
        holder.jehaz_send.setTypeface(font);
        // equals is called on the value, so getTo_Seq must not return null. A non-empty value
        // shows the target row with the ministry it is addressed to.
        if (!Msg.getTo_Seq().equals("")) {
            holder.L_privet.setVisibility(View.VISIBLE);
            holder.send_to_t.setText(Msg.getMinistry_Desc_To());
        } else {
            holder.L_privet.setVisibility(View.GONE);

        }


        String text_message_time = (Msg.getInsert_Dt());

        // Only the stored permission string is lower-cased, and the match is on a substring. A
        // match therefore needs the constant itself to be in lower case.
        if (holder.Permissions.toLowerCase().contains(permissions.Nejem_pal_show_name_reply)) {
            holder.text_message_name.setText(Msg.getUser_Full_Name());
            holder.text_message_name.setVisibility(View.VISIBLE);
            holder.text_message_name.setTypeface(font);

        } else {
            holder.text_message_name.setVisibility(View.GONE);
        }
        holder.text_message_body.setText(Msg.getReply());
        holder.text_message_time.setText(text_message_time);
        holder.jehaz_send.setText(Msg.getMinistry_Desc());
        holder.sign_status.setText(Msg.getStatus_Desc());
        // Adding the value to an empty string makes it text, whatever the count's type, so setText
        // never reads it as a resource id.
        holder.num_view.setText("" + Msg.getCount_Views());


        holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each bind sets a new layout manager and a new child adapter on the nested list, so a
        // recycled row never keeps the child replies of its last record.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.mAdapter = new ReplysReplysAdapter(context, Msg.getListChildren());
        holder.recyclerView.setAdapter(holder.mAdapter);
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setItemViewCacheSize(50);


        // Runs on every bind, so each row that scrolls into view sends its own request. Each
        // response overwrites the shared status arrays and resets Select_Status.
        GetCode("19043");

        // Toggles the row's reply form between shown and gone.
        holder.reply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.send_rebly_l.getVisibility() == View.VISIBLE) {
                    holder.send_rebly_l.setVisibility(View.GONE);
                } else {

                    holder.send_rebly_l.setVisibility(View.VISIBLE);
                }

            }
        });
        holder.views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view_ = inflater_.inflate(R.layout.list_views, null);

                final AlertDialog alert = new AlertDialog.Builder(context).create();
                // The transparent window background lets the dialog layout's own background show
                // instead of the default dialog frame.
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                LinearLayout close_menu = (LinearLayout) view_.findViewById(R.id.exit);
                close_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alert.dismiss();
                    }
                });

                // The row's count view is passed along so that a successful fetch can replace it
                // with the number of viewers actually returned.
                getViews(Msg.getSeq(), view_, holder.num_view);

                alert.setView(view_);

                alert.show();
            }
        });

        holder.button_chatbox_send.setOnClickListener(view -> {
            // isEmpty trims the text, so a form holding only spaces gets the toast and no dialog.
            if (!isEmpty(holder.edittext_chatbox1)) {


                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.create();
                builder.setTitle("اختر حالة الإجراء");
                View view_ = inflater_.inflate(R.layout.reply_l, null);
                EditText EventSummary_ = (EditText) view_.findViewById(R.id.EventSummary);
                Button send_btn = (Button) view_.findViewById(R.id.send_btn);
                isSending = false;
                builder.setView(view_);
                view_.findViewById(R.id.EventSummaryR).setVisibility(View.GONE);

                // Index 0 is checked at first, matching the first id GetCode put into
                // Select_Status, so sending without tapping a status sends that first one.
                builder.setSingleChoiceItems(itemsCar_Type, 0, (dialogInterface, i) ->
                        Select_Status = itemsIDCar_Type[i]);
                final AlertDialog dialog_ = builder.show();

                send_btn.setOnClickListener(view1 -> {
                    // While a send is running, more taps only show a toast, so one reply is never
                    // posted twice.
                    if (isSending) {
                        Toast.makeText(context, "يرجى الانتظار", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog_.dismiss();
                        hideKeyboard((Activity) context);
                        isSending = true;
                        nDialog.setMessage("يرجى الإنتظار ...جاري الإرسال ...");
                        nDialog.show();
                        // Digits are converted before sending. The row's Seq is sent as the
                        // parent, and the target is left empty.
                        SendData(holder.edittext_chatbox1, convertToArabic(holder.edittext_chatbox1.getText().toString()), Select_Status, Msg.getSeq(), "");
                    }
                });


            } else
                Toast.makeText(context, "يجب ادخال الاجراء قبل الارسال", Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public int getItemCount() {
        return ListI.size();
    }

    public void clear() {
        // The size is read before clearing, because after clear() it would be 0 and no removal
        // would be signalled.
        final int size = ListI.size();
        ListI.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * An inner class, so it reads and writes the adapter's context, nDialog and Token directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image_message_profile, views;
        TextView text_message_name, text_message_body, num_view, sign_status, jehaz_send, send_to_t;
        LinearLayout send_rebly_l, L_privet;
        EditText edittext_chatbox1;
        Button button_chatbox_send;
        TextView text_message_time, reply_btn;
        SharedPreferences prefs;
        RecyclerView recyclerView;
        ReplysReplysAdapter mAdapter;
        String Permissions;


        public ViewHolder(View itemView) {
            super(itemView);
            // Only the first holder built by this adapter creates the dialog; later holders reuse
            // it.
            if (nDialog == null) {
                nDialog = new ProgressDialog(context);
                nDialog.setIndeterminate(false);
                nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
                nDialog.setCancelable(true);
            }
            prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Token = prefs.getString("token", "");

            image_message_profile = (ImageView) itemView.findViewById(R.id.image_message_profile);
            views = (ImageView) itemView.findViewById(R.id.views);
            text_message_name = (TextView) itemView.findViewById(R.id.name);
            text_message_body = (TextView) itemView.findViewById(R.id.text_message_body);
            sign_status = (TextView) itemView.findViewById(R.id.sign_status);
            jehaz_send = (TextView) itemView.findViewById(R.id.jehaz_name);
            text_message_time = (TextView) itemView.findViewById(R.id.text_message_time);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.reyclerview_message_list);

            send_rebly_l = (LinearLayout) itemView.findViewById(R.id.send_rebly_l);
            button_chatbox_send = (Button) itemView.findViewById(R.id.button_chatbox_send);
            edittext_chatbox1 = (EditText) itemView.findViewById(R.id.edittext_chatbox1);
            num_view = (TextView) itemView.findViewById(R.id.num_view);
            L_privet = (LinearLayout) itemView.findViewById(R.id.L_privet);
            send_to_t = (TextView) itemView.findViewById(R.id.send_to_t);
            reply_btn = (TextView) itemView.findViewById(R.id.reply_btn);
            // Read once per holder, so a permission change in preferences only affects holders
            // built after it.
            Permissions = context.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("Permissions", "");
        }

    }

    /**
     * Callers cast the adapter's context to Activity, so the adapter must be built with an
     * Activity context.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        // If no view currently has focus, create a new one, just so we can grab a
        // window token from it
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }

    /**
     * Parallel arrays: itemsCar_Type[i] is the label shown for the status whose id is
     * itemsIDCar_Type[i]. Select_Status holds the id that will be sent.
     */
    String[] itemsCar_Type;
    String[] itemsIDCar_Type;
    String Select_Status = "";


    /**
     * CodeId is appended as the ParentId query value. For example, GetCode("19043") requests the
     * path ending "ParentId=19043".
     */
    public void GetCode(String CodeId) {
        final List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        Call<RegionModelAPI> call = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class).
                PalStarGetCode(Token, "MobileApp/PalStar/GetCode?CodeId&ShowHasParent&ParentId=" + CodeId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {
                    RegionModelAPI T = response.body();
                    RegionModelAPI.RegionModel D;
                    CodesModelList.clear();
                    CodesModelList.addAll(T.getData());

                    // The first entry is not a selectable status
                    CodesModelList.remove(0);

                    // The arrays are sized after the first entry is removed. If the server returns
                    // 4 entries, the arrays get 3 slots, indexed 0 to 2.
                    itemsCar_Type = new String[CodesModelList.size()];
                    itemsIDCar_Type = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        D = CodesModelList.get(i);
                        itemsIDCar_Type[i] = String.valueOf(D.getSEQ());
                        itemsCar_Type[i] = (D.getName());

                    }
                    // Each successful response resets the chosen status to the first remaining id,
                    // dropping any earlier pick.
                    Select_Status = itemsIDCar_Type[0];


                } else {

                    try {
                        // A 401 means the session has ended: a toast is shown and LoginActivity is
                        // opened with CLEAR_TOP.
                        if (response.code() == 401) {
                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                            Intent i = new Intent(context, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        } else {

                            JSONObject obj = null;

                            // Any other error code shows the "Message" field of a JSON error body.
                            // If the body can't be parsed, the outer catch drops the error and
                            // nothing is shown.
                            obj = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, obj.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Posts a form-encoded reply with the adapter ID, the text, the status, an empty value, the
     * parent Seq and the target. Each value is joined to an empty string, so a null is sent as the
     * text "null".
     */
    public void SendData(EditText edittext_chatbox, String EventSummary, String Select_Status, String Seq, String To_Seq) {

        Call<ResultModel2> call = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class)
                .AddReply(Token, "application/x-www-form-urlencoded", "" + ID, "" + EventSummary,
                        "" + Select_Status, "", "" + Seq, "" + To_Seq);

        call.enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {
                // Cleared before checking the result, so a failed send never blocks the next try.
                isSending = false;
                if (response.isSuccessful()) {
                    nDialog.dismiss();
                    // Only a successful send clears the typed text. After an error the text stays,
                    // so the user can resend it.
                    edittext_chatbox.setText("");
                    hideKeyboard((Activity) context);
                    // The screen this adapter shows on reloads its replies.
                    if (context instanceof WantedActivity) WantedActivity.Refresh(ID);
                    else if (context instanceof DetailsWantedActivity) DetailsWantedActivity.Refresh(ID);
                    else if (context instanceof DetailsEventActivity) DetailsEventActivity.Refresh(ID);
                    else if (context instanceof ReplysActivity) ReplysActivity.Refresh();
                    else EventsActivity.Refresh(ID);

                } else {
                    // The progress dialog is closed on every error path as well.
                    nDialog.dismiss();
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                            Intent i = new Intent(context, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);

                        } else {

                            // If the error body isn't JSON, the exception's message is shown in
                            // place of the server's message.
                            try {
                                JSONObject obj = null;

                                obj = new JSONObject(response.errorBody().string());
                                Toast.makeText(context, obj.getString("Message"), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<ResultModel2> call, Throwable t) {
                isSending = false;
                nDialog.dismiss();
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Trimming means whitespace-only input counts as empty. For example, "  " trims to length 0
     * and returns true.
     */
    boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() == 0;
    }

    // Replaces Arabic-Indic digits with Western digits
    public String convertToArabic(String value) {
        // Adding "" turns a null into "null" instead of throwing. Each replaceAll then maps one
        // digit. For example, Arabic-Indic two, zero, two becomes "202", and other characters are
        // left as they are.
        String newValue = (value + "");
        newValue = newValue.replaceAll("١", "1");
        newValue = newValue.replaceAll("٢", "2");
        newValue = newValue.replaceAll("٣", "3");
        newValue = newValue.replaceAll("٤", "4");
        newValue = newValue.replaceAll("٥", "5");
        newValue = newValue.replaceAll("٦", "6");
        newValue = newValue.replaceAll("٧", "7");
        newValue = newValue.replaceAll("٨", "8");
        newValue = newValue.replaceAll("٩", "9");
        newValue = newValue.replaceAll("٠", "0");
        return newValue;

    }

    /**
     * Replaced by each getViews call. getUserViews keeps its own reference for its response.
     */
    public ViewsEventAdapter mAdapterV;

    /**
     * Points the adapter-level fields at this dialog's view and starts the fetch; getUserViews
     * keeps them for its own response, so each result fills the dialog it was requested for.
     */
    public void getViews(String Seq, View view, TextView num_view) {

        // A new list for each dialog, so viewers from an earlier dialog never show in this one.
        ListListV = new ArrayList<>();
        progress_barR = (ProgressBar) view.findViewById(R.id.idPBLoadingR);
        no_dataV = view.findViewById(R.id.no_dataR);
        no_dataV.setText("لايوجد مشاهدات");
        // The no-data text stays hidden and the progress bar spins until getUserViews has a
        // response.
        no_dataV.setVisibility(View.GONE);
        progress_barR.setVisibility(View.VISIBLE);
        mLayoutManagerR = new LinearLayoutManager(context);
        mLayoutManagerR.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewR = (RecyclerView) view.findViewById(R.id.reyclerview_message_list);
        recyclerViewR.setItemAnimator(new DefaultItemAnimator());
        recyclerViewR.setLayoutManager(mLayoutManagerR);
        mAdapterV = new ViewsEventAdapter(context, ListListV);
        recyclerViewR.setAdapter(mAdapterV);
        recyclerViewR.setHasFixedSize(true);
        recyclerViewR.setItemViewCacheSize(50);

        progress_barR.setVisibility(View.VISIBLE);
        getUserViews(Seq, num_view);
    }


    /**
     * Requests the viewers of EventSeq with fixed form values. It captures the dialog fields in
     * finals first, because another getViews may overwrite them before this response arrives.
     */
    public void getUserViews(String EventSeq, TextView num_view) {
        final ProgressBar progressBar = progress_barR;
        final TextView noData = no_dataV;
        final List<UserViews_list.Data_list> listV = ListListV;
        final ViewsEventAdapter adapterV = mAdapterV;
        final RecyclerView recyclerV = recyclerViewR;
        Call<UserViews_list> call = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class)
                .UserViews(Token, "application/x-www-form-urlencoded", "", "2", EventSeq + "");
        call.enqueue(new Callback<UserViews_list>() {
            @Override
            public void onResponse(Call<UserViews_list> call, Response<UserViews_list> response) {

                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    // An empty result shows the no-data text and leaves both the list and the
                    // row's count as they were.
                    if (response.body().getResult_list().getItems().size() == 0) {
                        noData.setVisibility(View.VISIBLE);

                    } else {
                        noData.setVisibility(View.GONE);
                        listV.clear();
                        // Read after listV is cleared, so the inserted range starts at whatever
                        // count the adapter then reports.
                        int curSize = adapterV.getItemCount();
                        listV.addAll(response.body().getResult_list().getItems());

                        adapterV.notifyItemRangeInserted(curSize, listV.size());
                        // Setting the adapter again makes the list redraw every row from
                        // listV.
                        recyclerV.setAdapter(adapterV);
                        // Replaces the row's count with the number of viewers returned. For
                        // example, 7 items sets the text to "7".
                        num_view.setText("" + listV.size());
                    }

                } else {
                    progressBar.setVisibility(View.GONE);
                    // 401 sends the user to login. 404 and 400 both count as having no viewers.
                    // Any other code shows a connection-error toast.
                    if (response.code() == 401) {
                        Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                        Intent i = new Intent(context, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    } else if (response.code() == 404) {
                        noData.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    } else if (response.code() == 400) {
                        noData.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

                    }

                }

            }

            @Override
            public void onFailure(Call<UserViews_list> call, Throwable t) {

                // On a network failure the spinner stops but the no-data text stays hidden.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so ids follow row order rather than staying fixed to a
        // record.
        return position;
    }
}
