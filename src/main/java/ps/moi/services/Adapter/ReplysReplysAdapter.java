/*
 * Shows a list of reply children in a RecyclerView. Tapping a row's views icon opens a dialog that
 * lists the users who viewed that reply. onBindViewHolder fills each row from a
 * reply_search.ListChildren item and wires the icon to getViews, which builds the dialog's list,
 * progress bar and no-data text into adapter fields. getViews then calls getUserViews to fetch the
 * viewers with Retrofit, sending the token that each ViewHolder constructor stores in the shared
 * Token field. When a non-empty answer arrives, the row's view count is replaced by the number of
 * viewers returned.
 */
package ps.moi.services.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import ps.moi.services.Models.Nejem.UserViews_list;
import ps.moi.services.Models.Nejem.reply_search;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplysReplysAdapter extends RecyclerView.Adapter<ReplysReplysAdapter.ViewHolder> {
    /**
     * Written by every ViewHolder constructor from the "moi" preferences, so it holds the token
     * read by the most recently created holder; getUserViews sends it as the first request
     * argument.
     */
    String Token;

    private Context context;
    /**
     * The dialog fields below are rebuilt by each getViews call and copied into final locals by
     * getUserViews before its request starts.
     */
    public ViewsEventAdapter mAdapterV;
    public LinearLayoutManager mLayoutManagerR;

    RecyclerView recyclerViewR;
    public ProgressBar progress_barR;
    public List<UserViews_list.Data_list> ListListV;
    TextView no_dataV;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_message_body, text_message_time;
        ImageView image_message_profile,views;
        TextView sign_status, jehaz_send, num_view, send_to_t;
        /**
         * Read once per holder; onBindViewHolder lowercases it and checks whether it contains a
         * permission key before showing the author's name.
         */
        String Permissions;
        SharedPreferences prefs;
        TextView text_message_name;
        LinearLayout L_privet;


        public ViewHolder(View view) {

            super(view);
            image_message_profile = (ImageView) view.findViewById(R.id.image_message_profile);
            // Uses the adapter's context, so the adapter must be built with a usable context
            // before RecyclerView creates any holder.
            prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Token = prefs.getString("token", "");
            Permissions = prefs.getString("Permissions", "");
            text_message_name = (TextView) view.findViewById(R.id.name);
            text_message_body = (TextView) view.findViewById(R.id.text_message_body);
            sign_status = (TextView) view.findViewById(R.id.sign_status);
            jehaz_send = (TextView) view.findViewById(R.id.jehaz_name);
            text_message_time = (TextView) view.findViewById(R.id.text_message_time);
            num_view = (TextView) view.findViewById(R.id.num_view);
            L_privet = (LinearLayout) view.findViewById(R.id.L_privet);
            send_to_t = (TextView) view.findViewById(R.id.send_to_t);
            views = (ImageView) view.findViewById(R.id.views);

            // Tapping the body toggles the timestamp between VISIBLE and GONE; the state lives on
            // the holder, so a recycled row keeps whatever visibility the previous item left.
            text_message_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(text_message_time.getVisibility()==View.GONE){
                        text_message_time.setVisibility(View.VISIBLE);

                    }else {
                        text_message_time.setVisibility(View.GONE);

                    }
                }
            });
        }
    }
    private List<reply_search.ListChildren> ListI;

    /**
     * Keeps a reference to the caller's list rather than a copy; getItemCount and clear work on
     * that same list.
     */
    public ReplysReplysAdapter(Context context, List<reply_search.ListChildren> ListInfo) {
        this.ListI = ListInfo;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reply_reply, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The font is loaded from assets again on every bind.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
        final reply_search.ListChildren Item = ListI.get(position);
        holder.jehaz_send.setTypeface(font);

        // Both branches set the name's visibility so that a recycled holder does not keep the name
        // shown or hidden from an earlier item.
        if (holder.Permissions.toLowerCase().contains(permissions.Nejem_pal_show_name_reply)) {
            holder.text_message_name.setText(Item.getUser_Full_Name());
            holder.text_message_name.setVisibility(View.VISIBLE);
            holder.text_message_name.setTypeface(font);
        } else {
            holder.text_message_name.setVisibility(View.GONE);
        }
        // A non-empty To_Seq shows the L_privet row with the target's ministry description; an
        // empty string hides it.
        if (!Item.getTo_Seq().equals("")) {
            holder.L_privet.setVisibility(View.VISIBLE);
            holder.send_to_t.setText(Item.getMinistry_Desc_To());
        } else {
            holder.L_privet.setVisibility(View.GONE);
        }
        // Prefixing with an empty string makes the count a String, so the setText(int) overload,
        // which expects a resource id, is never chosen.
        holder.num_view.setText("" + Item.getCount_Views());

        String date = Item.getInsert_Dt();
        date.split(" ");
        holder.text_message_body.setText(Item.getReply());
        // The insert date is shown exactly as it came from the item.
        holder.text_message_time.setText(date);

        holder.jehaz_send.setText(Item.getMinistry_Desc());
        holder.sign_status.setText(Item.getStatus_Desc());

        // Each bind replaces the listener, capturing this bind's Item and holder so the dialog
        // loads the views of the reply currently shown in the row.
        holder.views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogView = inflater.inflate(R.layout.list_views, null);
                final AlertDialog alert = new AlertDialog.Builder(context).create();
                // The transparent window background leaves only the inflated list_views layout
                // visible.
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                LinearLayout exit = (LinearLayout) dialogView.findViewById(R.id.exit);
                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });

                // The load starts before show(); its results arrive later and fill the dialog's
                // list and the row's num_view.
                getViews(Item.getSeq(), dialogView, holder.num_view);
                alert.setView(dialogView);
                alert.show();
            }
        });


    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return ListI.size();
    }

    public void clear() {
        // The size is taken before clearing because notifyItemRangeRemoved needs the count of
        // removed rows; with an empty list it notifies a range of zero.
        int size = ListI.size();

        ListI.clear();
        notifyItemRangeRemoved(0, size);
    }


    /**
     * Each call makes a new empty viewer list and a new ViewsEventAdapter bound to it. It looks up
     * the progress bar, no-data text and list inside dialogview, and leaves the progress bar
     * showing until getUserViews gets an answer.
     */
    public void getViews(String Seq, View dialogview, TextView text_views) {
        ListListV = new ArrayList<>();
        progress_barR = (ProgressBar) dialogview.findViewById(R.id.idPBLoadingR);
        no_dataV = (TextView) dialogview.findViewById(R.id.no_dataR);
        no_dataV.setText("لايوجد مشاهدات");
        no_dataV.setVisibility(View.GONE);
        progress_barR.setVisibility(View.VISIBLE);

        mLayoutManagerR = new LinearLayoutManager(context);
        mLayoutManagerR.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewR = dialogview.findViewById(R.id.reyclerview_message_list);
        recyclerViewR.setItemAnimator(new DefaultItemAnimator());
        recyclerViewR.setLayoutManager(mLayoutManagerR);
        mAdapterV = new ViewsEventAdapter(context, ListListV);
        recyclerViewR.setAdapter(mAdapterV);
        recyclerViewR.setHasFixedSize(true);
        recyclerViewR.setItemViewCacheSize(50);
        progress_barR.setVisibility(View.VISIBLE);
        getUserViews(Seq, text_views);



    }


    /**
     * The fields are copied into final locals first. If a second dialog opens before this response
     * returns, it reassigns the fields, and the copies keep this callback working on its own
     * dialog's views.
     */
    public void getUserViews(String Seq, TextView text_views) {
        final ProgressBar progressBar = progress_barR;
        final TextView noData = no_dataV;
        final List<UserViews_list.Data_list> listV = ListListV;
        final ViewsEventAdapter adapterV = mAdapterV;
        final RecyclerView recyclerV = recyclerViewR;
        Call<UserViews_list> serviceCall = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class).
                UserViews(Token, "application/x-www-form-urlencoded", "", "2", Seq + "");
        // On Android, Retrofit's enqueue runs the call off the main thread and delivers onResponse
        // and onFailure on the main thread, so the callbacks can touch views directly.
        serviceCall.enqueue(new Callback<UserViews_list>() {
            @Override
            public void onResponse(Call<UserViews_list> call, Response<UserViews_list> response) {
                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    // An empty item list counts as no viewers: only the no-data text shows, and
                    // the row count keeps its earlier value.
                    if (response.body().getResult_list().getItems().size() == 0) {

                        noData.setVisibility(View.VISIBLE);

                    } else {

                        noData.setVisibility(View.GONE);
                        listV.clear();

                        // curSize is read after the clear, so the inserted range starts at the
                        // adapter's count for the emptied list.
                        int curSize = adapterV.getItemCount();
                        listV.addAll(response.body().getResult_list().getItems());

                        adapterV.notifyItemRangeInserted(curSize, listV.size());
                        recyclerV.setAdapter(adapterV);
                        // The row's count is overwritten with the number of viewers returned; for
                        // example, a row showing 3 becomes 5 if five items come back.
                        text_views.setText(""+listV.size());


                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    int statusCode = response.code();
                    // A 401 shows a long toast and starts LoginActivity with
                    // FLAG_ACTIVITY_CLEAR_TOP, which finishes any activities above an existing
                    // LoginActivity in the task.
                    if (statusCode == 401) {
                        Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent_l = new Intent(context, LoginActivity.class);
                        intent_l.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent_l);

                    }

                    else if (statusCode == 404) {
                        // A 404 or a 400 is shown the same way as an empty list.
                        noData.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                    else if (statusCode == 400) {
                        noData.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                    else {
                        // Any other status code only shows a server-error toast; the dialog keeps
                        // its empty list.
                        Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<UserViews_list> call, Throwable t) {
                // A network failure also stops the progress bar and shows a toast, but leaves the
                // no-data text hidden.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });

    }

}
