/*
 * Builds the main screen of the NejemPAL section. It sets up font injection and reads the
 * signed-in user's values from the "moi" shared preferences. From those values it derives the
 * static isPrivate flag. It hides each of the three entry tiles whose permission key is missing
 * from the stored permission string, and makes each tile open its activity only when a region
 * value is stored. A fourth view opens a fixed document link in a browser.
 */
package ps.moi.services.NejemPAL;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.MainActivity;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

public class NejemFragment extends Fragment {


    /**
     * Being static, it is shared across the process and rewritten each time this view is created,
     * so it holds the result of the latest evaluation.
     */
    public static boolean isPrivate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Reinstalls the process-wide ViewPump config on every view creation, so layouts inflated
        // afterwards get the default font unless they set fontPath.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        View root = inflater.inflate(R.layout.fragment_nejem, container, false);
        MainActivity.titleText.setText("نجم فلسطين");
        Context context = getActivity();
        // Every value below is read as a string with an empty default.
        SharedPreferences prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
        String userPermissions = prefs.getString("Permissions", "");
        String palStarRegion = prefs.getString("PalStarRegion", "");

        // A missing key yields "", and parseInt on "" throws NumberFormatException, so any absent
        // or non-numeric value leaves isPrivate false. Example: admin 1, affiliated 0, star
        // ministry 2 and centre sequence 0 give true, while the same values with centre sequence 3
        // give false.
        try {
            int IsAdminMinistry = Integer.parseInt(prefs.getString("IsAdminMinistry", ""));
            // parsed only so that an invalid value falls into the catch below
            Integer.parseInt(prefs.getString("MinistryAffiliatedCount", ""));
            int MinistryAffiliated = Integer.parseInt(prefs.getString("MinistryAffiliated", ""));
            int ResponsCenterSeq = Integer.parseInt(prefs.getString("ResponsCenterSeq", ""));
            int PalStarMinistry = Integer.parseInt(prefs.getString("PalStarMinistry", ""));
            // Private when the user is a ministry admin or affiliated, the star ministry value is
            // not 1, and the response centre sequence is zero or negative; else not.
            isPrivate = (IsAdminMinistry > 0 || MinistryAffiliated > 0) && PalStarMinistry != 1 && ResponsCenterSeq <= 0;
        } catch (Exception ex) {
            isPrivate = false;
        }


        // Goes through the static activity reference, so MainActivity must have set it before this
        // fragment is shown.
        MainActivity.Mactivity.findViewById(R.id.notifcation).setVisibility(View.VISIBLE);

        RelativeLayout addEventLayout = root.findViewById(R.id.b_add_event);
        RelativeLayout showEventsLayout = root.findViewById(R.id.b_show_events);
        RelativeLayout wantedLayout = root.findViewById(R.id.b_wanted);

        // The stored string is lowercased and searched for the key as a substring, so the order
        // and separators of the stored permissions do not matter.
        if (!userPermissions.toLowerCase().contains(permissions.Nejem_pal_Add_event)) {
            addEventLayout.setVisibility(View.GONE);
        }
        if (!userPermissions.toLowerCase().contains(permissions.Nejem_pal_Show_events)) {
            showEventsLayout.setVisibility(View.GONE);
        }
        if (!userPermissions.toLowerCase().contains(permissions.Nejem_pal_Show_wanteds)) {
            wantedLayout.setVisibility(View.GONE);
        }

        addEventLayout.setOnClickListener(view -> {
            // palStarRegion was captured when the view was created, so a region saved later is not
            // seen until the view is rebuilt. An empty region shows a short message instead of
            // opening the activity.
            if(!palStarRegion.equals("")) {
                Intent addEventActivity = new Intent(getContext(), AddEventActivity.class);
                // Passes false under the "active" extra to the add-event screen.
                addEventActivity.putExtra("active",false);
                startActivity(addEventActivity);
            }
            else
                Toast.makeText(getContext(), "المستخدم غير منتسب الى اي من الاجهزة", Toast.LENGTH_SHORT).show();
        });
        showEventsLayout.setOnClickListener(view ->{
            if(!palStarRegion.equals("")) {
                Intent eventsActivity = new Intent(getContext(), EventsActivity.class);
                startActivity(eventsActivity);
            }
            else
                Toast.makeText(getContext(), "المستخدم غير منتسب الى اي من الاجهزة", Toast.LENGTH_SHORT).show();
        });
        wantedLayout.setOnClickListener(view ->{
            if(!palStarRegion.equals("")) {
                Intent wantedActivity = new Intent(getContext(), WantedActivity.class);
                startActivity(wantedActivity);
            }
            else
                Toast.makeText(getContext(), "المستخدم غير منتسب الى اي من الاجهزة", Toast.LENGTH_SHORT).show();
        });
        // Tries a single browser package first and retries without any package only when that app
        // is absent.
        root.findViewById(R.id.d_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://drive.google.com/file/d/19dbeg-BNka5EAMZfV3obN3_9SXb6rPxJ";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome browser presumably not installed so allow user to choose instead
                    intent.setPackage(null);
                    getContext().startActivity(intent);
                }
            }
        });

        return root;
    }
}
