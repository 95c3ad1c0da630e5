/*
 * Shows the residents-and-foreigners menu of six buttons. Each button is hidden unless the
 * lowercased permissions string from the "moi" preferences contains its permission constant. Each
 * click puts its screen into R.id.frame, checks the matching item in MainActivity's static
 * navigation drawer, and pushes the transaction on the back stack, so Back returns to this menu.
 * The visibility checks and listeners are set independently, but a button set to GONE cannot be
 * tapped, so its listener stays idle.
 */
package ps.moi.services.Foreigners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.Foreigners.Visitors.VisitorsFragment;
import ps.moi.services.MainActivity;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

public class ForeignersFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // ViewPump.init sets the Regular.ttf default font process-wide before inflation, and each
        // view creation installs it again with the same settings.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        View view = inflater.inflate(R.layout.fragment_foreigners, container, false);
        // This writes the section title into the static title view owned by MainActivity.
        MainActivity.titleText.setText("الاقامات والأجانب");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        // Each check lowercases this string and tests it with contains, which is a substring
        // match, so a permission constant also matches when it appears inside a longer permission
        // name.
        String userPermissions= sharedPreferences.getString("Permissions","");
        RelativeLayout search_visitor = view.findViewById(R.id.btn_search_visitor);
        if(!userPermissions.toLowerCase().contains(permissions.Visitor_Inquiry)){
            search_visitor.setVisibility(View.GONE); }
        search_visitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               VisitorsFragment fragment = new VisitorsFragment();
                // The drawer item is marked so the drawer matches the screen shown;
                // MainActivity.nvDrawer is static and must already be set when this runs.
                MainActivity.nvDrawer.setCheckedItem(R.id.visitor_query);
               FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
               // replace removes whatever fragment R.id.frame holds, and addToBackStack(null) lets
               // Back restore this menu.
               fragmentTransaction.replace(R.id.frame, fragment);
               fragmentTransaction.addToBackStack(null);
               // commit schedules the transaction to run later on the main thread, not
               // immediately.
               fragmentTransaction.commit();
            }
        });
        RelativeLayout inside_visitor=view.findViewById(R.id.btn_inside_visitor);
        if(!userPermissions.toLowerCase().contains(permissions.Foreigners_inside)){
            inside_visitor.setVisibility(View.GONE); }
        inside_visitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               VisitorsInsideFragment fragment = new VisitorsInsideFragment();
                MainActivity.nvDrawer.setCheckedItem(R.id.visitor_inside_query);
               FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
               fragmentTransaction.replace(R.id.frame, fragment);
               fragmentTransaction.addToBackStack(null);
               fragmentTransaction.commit();
            }
        });
        RelativeLayout SecReply = view.findViewById(R.id.btn_SecReply);

        if(!userPermissions.toLowerCase().contains(permissions.Security_notes)){
            SecReply.setVisibility(View.GONE); }
        SecReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecReplyFragment fragment = new SecReplyFragment();
                MainActivity.nvDrawer.setCheckedItem(R.id.visitor_SecReply);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        RelativeLayout VisitorsViolators = view.findViewById(R.id.btn_VisitorsViolators);
        if(!userPermissions.toLowerCase().contains(permissions.Violators_period)){
            VisitorsViolators.setVisibility(View.GONE); }
        VisitorsViolators.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This class goes into R.id.frame through a fragment transaction, which requires a
                // Fragment subclass.
                Result_VisitorsViolators_Activity fragment = new Result_VisitorsViolators_Activity();
                MainActivity.nvDrawer.setCheckedItem(R.id.visitorsViolators);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        RelativeLayout VisitorsAllCrossMoves = view.findViewById(R.id.btn_VisitorsAllCrossMoves);
        if(!userPermissions.toLowerCase().contains(permissions.Crossing_movements)){
            VisitorsAllCrossMoves.setVisibility(View.GONE); }
        VisitorsAllCrossMoves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crossing-movements search screen is started fresh on every click, so its
                // fields start empty and it reloads the nationality list.
                AllCrossMovesSearchFragment fragment = new AllCrossMovesSearchFragment();
                MainActivity.nvDrawer.setCheckedItem(R.id.visitorsAllCrossMoves);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        RelativeLayout VisAppDone = view.findViewById(R.id.btn_VisitorsAppDone);
        if(!userPermissions.toLowerCase().contains(permissions.Visitor_App_Done)){
            VisAppDone.setVisibility(View.GONE); }
        VisAppDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitorAppDoneFragment fragment = new VisitorAppDoneFragment();
                MainActivity.nvDrawer.setCheckedItem(R.id.visitorsAppDone);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        return view;
    }
}
