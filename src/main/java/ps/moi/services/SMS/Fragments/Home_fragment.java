/*
 * Builds the SMS home menu and sends taps on its entries to other SMS screens. On creation it
 * reads a permissions string saved in the "moi" shared preferences and hides each of five menu
 * entries whose key is not found in that string. Each entry's click handler creates a new
 * fragment, marks the matching navigation-drawer item and swaps the fragment into the activity's
 * frame container. All of this goes through static fields on SMSHomeActivity, which must already
 * hold the title view, drawer and fragment manager.
 */
package ps.moi.services.SMS.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.R;
import ps.moi.services.Rest.permissions;
import ps.moi.services.SMS.SMSHomeActivity;

public class Home_fragment extends Fragment {
    /**
     * Raw permissions text from shared preferences; it is filled in onCreateView and only read
     * there.
     */
    String Permissions ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registers a font interceptor before inflation, so views inflated afterwards get the
        // regular font or the one named by their fontPath attribute; this global setup is redone
        // every time the view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        View view = inflater.inflate(R.layout.fragment_home_sms, container, false);
        // Writes to a static title view owned by the hosting activity, so SMSHomeActivity must
        // have set titleText before this runs.
        SMSHomeActivity.titleText.setText("خدمة الرسائل القصيرة");

        // Falls back to an empty string when nothing is stored, so the checks below run against
        // empty text instead of null.
        Permissions = getContext().getSharedPreferences("moi",Context.MODE_PRIVATE).getString("Permissions","");
        // Each gate is a plain substring test on the lowercased text: the key may appear anywhere,
        // with no separator check, and only the stored side is lowercased. Hidden entries still
        // get click listeners below, but a GONE view cannot be tapped.
        if (!Permissions.toLowerCase().contains(permissions.SMS_send_sms))
        {
            (view.findViewById(R.id.send_sms_btn)).setVisibility(View.GONE);
        }
        if (!Permissions.toLowerCase().contains(permissions.SMS_sended_sms))
        {
            (view.findViewById(R.id.outgoing_messages)).setVisibility(View.GONE);
        }
        if (!Permissions.toLowerCase().contains(permissions.SMS_charging))
        {
            (view.findViewById(R.id.Balance_recharge_request)).setVisibility(View.GONE);
        }
        if (!Permissions.toLowerCase().contains(permissions.SMS_names))
        {
            (view.findViewById(R.id.contact)).setVisibility(View.GONE);
        }
        if (!Permissions.toLowerCase().contains(permissions.SMS_groups))
        {
            (view.findViewById(R.id.group_request)).setVisibility(View.GONE);
        }
        (view.findViewById(R.id.send_sms_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap builds a fresh fragment, and the drawer highlight is set first so the
                // menu matches the screen that replaces the frame content.
                SendSmsFragment fragment = new SendSmsFragment();
                SMSHomeActivity.nvDrawer.setCheckedItem(R.id.send_msg);
                // A transaction can be committed only once, so a new one is begun for each tap and
                // kept in the activity's shared static field; the replace is committed without
                // adding a back-stack entry.
                SMSHomeActivity.fragmentTransaction = SMSHomeActivity.fragmentManager.beginTransaction();
                SMSHomeActivity.fragmentTransaction.replace(R.id.frame, fragment);
                SMSHomeActivity.fragmentTransaction.commit();
            }
        });
        (view.findViewById(R.id.outgoing_messages)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as the send button, aimed at the outgoing-messages list and its
                // drawer item.
                AllSmsSenderFragment fragment = new AllSmsSenderFragment();
                SMSHomeActivity.nvDrawer.setCheckedItem(R.id.all_msg);
                SMSHomeActivity.fragmentTransaction = SMSHomeActivity.fragmentManager.beginTransaction();
                SMSHomeActivity.fragmentTransaction.replace(R.id.frame, fragment);
                SMSHomeActivity.fragmentTransaction.commit();
            }
        });
        (view.findViewById(R.id.contact)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonsFragment fragment = new PersonsFragment();
                SMSHomeActivity.nvDrawer.setCheckedItem(R.id.contacts);
                SMSHomeActivity.fragmentTransaction = SMSHomeActivity.fragmentManager.beginTransaction();
                SMSHomeActivity.fragmentTransaction.replace(R.id.frame, fragment);
                SMSHomeActivity.fragmentTransaction.commit();
            }
        });
        (view.findViewById(R.id.group_request)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupFragment fragment = new GroupFragment();
                SMSHomeActivity.nvDrawer.setCheckedItem(R.id.groups);
                SMSHomeActivity.fragmentTransaction = SMSHomeActivity.fragmentManager.beginTransaction();
                SMSHomeActivity.fragmentTransaction.replace(R.id.frame, fragment);
                SMSHomeActivity.fragmentTransaction.commit();
            }
        });
        (view.findViewById(R.id.Balance_recharge_request)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargingFragment fragment = new ChargingFragment();
                SMSHomeActivity.nvDrawer.setCheckedItem(R.id.charging);
                SMSHomeActivity.fragmentTransaction = SMSHomeActivity.fragmentManager.beginTransaction();
                SMSHomeActivity.fragmentTransaction.replace(R.id.frame, fragment);
                SMSHomeActivity.fragmentTransaction.commit();
            }
        });
        return view ;
    }
}
