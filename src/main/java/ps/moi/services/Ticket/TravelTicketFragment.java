/*
 * Builds the travel menu screen. It installs the Calligraphy font interceptor, inflates the layout
 * and sets the shared activity title. It then reads the saved permission string and hides each
 * menu entry the user lacks a permission for. Each remaining entry opens an activity on tap. Both
 * border entries open StatisticBordersActivity and differ only in the border_type extra they pass.
 */
package ps.moi.services.Ticket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.MainActivity;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

public class TravelTicketFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ViewPump.init replaces the global configuration, so every view inflated after this call
        // gets Regular.ttf as its default font unless its fontPath attribute names another.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        View view = inflater.inflate(R.layout.fragment_travel_ticket, container, false);
        // Writes through a static view held by MainActivity, so that field must already be set
        // before this fragment is created.
        MainActivity.titleText.setText("السفر");
        SharedPreferences sp = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);


        // The empty default means no permissions are saved, so every check below fails and all
        // three entries are hidden.
        String Permissions = sp.getString("Permissions", "");

        RelativeLayout b_ticket = (RelativeLayout) view.findViewById(R.id.b_ticket);
        RelativeLayout b_statistic_border_rafah = (RelativeLayout) view.findViewById(R.id.b_statistic_border_rafah);
        RelativeLayout b_statistic_border_hanon = (RelativeLayout) view.findViewById(R.id.b_statistic_border_hanon);


        // The stored string is lower-cased before a plain substring match, so the permission
        // constants are tested against lower-case text.
        if (!Permissions.toLowerCase().contains(permissions.SearchTicket))
            b_ticket.setVisibility(View.GONE);

        if (!Permissions.toLowerCase().contains(permissions.statisticBorder))
            b_statistic_border_rafah.setVisibility(View.GONE);

        // The Rafah and Hanon entries depend on the same statisticBorder permission, so they are
        // always shown or hidden together.
        if (!Permissions.toLowerCase().contains(permissions.statisticBorder))
            b_statistic_border_hanon.setVisibility(View.GONE);

        b_ticket.setOnClickListener(view1 -> {
            Intent i = new Intent(getContext(), SearchTicketActivity.class);
            startActivity(i);
        });
        b_statistic_border_rafah.setOnClickListener(view1 -> {
            Intent i = new Intent(getContext(), StatisticBordersActivity.class);
            // The border is passed as the string "1" here and "2" for Hanon, which is the only
            // thing telling StatisticBordersActivity which border to show.
            i.putExtra("border_type", "1");
            startActivity(i);
        });

        b_statistic_border_hanon.setOnClickListener(view1 -> {
            Intent i = new Intent(getContext(), StatisticBordersActivity.class);
            i.putExtra("border_type", "2");
            startActivity(i);
        });


        return view;
    }


}
