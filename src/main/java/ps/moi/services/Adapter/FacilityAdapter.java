/*
 * Shows facility records in row_facility rows, with the name, district, sub-facility count and
 * staff count. Each button starts a Facilities activity for the item's seq with
 * FLAG_ACTIVITY_CLEAR_TOP, and also passes the name when the target lists children, staff or
 * images. A permissions string read from the "moi" preferences controls access: the edit button is
 * hidden without FACILITIES_Update. Tapping the row opens details only with FACILITIES_Det.
 */
package ps.moi.services.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Facilities.AddFacilityActivity;
import ps.moi.services.Facilities.AddShowImageFacilityActivity;
import ps.moi.services.Facilities.DetailsFacilityActivity;
import ps.moi.services.Facilities.FacilityChildActivity;
import ps.moi.services.Facilities.FacilityStaffActivity;
import ps.moi.services.Models.Facilitys.Facility_Model;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

/**
 * Works on the caller's list directly; clear() empties that same list.
 */
public class FacilityAdapter extends RecyclerView.Adapter<FacilityAdapter.ViewHolder> {
    private Context context;
    private List<Facility_Model.Data_list> ListI;

    /**
     * Rewritten from preferences by every holder constructor, so all holders and binds see the
     * value read last.
     */
    String Token,Permissions;
    ProgressDialog progressDialog;


    public FacilityAdapter(Context context, List<Facility_Model.Data_list> List) {
        this.ListI=List;
        this.context = context;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name,District;
        Button edit, child,child_stuff,AddShowImage;


        /**
         * Looks up the row views and applies the edit permission once per inflated holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            District = itemView.findViewById(R.id.District);
            edit = itemView.findViewById(R.id.edit);
            child = itemView.findViewById(R.id.child);
            child_stuff = itemView.findViewById(R.id.child_stuff);
            AddShowImage = itemView.findViewById(R.id.AddShowImage);

            SharedPreferences pref = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Token = pref.getString("token", "");
            Permissions = pref.getString("Permissions", "");

            // Substring test on the lowercased permissions string; because it runs once per
            // holder, visibility follows the permissions stored when the holder was built.
            if (!Permissions.toLowerCase().contains(permissions.FACILITIES_Update)){
                edit.setVisibility(View.GONE);
            }


            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("يرجى الانتظار ....");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);


        }
    }


    @Override
    public FacilityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_facility, parent, false);
        return new FacilityAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FacilityAdapter.ViewHolder holder, int position) {

        final Facility_Model.Data_list item = ListI.get(position);

        holder.name.setText(""+item.getName());

        holder.District.setText(""+item.getDistrict());



        // The listener is attached even when the button is hidden. It opens AddFacilityActivity in
        // edit mode (is_Edit=true) with the item's seq.
        holder.edit.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent s = new Intent(context, AddFacilityActivity.class);
                   s.putExtra("is_Edit",true);
                   s.putExtra("seq",item.getSeq());
                   s.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                   context.startActivity(s);
               }
           });
        // The check gives the same result for every row of one adapter, so a reused holder never
        // keeps a row listener that its current bind would not set.
        if (Permissions.toLowerCase().contains(permissions.FACILITIES_Det)){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent s = new Intent(context, DetailsFacilityActivity.class);
                    s.putExtra("seq",item.getSeq());
                    s.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(s);
                }
            });
        }

        // The label shows the sub-facility count; the button opens FacilityChildActivity with the
        // seq and the name.
        holder.child.setText("منشأت فرعية ("+item.getSubFacilityCount()+")");
        holder.child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent s = new Intent(context, FacilityChildActivity.class);
                s.putExtra("seq",item.getSeq());
                s.putExtra("Name",item.getName());
                s.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(s);
            }
        });

        // The label shows the staff count; the button opens FacilityStaffActivity for this
        // facility.
        holder.child_stuff.setText("العاملين ("+item.getStaffCount()+")");
        holder.child_stuff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent s = new Intent(context, FacilityStaffActivity.class);
                s.putExtra("seq",item.getSeq());
                s.putExtra("Name",item.getName());
                s.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(s);
            }
        });
        // Opens the image screen with the seq and the name; there is no permission check.
        holder.AddShowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent s = new Intent(context, AddShowImageFacilityActivity.class);
                s.putExtra("seq",item.getSeq());
                s.putExtra("Name",item.getName());
                s.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(s);
            }
        });


    }



    /**
     * Captures the size before clearing, so the removal notice spans every former row.
     */
    public void clear() {
        int size = this.ListI.size();
        this.ListI.clear();
        notifyItemRangeRemoved(0, size);
    }


    /**
     * Ids equal positions, so they shift when items are inserted or removed.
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
