/*
 * Hosts every signed-in screen in R.id.frame under a toolbar and a navigation drawer. onCreate
 * assigns the static fields that fragments use before it commits the home fragment. It then hides
 * drawer items by the stored permission string and asks for law approval until that has been
 * given. Drawer picks replace the frame and push a back stack entry, and the back-stack listener
 * re-checks home when the stack empties. The law approval and logout each make one network call
 * that shares a single progress dialog. Logout, and a 401 from the approval call, go through
 * toLogin, which removes the token and restarts the task at LoginActivity.
 */
package ps.moi.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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

import org.json.JSONObject;

import ps.moi.services.Car.Motorcycle_search;
import ps.moi.services.Car.SearchCarFragment;
import ps.moi.services.Car.Search_Traffic_Car;
import ps.moi.services.Car.carFragment;
import ps.moi.services.Car.car_advance_search;
import ps.moi.services.Car.information_driver;
import ps.moi.services.Citizen.citizenFragment;
import ps.moi.services.Delegates.DelegatesHomeFragment;
import ps.moi.services.Delegates.change_password_delegate;
import ps.moi.services.Facilities.FacilityFragment;
import ps.moi.services.Fishermen.FishermenSearchFragment;
import ps.moi.services.Foreigners.AllCrossMovesSearchFragment;
import ps.moi.services.Foreigners.ForeignersFragment;
import ps.moi.services.Foreigners.Result_VisitorsViolators_Activity;
import ps.moi.services.Foreigners.SecReplyFragment;
import ps.moi.services.Foreigners.VisitorAppDoneFragment;
import ps.moi.services.Foreigners.Visitors.VisitorsFragment;
import ps.moi.services.Foreigners.VisitorsInsideFragment;
import ps.moi.services.LostId.LostIdAppSearchFragment;
import ps.moi.services.Models.ResultModel;
import ps.moi.services.NGO.NGoFragment;
import ps.moi.services.NejemPAL.NejemFragment;
import ps.moi.services.NejemPAL.NotificationActivity;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.StaffException.Add_staff_fragment;
import ps.moi.services.StaffException.StaffFragment;
import ps.moi.services.StaffException.show_staff_fragment;
import ps.moi.services.Support.Model.StatusModel;
import ps.moi.services.Ticket.TravelTicketFragment;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.User.homeFragment;
import ps.moi.services.Wanted.Almabahith.ShowAllWantedMabahithFragment;
import ps.moi.services.Wanted.Mukafha.ShowAllWantedFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in screen: a toolbar (title and the Nejem notification icon), the fragment container
 * R.id.frame that starts with the home screen, and the drawer. The drawer opens the same screens
 * as the home tiles and the tiles of the hub screens (cars, staff, foreigners), each hidden when
 * the tile is, plus the delegate's user accounts, the law approval and logout.
 *
 * The fragments reach this activity through the static fields: they set titleText, check their
 * drawer item on nvDrawer and show or hide the notification icon through Mactivity.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * These static fields are reassigned on each onCreate, so they point at the views of the
     * newest MainActivity.
     */
    public static TextView titleText;
    public static NavigationView nvDrawer;
    public static Activity Mactivity;

    DrawerLayout mDrawer;
    ProgressDialog dialog;
    /**
     * Read once in onCreate and used by ApprovalLaws and Logout.
     */
    String Token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font interceptor is set before setContentView so that this layout's inflation
        // already uses it. attachBaseContext wraps the context for the same purpose.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_main_drawer);
        // Assigned before any fragment is created, so fragments can reach this activity through
        // it.
        Mactivity = this;

        SharedPreferences sharedPreferences = getSharedPreferences("moi", MODE_PRIVATE);
        Token = sharedPreferences.getString("token", "");

        // One dialog is shared by the approval and logout calls. onDestroy dismisses it.
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري الارسال . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so that toolbar_title alone shows the screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleText = findViewById(R.id.toolbar_title);
        titleText.setText(getResources().getString(R.string.app_name));

        mDrawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();

        nvDrawer = findViewById(R.id.nvView);
        nvDrawer.setNavigationItemSelectedListener(this);
        // Header view 0 is the drawer's first header, which holds the user's name.
        TextView nav_user_name = nvDrawer.getHeaderView(0).findViewById(R.id.nav_user_name);
        nav_user_name.setText(sharedPreferences.getString("FullName", ""));
        // Runs after nvDrawer is assigned, because setupDrawerItems reads its menu.
        setupDrawerItems(sharedPreferences);

        // The icon is shown by the Nejem screen (and hidden again by home); it opens the Nejem
        // notifications.
        findViewById(R.id.notifcation).setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, NotificationActivity.class)));

        // Back to home (the back stack emptied) checks the home item again.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                nvDrawer.setCheckedItem(R.id.nav_home);
            }
        });

        // This runs only on a fresh start. After recreation the FragmentManager restores the
        // screen that was shown, and replacing it would return to home.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame, new homeFragment())
                    .commit();
            nvDrawer.setCheckedItem(R.id.nav_home);
        }

        // The approval dialog appears on every start until IsAgreedLaw is stored as "1".
        if (!"1".equals(sharedPreferences.getString("IsAgreedLaw", ""))) {
            showApprovalLawDialog();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Hides each drawer item whose screen the user can't reach from the tiles: the same permission
     * tests as homeFragment, and for the items of a hub screen also those of carFragment,
     * StaffFragment and ForeignersFragment.
     */
    private void setupDrawerItems(SharedPreferences sharedPreferences) {
        // The permission string is lower-cased once. Each test below is a substring search, so a
        // key also matches when it appears inside a longer one.
        String perm = sharedPreferences.getString("Permissions", "").toLowerCase();
        Menu menu = nvDrawer.getMenu();

        boolean car = perm.contains(permissions.Traffic);
        // Both staff keys are needed, and the hub and its sub-items share this one result.
        boolean staff = perm.contains(permissions.AddStaff) && perm.contains(permissions.ShowStaff);
        boolean foreign = perm.contains(permissions.Foreign);

        menu.findItem(R.id.citezin).setVisible(perm.contains(permissions.Identity));
        menu.findItem(R.id.move_car).setVisible(car);
        // Each car sub-item also needs Traffic. For example, search_car_per without Traffic keeps
        // search_car hidden.
        menu.findItem(R.id.driver_info).setVisible(car && perm.contains(permissions.information_driver_per));
        menu.findItem(R.id.search_car).setVisible(car && perm.contains(permissions.search_car_per));
        menu.findItem(R.id.search_cars).setVisible(car && perm.contains(permissions.search_cars_per));
        menu.findItem(R.id.search_motorcycle).setVisible(car && perm.contains(permissions.motocycle));
        menu.findItem(R.id.traffic_cars).setVisible(car);
        menu.findItem(R.id.menu_car).setVisible(car);

        menu.findItem(R.id.staff).setVisible(staff);
        menu.findItem(R.id.staff_emp).setVisible(staff);
        menu.findItem(R.id.staff_query).setVisible(staff);
        menu.findItem(R.id.menu_staff).setVisible(staff);

        menu.findItem(R.id.foreigners).setVisible(foreign);
        // Each foreigners sub-item also needs Foreign, as well as its own key.
        menu.findItem(R.id.visitor_query).setVisible(foreign && perm.contains(permissions.Visitor_Inquiry));
        menu.findItem(R.id.visitor_inside_query).setVisible(foreign && perm.contains(permissions.Foreigners_inside));
        menu.findItem(R.id.visitor_SecReply).setVisible(foreign && perm.contains(permissions.Security_notes));
        menu.findItem(R.id.visitorsViolators).setVisible(foreign && perm.contains(permissions.Violators_period));
        menu.findItem(R.id.visitorsAllCrossMoves).setVisible(foreign && perm.contains(permissions.Crossing_movements));
        menu.findItem(R.id.visitorsAppDone).setVisible(foreign && perm.contains(permissions.Visitor_App_Done));
        menu.findItem(R.id.menu_foreigners).setVisible(foreign);

        menu.findItem(R.id.ngo_query).setVisible(perm.contains(permissions.Assoc));
        // Either Nejem key is enough to show the item.
        menu.findItem(R.id.nejem).setVisible(perm.contains(permissions.Nejem_pal) || perm.contains(permissions.Nejem_pal_Show_wanteds));
        menu.findItem(R.id.wanted_mukafaha).setVisible(perm.contains(permissions.wanted_mukafaha));
        menu.findItem(R.id.wanted_mabahith).setVisible(perm.contains(permissions.wanted_mabahith));
        menu.findItem(R.id.ticket_travel).setVisible(perm.contains(permissions.TicketTravelHome));
        menu.findItem(R.id.facility).setVisible(perm.contains(permissions.FACILITIES));
        menu.findItem(R.id.fishermen_b).setVisible(perm.contains(permissions.FisherMen));
        menu.findItem(R.id.id_lose).setVisible(perm.contains(permissions.LostIdApp));
        menu.findItem(R.id.users).setVisible(perm.contains(permissions.UsersPerm));
        // change_password_delegate shows its password part with change_password and its
        // device-clearing part with empty: either one makes the screen useful.
        menu.findItem(R.id.change_password_delegate).setVisible(perm.contains(permissions.change_password) || perm.contains(permissions.empty));
        // Shown only until agreed. ApprovalLaws also hides it right after a success.
        menu.findItem(R.id.approval_laws).setVisible(!"1".equals(sharedPreferences.getString("IsAgreedLaw", "")));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes for every item, including those that return false.
        mDrawer.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            // Home is the screen under the whole back stack.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        } else if (id == R.id.approval_laws) {
            showApprovalLawDialog();
            // Returning false leaves the checked item on the screen being shown, because these
            // items open a dialog or an action, not a screen.
            return false;
        } else if (id == R.id.logout) {
            Logout();
            return false;
        }

        Fragment fragment;
        if (id == R.id.citezin) {
            fragment = new citizenFragment();
        } else if (id == R.id.move_car) {
            fragment = new carFragment();
        } else if (id == R.id.driver_info) {
            fragment = new information_driver();
        } else if (id == R.id.search_car) {
            fragment = new SearchCarFragment();
        } else if (id == R.id.search_cars) {
            fragment = new car_advance_search();
        } else if (id == R.id.search_motorcycle) {
            fragment = new Motorcycle_search();
        } else if (id == R.id.traffic_cars) {
            fragment = new Search_Traffic_Car();
        } else if (id == R.id.staff) {
            fragment = new StaffFragment();
        } else if (id == R.id.staff_emp) {
            fragment = new Add_staff_fragment();
        } else if (id == R.id.staff_query) {
            fragment = new show_staff_fragment();
        } else if (id == R.id.foreigners) {
            fragment = new ForeignersFragment();
        } else if (id == R.id.visitor_query) {
            fragment = new VisitorsFragment();
        } else if (id == R.id.visitor_inside_query) {
            fragment = new VisitorsInsideFragment();
        } else if (id == R.id.visitor_SecReply) {
            fragment = new SecReplyFragment();
        } else if (id == R.id.visitorsViolators) {
            fragment = new Result_VisitorsViolators_Activity();
        } else if (id == R.id.visitorsAllCrossMoves) {
            fragment = new AllCrossMovesSearchFragment();
        } else if (id == R.id.visitorsAppDone) {
            fragment = new VisitorAppDoneFragment();
        } else if (id == R.id.ngo_query) {
            fragment = new NGoFragment();
        } else if (id == R.id.nejem) {
            // The notification icon is shown before the Nejem screen opens. Home hides it again.
            findViewById(R.id.notifcation).setVisibility(View.VISIBLE);
            fragment = new NejemFragment();
        } else if (id == R.id.wanted_mukafaha) {
            fragment = new ShowAllWantedFragment();
        } else if (id == R.id.wanted_mabahith) {
            fragment = new ShowAllWantedMabahithFragment();
        } else if (id == R.id.ticket_travel) {
            fragment = new TravelTicketFragment();
        } else if (id == R.id.facility) {
            fragment = new FacilityFragment();
        } else if (id == R.id.fishermen_b) {
            fragment = new FishermenSearchFragment();
        } else if (id == R.id.id_lose) {
            fragment = new LostIdAppSearchFragment();
        } else if (id == R.id.users) {
            fragment = new DelegatesHomeFragment();
        } else if (id == R.id.change_password_delegate) {
            fragment = new change_password_delegate();
        } else {
            // An id with no screen changes nothing and is not checked.
            return false;
        }

        // As the tiles do: the screen replaces R.id.frame and goes on the back stack.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame, fragment);
        // Every pick pushes one entry. For example, three picks need three back presses to reach
        // home again.
        transaction.addToBackStack(null);
        transaction.commit();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, then pops one screen, and only with an empty stack
        // falls back to the default, which closes the activity.
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The law text the server sent at login (ApprovalLowText); agreeing tells the server
     * (ApprovalLaws, Status "1") and is remembered as IsAgreedLaw "1".
     */
    public void showApprovalLawDialog() {
        SharedPreferences sharedPreferences = getSharedPreferences("moi", MODE_PRIVATE);
        // If the user has already agreed, only a notice is shown, so the drawer item cannot send a
        // second agreement.
        if ("1".equals(sharedPreferences.getString("IsAgreedLaw", ""))) {
            Toast.makeText(this, "تمت الموافقة على القانون مسبقا", Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("الموافقة على القانون")
                .setMessage(sharedPreferences.getString("ApprovalLowText", ""))
                .setCancelable(false)
                .setPositiveButton("موافق", (d, which) -> {
                    // The progress dialog is shown before the call and dismissed in both
                    // callbacks.
                    dialog.show();
                    ApprovalLaws();
                })
                .setNegativeButton("غير موافق", (d, which) -> d.dismiss())
                .show();
    }

    public void ApprovalLaws() {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // "1" is sent as the agreement status, matching the value stored locally on success.
        Call<StatusModel> call = apiInterface.ApprovalLaws(Token, "application/x-www-form-urlencoded", "1");
        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    // IsAgreedLaw is stored only after the server accepts, so any failure lets the
                    // dialog return on the next start.
                    SharedPreferences.Editor editor = getSharedPreferences("moi", MODE_PRIVATE).edit();
                    editor.putString("IsAgreedLaw", "1");
                    editor.apply();
                    nvDrawer.getMenu().findItem(R.id.approval_laws).setVisible(false);
                    // Appending "" turns the body's message into text for the toast.
                    Toast.makeText(MainActivity.this, response.body().getMessage() + "", Toast.LENGTH_LONG).show();
                } else if (response.code() == 401) {
                    Toast.makeText(MainActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                    // A 401 goes through toLogin, which also removes the stored token.
                    toLogin();
                } else {
                    try {
                        // The server's Message is shown if the error body is JSON with that key.
                        // Otherwise the catch shows the generic connection text.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(MainActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(MainActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(MainActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Ends the session on the server, then forgets the token and returns to the login screen; the
     * token is forgotten even when the server can't be reached.
     */
    public void Logout() {
        dialog.show();
        // Uses the B_URL base and passes the path "auth/Logout" as an argument.
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<ResultModel> call = apiInterface.Logout(Token, "application/x-www-form-urlencoded", "auth/Logout");
        call.enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(Call<ResultModel> call, Response<ResultModel> response) {
                dialog.dismiss();
                // Any reply, including an error status, leads to the login screen.
                toLogin();
            }

            @Override
            public void onFailure(Call<ResultModel> call, Throwable t) {
                dialog.dismiss();
                toLogin();
            }
        });
    }

    private void toLogin() {
        SharedPreferences.Editor editor = getSharedPreferences("moi", MODE_PRIVATE).edit();
        // Only the token is removed. Permissions, FullName and IsAgreedLaw stay in the "moi"
        // preferences.
        editor.remove("token");
        editor.apply();
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task, so Back from login cannot return to
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
