/*
 * Lists pending SMS charge requests with their date, name and requested count, and lets the user
 * approve one with an edited count. Tapping a row opens an editor prefilled with the requested
 * count. Confirming closes the editor, shows a spinner and posts the request id and the entered
 * count. The token and the list reload both come from static members of RequestChargingFragment,
 * which reloads after a successful approval. A 401 response sends the user to the login screen,
 * and other error responses show the server's "Message".
 */
package ps.moi.services.SMS.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONObject;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.Config;
import ps.moi.services.SMS.Fragments.RequestChargingFragment;
import ps.moi.services.SMS.helper.ErrorBody;
import ps.moi.services.SMS.models.ResponseMsg;
import ps.moi.services.SMS.models.charge_request_model;
import ps.moi.services.SMS.rest.ApiInterface;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class request_charging_adapter extends RecyclerView.Adapter< request_charging_adapter.MyViewHolder> {

    Context mContext;
    /**
     * A single spinner shared by all rows. It is rebuilt every time a view holder is constructed,
     * so it always belongs to the last holder created.
     */
    ProgressDialog dialog2;
    /**
     * The caller's list, held by reference and not copied.
     */
    List<charge_request_model.Data> chargingList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date, name;
        public TextView num_reguired;


        public MyViewHolder(View view) {
            super(view);


            date = (TextView) view.findViewById(R.id.date);
            name = view.findViewById(R.id.name);
            num_reguired = view.findViewById(R.id.numsms_required);


            // Each new holder overwrites the shared dialog2 using the adapter's context.
            // AcceptChargeRequest relies on at least one holder existing, which holds because only
            // row clicks call it.
            dialog2 = new ProgressDialog(mContext);
            dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog2.setMessage("جاري الاضافة...");
            dialog2.setIndeterminate(true);
            dialog2.setCanceledOnTouchOutside(false);


        }


    }

    /**
     * The caller must pass an Activity. Row handlers cast mContext, so this adapter must be
     * created with an Activity context.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The list parameter becomes chargingList unchanged.
     */
    public request_charging_adapter(Context mContext, List<charge_request_model.Data> movies) {
        this.mContext = mContext;
        this.chargingList = movies;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.request_charging_raw_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final charge_request_model.Data chargingModel = chargingList.get(position);


        // "" + turns the date and name into text whatever their types are.
        holder.date.setText("" + chargingModel.getReqDate());
        holder.name.setText("" + chargingModel.getName());
        holder.num_reguired.setText(chargingModel.getRequestedCount());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The parent is null because the AlertDialog hosts the view through setView.
                View dialogView = inflater.inflate(R.layout.alert_label_editor, null);
                dialogBuilder.setView(dialogView);

                final AlertDialog alertDialog = dialogBuilder.create();

                final EditText count = (EditText) dialogView.findViewById(R.id.count);
                // The editor starts with the requested count, and the user may change it before
                // confirming.
                count.setText(chargingModel.getRequestedCount());

                dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Closes the soft keyboard opened for the count field before the dialog
                        // goes away. A non-Activity context would fail the cast here.
                        hideKeyboard((Activity) mContext);
                        alertDialog.dismiss();
                    }
                });

                dialogView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard((Activity) mContext);


                        alertDialog.dismiss();
                        dialog2.show();
                        // The count is sent exactly as typed, with no check, so an empty field is
                        // sent as an empty string.
                        AcceptChargeRequest(chargingModel.getId(), count.getText().toString());

                    }
                });


                alertDialog.show();
            }
        });


    }


    /**
     * Approves one charge request with the given count. It shows the shared spinner, which may
     * already be visible from the confirm handler, and posts a form-encoded request with the
     * fragment's static token.
     */
    public void AcceptChargeRequest(String id, String count) {

        dialog2.show();

        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call< ResponseMsg > call = apiService.AcceptChargeRequest(RequestChargingFragment.Token, "application/x-www-form-urlencoded", id, "" + count);

        call.enqueue(new Callback< ResponseMsg >() {
            @Override
            public void onResponse(Call< ResponseMsg > call, Response< ResponseMsg > response) {

                // The spinner is closed before any branch runs, so the 401 and error-body paths
                // below run with it already dismissed.
                dialog2.dismiss();
                if (response.isSuccessful()) {
                    ResponseMsg res = response.body();

                    Toast.makeText(mContext, res.Message, Toast.LENGTH_LONG).show();

                    // Static reload on the fragment, so the approved request's new state is
                    // refetched from the server.
                    RequestChargingFragment.AllChargeRequests();


                } else {

                    try {

                        if (response.code() == 401) {
                            Toast.makeText(mContext, ErrorBody.message(response), Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        } else {

                            // The error body must be JSON with a "Message" key. Otherwise the
                            // catch below shows the general connection error instead.
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            Toast.makeText(mContext, obj.getString("Message"), Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception e) {
                        // An unreadable error body closes the spinner and shows a general error.
                        dialog2.dismiss();
                        Toast.makeText(mContext, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }


                }
            }

            @Override
            public void onFailure(Call< ResponseMsg > call, Throwable t) {
                // This is reached when no HTTP response arrived, and shows the same general
                // connection-error text.
                dialog2.dismiss();
                Toast.makeText(mContext, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });


    }

    @Override
    public int getItemCount() {
        return chargingList.size();
    }
}
