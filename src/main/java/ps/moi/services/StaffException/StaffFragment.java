/*
 * Menu fragment for employee exceptions, with one button that opens the add screen and one that
 * opens the list screen. Each button is hidden unless the stored permissions string contains that
 * button's permission key. A click swaps the fragment in R.id.frame, checks the matching drawer
 * item and adds the change to the back stack so Back returns to this menu.
 */
package ps.moi.services.StaffException;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.MainActivity;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

public class StaffFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Installs the same process-wide Calligraphy font interceptor as the other staff screens.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());


        View view = inflater.inflate(R.layout.fragment_staff, container, false);

        // Writes this screen's title into MainActivity's static title view.
        MainActivity.titleText.setText("استثناء الموظفيين");

        SharedPreferences pref = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        // Permissions are kept as one string, and "" is used when none are stored.
        String per=pref.getString("Permissions","");


        RelativeLayout btn_AddStaff = (RelativeLayout) view.findViewById(R.id.btn_AddStaff);
        // The stored string is lowercased before the substring test, but the key is not, and a
        // hidden button still keeps its click listener.
        if (!per.toLowerCase().contains(permissions.AddStaff))
            btn_AddStaff.setVisibility(View.GONE);
        btn_AddStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Fragment fragment = new Add_staff_fragment();
                // Checks the drawer item for the add screen so the drawer's selection matches the
                // screen being opened.
                MainActivity.nvDrawer.setCheckedItem(R.id.staff_emp);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.frame, fragment);
                // addToBackStack(null) lets Back undo the replace and show this menu again.
                transaction.addToBackStack(null);
                transaction.commit();

            }


        });


        RelativeLayout btn_ShowStaff = (RelativeLayout) view.findViewById(R.id.btn_ShowStaff);
        // Uses the same substring rule as the add button, but with the permission key for showing
        // staff.
        if (!per.toLowerCase().contains(permissions.ShowStaff))
            btn_ShowStaff.setVisibility(View.GONE);
        btn_ShowStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Fragment fragment = new show_staff_fragment();
                // Checks the drawer item for the query screen and opens show_staff_fragment in the
                // same frame, on the back stack.
                MainActivity.nvDrawer.setCheckedItem(R.id.staff_query);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.frame, fragment);
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });



        return view;

    }
}
