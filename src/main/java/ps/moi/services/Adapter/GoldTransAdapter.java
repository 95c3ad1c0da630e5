/*
 * Lists gold transaction history entries and, when one is tapped, fetches that transaction's
 * details and shows them in a dialog. onBindViewHolder fills the row and sets a click listener
 * that shows the nDialog spinner and calls TransDetail with the entry's Sid. TransDetail reads the
 * saved token, requests the detail path for that Sid, and on success builds a dialog whose inner
 * list is driven by GoldTransDetailAdapter. Both context and nDialog are set by the view holders,
 * and a tap can only come from a bound holder, so they exist by the time TransDetail runs.
 */
package ps.moi.services.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Models.Gold.GoldTransHistModel;
import ps.moi.services.Models.Gold.TransDetailModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoldTransAdapter extends RecyclerView.Adapter<GoldTransAdapter.MyViewHolder> {
    /**
     * Not set by the constructor; TransDetail uses it for preferences, inflating the dialog,
     * toasts and starting LoginActivity.
     */
    Context context;
    private List<GoldTransHistModel.DataItem> transList;
    /**
     * Shown on a row tap and dismissed in both callbacks of TransDetail; it is cancelable, so the
     * user may close it while the request is still pending.
     */
    ProgressDialog nDialog;

    public GoldTransAdapter(List<GoldTransHistModel.DataItem> transList) {
        this.transList = transList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_item_gold_trans, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GoldTransHistModel.DataItem model = transList.get(position);
        holder.ShopName.setText("" + model.getShopName());
        holder.Jewellry.setText("" + model.getJewellry());
        holder.TransDT.setText("" + model.getTransDT());
        holder.InsertDT.setText("" + model.getInsertDT());

        // Set on every bind, so a recycled holder always requests the detail of the item it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nDialog.show();
                TransDetail(model.getSid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return transList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView ShopName, Jewellry, TransDT, InsertDT;

        MyViewHolder(View itemView) {
            super(itemView);
            // Every holder overwrites context, so the adapter keeps only the value from the last
            // holder created. nDialog is built by the first holder only.
            context = itemView.getContext();
            ShopName = itemView.findViewById(R.id.ShopName);
            Jewellry = itemView.findViewById(R.id.Jewellry);
            TransDT = itemView.findViewById(R.id.TransDate);
            InsertDT = itemView.findViewById(R.id.InsertDate);

            if (nDialog == null) {
                nDialog = new ProgressDialog(context);
                nDialog.setIndeterminate(false);
                nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
                nDialog.setCancelable(true);
            }
        }
    }

    /**
     * The Sid is appended to a relative path, e.g. Sid "15" requests "Gold/TransDetail/15" against
     * BASIC_URL_NewECitizen, with the token read fresh from preferences on each call.
     */
    public void TransDetail(String Sid) {
        SharedPreferences prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
        String token = prefs.getString("token", "");
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<TransDetailModel> call1 = apiService.TransDetail(token, "Gold/TransDetail/" + Sid);
        call1.enqueue(new Callback<TransDetailModel>() {
            @Override
            public void onResponse(Call<TransDetailModel> call, Response<TransDetailModel> response) {
                // Dismissed before branching, so the spinner closes whether the call succeeded or
                // not.
                nDialog.dismiss();
                if (response.isSuccessful()) {
                    TransDetailModel.Result dataItem = response.body().getResult();
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated without a parent because the AlertDialog takes the view through
                    // setView below.
                    View view = inflater.inflate(R.layout.dialoge_detiales_gold, null);
                    AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
                    // Each TextView is filled from the result field that matches its view id, e.g.
                    // the view with id TransDate receives getTransDate; the local variable names
                    // do not follow the ids.
                    TextView mTxtID_NO = view.findViewById(R.id.ShopName);
                    mTxtID_NO.setText("" + dataItem.getShopName());
                    TextView Caste = view.findViewById(R.id.InsertUser);
                    Caste.setText("" + dataItem.getInsertUser());
                    TextView ShopName = view.findViewById(R.id.TransDate);
                    ShopName.setText("" + dataItem.getTransDate());
                    TextView WeightFro = view.findViewById(R.id.InsertDate);
                    WeightFro.setText("" + dataItem.getInsertDate());
                    TextView InsertDate = view.findViewById(R.id.ShopRegionDesc);
                    InsertDate.setText("" + dataItem.getShopRegionDesc());

                    // The transaction's jewellery items appear in a vertical nested list, one row
                    // each.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    RecyclerView listDetiales = view.findViewById(R.id.rv6);
                    listDetiales.setItemAnimator(new DefaultItemAnimator());
                    listDetiales.setLayoutManager(linearLayoutManager);
                    GoldTransDetailAdapter jewelleryAdapter = new GoldTransDetailAdapter(dataItem.getListJewellery());
                    listDetiales.setAdapter(jewelleryAdapter);

                    alertDialogBuilderUserInput.setView(view);
                    final AlertDialog dialog = alertDialogBuilderUserInput.create();
                    // The window is available only after create; making it transparent lets the
                    // inflated layout's own background show as the dialog's shape.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    View btn_close = view.findViewById(R.id.btn_close);
                    btn_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close button is the explicit way out; cancel also runs any
                            // cancel listener, of which none is set here.
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                } else {
                    try {
                        // 401 means the token was rejected, so the user is sent to log in again;
                        // other codes show the "Message" from the JSON error body.
                        if (response.code() == 401) {
                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(context, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Reached when the error body is missing, is not JSON, or has no
                        // "Message".
                        Toast.makeText(context, "حدث خطأ يرجى المحاولة مرة أخرى", Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Network or conversion failure: no dialog is built, only the spinner is closed and a
            // connection message shown.
            @Override
            public void onFailure(Call<TransDetailModel> call, Throwable t) {
                nDialog.dismiss();
                Toast.makeText(context, "حدث خطأ في الاتصال بالسيرفر يرجى التأكد من الإتصال بالانترنت", Toast.LENGTH_LONG).show();
            }
        });
    }
}
