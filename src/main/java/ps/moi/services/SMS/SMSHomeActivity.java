/*
 * Sets up the SMS section's screen. It installs the Calligraphy font interceptor, inflates the
 * layout and stores the title view, drawer menu and fragment manager in statics. It then hides
 * each drawer entry whose key is missing from the stored permission string and routes drawer picks
 * to fresh fragments in R.id.frame. Home_fragment is placed only on a fresh start. Back closes an
 * open drawer before it leaves the activity.
 */
package ps.moi.services.SMS;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ps.moi.services.R;
import ps.moi.services.Rest.permissions;
import ps.moi.services.SMS.Fragments.AllSmsSenderFragment;
import ps.moi.services.SMS.Fragments.ChargingFragment;
import ps.moi.services.SMS.Fragments.GroupFragment;
import ps.moi.services.SMS.Fragments.Home_fragment;
import ps.moi.services.SMS.Fragments.PersonsFragment;
import ps.moi.services.SMS.Fragments.RequestChargingFragment;
import ps.moi.services.SMS.Fragments.SendSmsFragment;

/**
 * The SMS section (home tile b_Sms). Its screens are fragments swapped in R.id.frame: Home_fragment
 * first, then the one picked from a home shortcut or from the drawer. The fragments reach the title,
 * the drawer and the fragment manager through the statics below, so they are set before the first
 * fragment is shown.
 */
public class SMSHomeActivity extends AppCompatActivity {
    /**
     * Reassigned in every onCreate, so after the activity is recreated it points at the new
     * activity's view rather than the old one.
     */
    public static TextView titleText;
    public static NavigationView nvDrawer;
    public static FragmentManager fragmentManager;
    /**
     * Holds only the most recent transaction; each use below starts a new one with
     * beginTransaction before replacing and committing.
     */
    public static FragmentTransaction fragmentTransaction;
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so the layout is inflated through the interceptor;
        // attachBaseContext supplies the wrapped context the interceptor works through.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_sms_home);

        titleText = findViewById(R.id.txt_title);
        drawer = findViewById(R.id.drawer_layout);
        nvDrawer = findViewById(R.id.nvView);
        // Set before the drawer listener and the first transaction below, which both use it.
        fragmentManager = getSupportFragmentManager();

        findViewById(R.id.arrow).setOnClickListener(v -> finish());
        findViewById(R.id.menu).setOnClickListener(v -> drawer.openDrawer(GravityCompat.START));

        // Each drawer item is shown under the permission of its home shortcut; approving charge
        // requests goes with the charging permission.
        String Permissions = getSharedPreferences("moi", Context.MODE_PRIVATE).getString("Permissions", "").toLowerCase();
        // The stored string defaults to empty when nothing was saved, and each check is a plain
        // substring search of the lower-cased string.
        Menu menu = nvDrawer.getMenu();
        menu.findItem(R.id.send_msg).setVisible(Permissions.contains(permissions.SMS_send_sms));
        menu.findItem(R.id.all_msg).setVisible(Permissions.contains(permissions.SMS_sended_sms));
        menu.findItem(R.id.contacts).setVisible(Permissions.contains(permissions.SMS_names));
        menu.findItem(R.id.groups).setVisible(Permissions.contains(permissions.SMS_groups));
        menu.findItem(R.id.charging).setVisible(Permissions.contains(permissions.SMS_charging));
        menu.findItem(R.id.request_charging).setVisible(Permissions.contains(permissions.SMS_charging));

        // Each pick builds a new fragment instance; an id outside the six cases returns false, so
        // the item is not marked as selected and nothing is swapped.
        nvDrawer.setNavigationItemSelectedListener(item -> {
            Fragment fragment;
            switch (item.getItemId()) {
                case R.id.send_msg:
                    fragment = new SendSmsFragment();
                    break;
                case R.id.all_msg:
                    fragment = new AllSmsSenderFragment();
                    break;
                case R.id.contacts:
                    fragment = new PersonsFragment();
                    break;
                case R.id.groups:
                    fragment = new GroupFragment();
                    break;
                case R.id.charging:
                    fragment = new ChargingFragment();
                    break;
                case R.id.request_charging:
                    fragment = new RequestChargingFragment();
                    break;
                default:
                    return false;
            }
            // Highlights the picked entry so the drawer shows which screen is open the next time
            // it slides out.
            nvDrawer.setCheckedItem(item.getItemId());
            fragmentTransaction = fragmentManager.beginTransaction();
            // replace with no addToBackStack, so Back from a drawer screen leaves the activity
            // instead of returning to the previous fragment.
            fragmentTransaction.replace(R.id.frame, fragment);
            fragmentTransaction.commit();
            drawer.closeDrawer(GravityCompat.START);
            return true;
        });

        // On recreation the fragment manager restores the fragment that was showing, and replacing
        // it here would reset the user to the home screen.
        if (savedInstanceState == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame, new Home_fragment());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first Back press; only a closed drawer lets Back finish the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The ViewPump wrapper is what lets the interceptor installed in onCreate apply its font
        // to inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
