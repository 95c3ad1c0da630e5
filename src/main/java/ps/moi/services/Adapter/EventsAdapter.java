/*
 * Binds a list of Item_search events to cell_title_layout rows, filling each row's text,
 * background colour and buttons in onBindViewHolder. When a row's read-more text is expanded,
 * ViewHolder.getUserViews posts that event's sequence to SetEventRead through Retrofit, using the
 * token stored in the "moi" preferences. The replies, views and receiver buttons call static
 * methods on EventsActivity and expand its static bottom sheet. EventsActivity must therefore have
 * set those up before any tap. The arrow opens a Balloon popup with caller, address, category and
 * user details for the row's item.
 */
package ps.moi.services.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import java.net.HttpURLConnection;
import java.util.List;

import kr.co.prnd.readmore.ReadMoreTextView;

import ps.moi.services.Models.Nejem.Item_search;
import ps.moi.services.Models.ResultModel2;
import ps.moi.services.NejemPAL.AddEventActivity;
import ps.moi.services.NejemPAL.DetailsWantedActivity;
import ps.moi.services.NejemPAL.EventsActivity;
import ps.moi.services.NejemPAL.NejemFragment;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps a reference to the caller's list rather than a copy, so clear() empties the caller's list
 * as well.
 */
public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.ViewHolder> {
    private Context context;
    private List<Item_search> ListI;
    /**
     * Written by every ViewHolder constructor, so all holders share whichever token value was read
     * last.
     */
    String Token;
    ProgressDialog progressDialog;


    /**
     * The list is stored as given; later changes by the caller show only after a matching notify
     * call.
     */
    public EventsAdapter(Context context, List<Item_search> List) {
        this.ListI=List;
        this.context = context;

    }

    /**
     * Built once per inflated row and then reused across positions, so onBindViewHolder must reset
     * every view whose content depends on the item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ReadMoreTextView signalMain;

        TextView jehaz_name, timeMain,dateMain,type_id,reply_btn,views_btn,reciver_minstry,sign;
        Button wanted_show;
        LinearLayout LLL,arrow_b;

        public ViewHolder(View itemView) {
            super(itemView);

            arrow_b=itemView.findViewById(R.id.arrow_b);
            LLL=itemView.findViewById(R.id.LLL);
            wanted_show=itemView.findViewById(R.id.wanted_show);
            signalMain=itemView.findViewById(R.id.signalMAin);
            sign=itemView.findViewById(R.id.sign);
            timeMain=itemView.findViewById(R.id.timeMain);
            dateMain=itemView.findViewById(R.id.dateMain);
            type_id=itemView.findViewById(R.id.type_id);
            jehaz_name=itemView.findViewById(R.id.jehaz_name);
            reply_btn=itemView.findViewById(R.id.reply_btn);
            views_btn=itemView.findViewById(R.id.views_btn);
            reciver_minstry=itemView.findViewById(R.id.reciver_minstry);


            // Read here rather than in getUserViews, so a token saved after a holder was built is
            // seen only once another holder is built.
            SharedPreferences sharedPref = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Token = sharedPref.getString("token", "");


            // Spinner that stays indeterminate because no progress count is known, and that is not
            // dismissed by touching outside it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("يرجى الانتظار ....");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);

        }
        /**
         * Sends the view report asynchronously for the event sequence Seq, with the content type
         * passed as an argument. A successful response is ignored. Any other status shows a toast,
         * and a 401 also opens LoginActivity with CLEAR_TOP, which removes activities stacked
         * above an existing login screen.
         */
        public void getUserViews(String Seq) {


            ApiInterface apiService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
            Call<ResultModel2> call = apiService.SetEventRead(Token, "application/x-www-form-urlencoded",Seq);
            call.enqueue(new Callback<ResultModel2>() {
                @Override
                public void onResponse(@NonNull Call<ResultModel2> call, @NonNull final Response<ResultModel2> response) {

                    if (!response.isSuccessful()) {

                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG)
                                    .show();
                        }

                        return;
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResultModel2> call, @NonNull Throwable t) {
                }
            });
        }
    }


    @Override
    public EventsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_title_layout, parent, false);
        return new EventsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final EventsAdapter.ViewHolder holder, int position) {

        final Item_search item = ListI.get(position);

        // The two-argument Html.fromHtml with a mode flag exists only from API 24 (N); older
        // devices use the one-argument form. The text is the sequence in parentheses followed by
        // the HTML details: sequence 15 with details "<b>x</b>" shows "( 15 ) " followed by a bold
        // x.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                holder.signalMain.setText(Html.fromHtml("( "+item.getEventSeq()+" ) "+item.getDetails(), Html.FROM_HTML_MODE_COMPACT));
            }catch (Exception ex)
            {}
        }else {
            holder.signalMain.setText(Html.fromHtml("( "+item.getEventSeq()+" ) "+item.getDetails()));
        }

        // Mark the event as read once its text is expanded
        holder.signalMain.setChangeListener(state -> {
            // Only the EXPANDED state triggers the request; collapsing sends nothing.
            if (state == ReadMoreTextView.State.EXPANDED) {
                holder.getUserViews(item.getEventSeq());
            }
        });

        try {
            // Color.parseColor accepts strings such as "#RRGGBB"; a null or malformed colour
            // throws, and the row falls back to white.
            holder.LLL.setBackgroundColor(Color.parseColor(item.getColor()));
        }catch (Exception e){
            holder.LLL.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.sign.setText(item.getTypeDEsc()+" - "+item.getStatusDesc());
        final String Date_E=item.getEventDate();
        // The date is split on spaces: part 0 goes to dateMain and parts 1 and 2 to timeMain at
        // the end of the bind, so the value needs at least three parts.
        String [] MyDate_E=Date_E.split(" ");

        // String concatenation turns a null description into the text "null" rather than throwing.
        holder.jehaz_name.setText(""+item.getMinistryDesc());


        holder.arrow_b.setOnClickListener(v -> {

            // A new Balloon is built on every tap. It is inflated from dialoge_detiales_event with
            // a transparent background and no arrow, then shown to the left of the arrow with x
            // offset 0 and y offset 160.
            final Balloon balloon2 = new Balloon.Builder(context)
                    .setLayout(R.layout.dialoge_detiales_event)
                    .setArrowVisible(false)
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
                    .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                    .build();
            balloon2.showAlignLeft(v,0,160);

            Button event_conversion = (Button) balloon2.getContentView().findViewById(R.id.event_conversion);
            LinearLayout ll_detailes = (LinearLayout) balloon2.getContentView().findViewById(R.id.ll_detailes);

            TextView name_calling = (TextView) balloon2.getContentView().findViewById(R.id.name_calling);

            name_calling.setText(""+item.getCallerName()+" "+item.getCallerPhone());

            // When the caller name is null or empty, the whole caller line is hidden, including
            // the phone number.
            if (item.getCallerName()==null ||item.getCallerName().equals("") ) {
                name_calling.setVisibility(View.GONE);
            }
            if (item.getAddress()==null ||item.getAddress().equals("") ) {
                ll_detailes.setVisibility(View.GONE);
            }

            // NejemFragment.isPrivate is read at tap time. When it is set, the button opens
            // AddEventActivity with the item's Seq (not the EventSeq shown in the text) and
            // active=true.
            if (NejemFragment.isPrivate)
            {
                event_conversion.setVisibility(View.VISIBLE);
                event_conversion .setOnClickListener(v1 -> {
                    Intent i = new Intent(context, AddEventActivity.class);
                    i.putExtra("EventSeq", item.getSeq());
                    i.putExtra("active", true);
                    context.startActivity(i);
                });
            }else {
                event_conversion.setVisibility(View.GONE);
            }

            TextView Address = (TextView) balloon2.getContentView().findViewById(R.id.Address);
            // Joins region, city, district and street with "-", leaving out a city or district
            // equal to "--" and a null or empty street. Example: region R, city "--", district D
            // and no street give "R-D". City and district are dereferenced directly, so they must
            // be non-null.
            Address.setText(item.getRegionDesc()+(item.getCityDesc().equals("--")?"":("-"+item.getCityDesc()))
                    +(item.getDistrictDesc().equals("--")?"":("-"+item.getDistrictDesc()))
                    +(item.getAddress()==null || item.getAddress().equals("")?"":"-"+item.getAddress()));


            TextView category = (TextView) balloon2.getContentView().findViewById(R.id.category);
            category.setText(""+item.getCategoryDesc());

            TextView UserFullName = (TextView) balloon2.getContentView().findViewById(R.id.UserFullName);
            UserFullName.setText(""+item.getUserFullName());

        });


        try {
            // Visibility is set on every path, including when WantedSeq is null and the call
            // throws, because a reused holder may still show the button from an earlier row.
            if(!item.getWantedSeq().equals("")) {
                holder.wanted_show.setVisibility(View.VISIBLE);
                holder.wanted_show.setOnClickListener(v -> {
                    Intent i = new Intent(context, DetailsWantedActivity.class);
                    i.putExtra("seq",item.getWantedSeq());
                    context.startActivity(i);
                });
            }else
                {
                    holder.wanted_show.setVisibility(View.GONE);
                }


        }catch (Exception e){

            holder.wanted_show.setVisibility(View.GONE);

        }

        holder.dateMain.setText(MyDate_E[0]);
        // Uses parts 1 and 2 of the split date, for example a time followed by a meridiem marker.
        holder.timeMain.setText(MyDate_E[1]+" "+MyDate_E[2] );


        holder.type_id.setText(item.getEventDesc());
        holder.reply_btn.setText("الردود ("+item.getCountMessenger()+")");

        // Loads the replies for this item's Seq into EventsActivity's static sheet, then expands
        // the sheet so the list is visible.
        holder.reply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventsActivity.getRelpys(item.getSeq());
                EventsActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });
        holder.views_btn.setText("المشاهدات ("+item.getCountViews()+")");
        // Same flow as the replies button, but for the list of views.
        holder.views_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventsActivity.getViews(item.getSeq());
                EventsActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });


        // Same flow again for the receivers; this view shows no count.
        holder.reciver_minstry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventsActivity.getReciver(item.getSeq());
                EventsActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });
    }

    /**
     * Reads the size before clearing, so the removal notice covers every former row; for an empty
     * list it notifies a range of zero.
     */
    public void clear() {
        int size = this.ListI.size();
        this.ListI.clear();
        notifyItemRangeRemoved(0, size);
    }


    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return ListI.size();
    }


}
