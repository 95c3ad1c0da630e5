/*
 * Lists sub-facilities in row_child_facility rows, showing name, district and staff count. Edit
 * opens AddChildFacilityActivity in edit mode with the item's seq and a parent seq taken from the
 * static FacilityChildActivity.seq, which that screen must have set first. Row taps open
 * DetailsFacilityActivity only with FACILITIES_Det, and the image button opens
 * AddShowImageFacilityActivity. The staff button, held in the field child, is hidden without
 * FACILITIES_Staff_Show, and edit is hidden without FACILITIES_Update. Every launch uses
 * FLAG_ACTIVITY_CLEAR_TOP.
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

import ps.moi.services.Facilities.AddChildFacilityActivity;
import ps.moi.services.Facilities.AddShowImageFacilityActivity;
import ps.moi.services.Facilities.DetailsFacilityActivity;
import ps.moi.services.Facilities.FacilityChildActivity;
import ps.moi.services.Facilities.FacilityStaffActivity;
import ps.moi.services.Models.Facilitys.Facility_Model;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

/**
 * Holds the caller's list by reference, so clear() also empties the caller's copy.
 */
public class FacilityChildAdapter extends RecyclerView.Adapter<FacilityChildAdapter.ViewHolder> {
    private Context context;
    private List<Facility_Model.Data_list> ListI;

    /**
     * Overwritten by each holder constructor, so every bind uses the permissions read most
     * recently.
     */
    String Token,Permissions;
    ProgressDialog progressDialog;


    public FacilityChildAdapter(Context context, List<Facility_Model.Data_list> List) {
        this.ListI=List;
        this.context = context;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name,District;
        Button edit, child,AddShowImage;


        /**
         * Applies both visibility checks once per holder, so they reflect the stored permissions
         * at the time it was built.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            District = itemView.findViewById(R.id.District);
            edit = itemView.findViewById(R.id.edit);
            child = itemView.findViewById(R.id.child);
            AddShowImage = itemView.findViewById(R.id.AddShowImage);

            SharedPreferences pref = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Token = pref.getString("token", "");
            Permissions = pref.getString("Permissions", "");

            // Case-lowered substring match against the stored permissions string.
            if (!Permissions.toLowerCase().contains(permissions.FACILITIES_Update)){
                edit.setVisibility(View.GONE);
            }
            // The field named child is the staff button, so staff access is gated by
            // FACILITIES_Staff_Show.
            if (!Permissions.toLowerCase().contains(permissions.FACILITIES_Staff_Show)){
                child.setVisibility(View.GONE);
            }

            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("يرجى الانتظار ....");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);


        }
    }


    @Override
    public FacilityChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_child_facility, parent, false);
        return new FacilityChildAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FacilityChildAdapter.ViewHolder holder, int position) {

        final Facility_Model.Data_list item = ListI.get(position);

        holder.name.setText(""+item.getName());

        holder.District.setText(""+item.getDistrict());



        // The parent seq is read from FacilityChildActivity at tap time, not at bind time.
        holder.edit.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent s = new Intent(context, AddChildFacilityActivity.class);
                   s.putExtra("is_Edit",true);
                   s.putExtra("seq",item.getSeq());
                   s.putExtra("seqParent", FacilityChildActivity.seq);
                   s.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                   context.startActivity(s);
               }
           });

        // The same test holds for every row, so a reused holder never carries a stale row
        // listener.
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

        // The label shows the staff count; the button opens FacilityStaffActivity with the seq and
        // the name.
        holder.child.setText("العاملين ("+item.getStaffCount()+")");
        holder.child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent s = new Intent(context, FacilityStaffActivity.class);
                s.putExtra("seq",item.getSeq());
                s.putExtra("Name",item.getName());
                s.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(s);
            }
        });


        // Opens the image screen for this sub-facility; there is no permission check.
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
     * Takes the size first, so the removal notice covers every row that was cleared.
     */
    public void clear() {
        int size = this.ListI.size();
        this.ListI.clear();
        notifyItemRangeRemoved(0, size);
    }


    /**
     * Position-based ids change whenever earlier items are added or removed.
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
