/*
 * Builds the signed-in user's home screen: it inflates the layout, reads the permission string and
 * user type from the "moi" shared preferences, and hides the service tiles whose permission key is
 * absent. Each remaining tile either replaces the content of R.id.frame with a service fragment,
 * marking the matching drawer item in MainActivity, or starts a separate activity. An ID-number
 * box accepts exactly nine characters and, from the keyboard's search action or the search button,
 * opens ResultListSearchCitizen with the number. The static view field lets the static quta()
 * fetch the user's query quota and show it on a seek bar that cannot be dragged. onCreateView
 * assigns that field before calling quta(), and onDestroyView clears it again.
 */
package ps.moi.services.User;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.Arab48.Arab48Activity;
import ps.moi.services.Car.carFragment;
import ps.moi.services.Citizen.ResultListSearchCitizen;
import ps.moi.services.Citizen.citizenFragment;
import ps.moi.services.Delegates.DelegatesHomeFragment;
import ps.moi.services.Facilities.FacilityFragment;
import ps.moi.services.Fishermen.FishermenSearchFragment;
import ps.moi.services.Foreigners.ForeignersFragment;
import ps.moi.services.InsuranceInfo.InsuranceInfoActivity;
import ps.moi.services.LostId.LostIdAppSearchFragment;
import ps.moi.services.MainActivity;
import ps.moi.services.Models.QueryQuotamodel;
import ps.moi.services.NGO.NGoFragment;
import ps.moi.services.NejemPAL.NejemFragment;
import ps.moi.services.NgoApp.NgoAppsActivity;
import ps.moi.services.PrisonPolice.PrisonsPoliceActivity;
import ps.moi.services.Prisons.PrisonsActivity;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.SMS.SMSHomeActivity;
import ps.moi.services.StaffException.StaffFragment;
import ps.moi.services.Support.SupportMainActivity;
import ps.moi.services.Ticket.TravelTicketFragment;
import ps.moi.services.Wanted.Almabahith.ShowAllWantedMabahithFragment;
import ps.moi.services.Wanted.Mukafha.ShowAllWantedFragment;
import ps.moi.services.WorkerPermits.WorkerPermitsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class homeFragment extends Fragment {

    EditText id_num_search;
    /**
     * Kept up to date by the text watcher below. It is true only while the box holds exactly nine
     * characters, and it gates both search triggers and Search().
     */
    boolean IDNoIsTrue = false;

    /**
     * Tiles that act as buttons. They are bound in onCreateView, which also hides them by
     * permission and attaches their click handlers.
     */
    LinearLayout b1_citizen, b2_car, b5_staff, b_InsuranceInfo, b_ngo, b_nejem, b_wanted_mukafaha, b_wanted_mabahith,
            b_ticket, b_facility, b_support, b_Sms, b_fishermen, b_Foreigners, b_arab48, b_ngo_app, b_prisons, b_lose,
            b_workerpermits, b_users, b_prisons_police;
    /**
     * Static so that the static quta() and its network callback can reach the views. onCreateView
     * replaces it on every call, so it always refers to the most recently inflated layout, and
     * onDestroyView clears it when that layout is destroyed.
     */
    public static View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Installs the process-wide font interceptor so that inflated text views default to
        // fonts/Regular.ttf. This runs again on every onCreateView, before the layout is inflated.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // This assignment must come before quta() further down, because quta() reads every view it
        // needs from this static field. Swapping the order would dereference a null or stale
        // layout.
        view = inflater.inflate(R.layout.fragment_home, container, false);



        // Updates the host through MainActivity's static fields. The notification icon hidden here
        // is made visible again only by the Nejem tile's handler.
        MainActivity.titleText.setText(getResources().getString(R.string.app_name));
        MainActivity.Mactivity.findViewById(R.id.notifcation).setVisibility(View.GONE);
        TextView UserName = view.findViewById(R.id.text);
        quta();
        // Both values default to an empty string when the key is missing. An empty permission
        // string then hides every tile that has a permission check.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        String perm = sharedPreferences.getString("Permissions", "");
        String UserType = sharedPreferences.getString("USER_TYPE", "");
        UserName.setText("" + UserType);

        id_num_search = (EditText) view.findViewById(R.id.id_num_search);
        id_num_search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only the length is tested. An empty box clears the error without accepting the
            // input. "123456789" (nine characters) clears the error and sets the flag. "12345678"
            // (eight characters) shows the invalid-ID error and clears the flag.
            public void afterTextChanged(Editable s) {

                if (id_num_search.getText().length() == 0) {
                    id_num_search.setError(null);
                    IDNoIsTrue = false;
                } else if (id_num_search.getText().length() == 9) {
                    id_num_search.setError(null);
                    IDNoIsTrue = true;
                } else if (id_num_search.getText().toString().equals("")) {
                    id_num_search.setError("أدخل رقم الهوية");
                    IDNoIsTrue = false;
                } else {
                    id_num_search.setError("رقم الهوية غير صحيح");
                    IDNoIsTrue = false;
                }
            }
        });
        // Returning true consumes the search action whether or not the ID is accepted. Any other
        // action returns false, so the default editor handling still runs.
        id_num_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (IDNoIsTrue == true) {
                    Search();
                } else {
                    Toast.makeText(getContext(), "تأكد من ادخال رقم الهوية بشكل صحيح", Toast.LENGTH_LONG).show();
                }
                return true;
            }
            return false;
        });

        // Same gate as the keyboard search action. Search() checks the flag once more before
        // launching.
        view.findViewById(R.id.search_btn).setOnClickListener(v -> {
            if (IDNoIsTrue == true) {
                Search();
            } else {
                Toast.makeText(getContext(), "تأكد من ادخال رقم الهوية بشكل صحيح", Toast.LENGTH_LONG).show();
            }
        });

        b1_citizen = view.findViewById(R.id.b1_citizen);
        b2_car = view.findViewById(R.id.b2_car);
        b5_staff = view.findViewById(R.id.b5_staff);
        b_InsuranceInfo = view.findViewById(R.id.b_InsuranceInfo);
        b_ngo = view.findViewById(R.id.b_ngo);
        b_nejem = view.findViewById(R.id.b_nejem);
        b_ticket = view.findViewById(R.id.b_ticket);
        b_facility = view.findViewById(R.id.b_facility);
        // The resource id is spelled R.id.b_Support, unlike the field name.
        b_support = view.findViewById(R.id.b_Support);
        b_Sms = view.findViewById(R.id.b_Sms);
        b_fishermen = view.findViewById(R.id.b_fishermen);
        b_Foreigners = view.findViewById(R.id.b_Foreigners);
        b_arab48 = view.findViewById(R.id.b_arab48);
        b_ngo_app = view.findViewById(R.id.b_ngo_app);
        b_prisons = view.findViewById(R.id.b_prisons);
        b_prisons_police = view.findViewById(R.id.b_prisons_police);
        b_lose = view.findViewById(R.id.b_lose);
        b_workerpermits = view.findViewById(R.id.b_workerpermits);

        b_wanted_mukafaha = view.findViewById(R.id.b_wanted_mukafaha);
        b_wanted_mabahith = view.findViewById(R.id.b_wanted_mabahith);
        b_users = view.findViewById(R.id.b_users);

        // Every fragment tile follows this pattern: mark its drawer item, replace R.id.frame, and
        // add the transaction to the back stack so that Back returns to this home screen.
        b_wanted_mukafaha.setOnClickListener(v -> {
            ShowAllWantedFragment checkCarFragment = new ShowAllWantedFragment();
            MainActivity.nvDrawer.setCheckedItem(R.id.wanted_mukafaha);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, checkCarFragment);
            transaction.addToBackStack(null);

            transaction.commit();


        });

        b_wanted_mabahith.setOnClickListener(v -> {
            ShowAllWantedMabahithFragment checkCarFragment = new ShowAllWantedMabahithFragment();
            MainActivity.nvDrawer.setCheckedItem(R.id.wanted_mabahith);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, checkCarFragment);
            transaction.addToBackStack(null);

            transaction.commit();
        });

        b_users.setOnClickListener(v -> {
            DelegatesHomeFragment checkCarFragment = new DelegatesHomeFragment();
            MainActivity.nvDrawer.setCheckedItem(R.id.users);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, checkCarFragment);
            transaction.addToBackStack(null);

            transaction.commit();
        });

        // perm is lower-cased and then searched for each key as a substring, so a key containing
        // upper-case letters can never match. A key that is part of a longer entry also matches:
        // the key "abc" matches a string holding "xabc".
        if (!perm.toLowerCase().contains(permissions.UsersPerm)) {
            b_users.setVisibility(View.GONE);
        }

        if (!perm.toLowerCase().contains(permissions.wanted_mukafaha)) {
            b_wanted_mukafaha.setVisibility(View.GONE);
        }

        if (!perm.toLowerCase().contains(permissions.wanted_mabahith)) {
            b_wanted_mabahith.setVisibility(View.GONE);
        }

        // Only the citizen tile is hidden here. The ID search box and its button stay usable
        // without this permission.
        if (!perm.toLowerCase().contains(permissions.Identity)) {
            b1_citizen.setVisibility(View.GONE);
            id_num_search.setFocusable(true);
        }

        if (!perm.toLowerCase().contains(permissions.Traffic)) {
            b2_car.setVisibility(View.GONE);
        }
        if (!perm.toLowerCase().contains(permissions.Workerpermits)) {
            b_workerpermits.setVisibility(View.GONE);
        }

        // The staff tile needs both keys. If either key is missing, the tile is hidden.
        if (!perm.toLowerCase().contains(permissions.AddStaff) || !perm.toLowerCase().contains(permissions.ShowStaff)) {
            b5_staff.setVisibility(View.GONE);
        }
        if (!perm.toLowerCase().contains(permissions.Foreign)) {
            b_Foreigners.setVisibility(View.GONE);
        }
        if (!perm.toLowerCase().contains(permissions.Arab48)) {
            b_arab48.setVisibility(View.GONE);
        }
        if (!perm.toLowerCase().contains(permissions.Ngo_app)) {
            b_ngo_app.setVisibility(View.GONE);
        }
        if (!perm.toLowerCase().contains(permissions.Prisons)) {
            b_prisons.setVisibility(View.GONE);
        }
        if (!perm.toLowerCase().contains(permissions.PrisonsPolice)) {
            b_prisons_police.setVisibility(View.GONE);
        }

        if (!perm.toLowerCase().contains(permissions.InsuranceInfo)) {
            b_InsuranceInfo.setVisibility(View.GONE);
        }

        if (!perm.toLowerCase().contains(permissions.Assoc)) {
            b_ngo.setVisibility(View.GONE);
        }
        // Here the test is reversed. Either Nejem key on its own keeps the tile visible, and the
        // tile is hidden only when both keys are absent.
        if (!perm.toLowerCase().contains(permissions.Nejem_pal) && !perm.toLowerCase().contains(permissions.Nejem_pal_Show_wanteds)) {
            b_nejem.setVisibility(View.GONE);
        }
        if (!perm.toLowerCase().contains(permissions.FACILITIES)) {
            b_facility.setVisibility(View.GONE);
        }
        if (!perm.toLowerCase().contains(permissions.TicketTravelHome)) {
            b_ticket.setVisibility(View.GONE);
        }
        if (!perm.toLowerCase().contains(permissions.SMS_sms)) {
            b_Sms.setVisibility(View.GONE);
        }
        if (!perm.toLowerCase().contains(permissions.FisherMen)) {
            b_fishermen.setVisibility(View.GONE);
        }
        if (!perm.toLowerCase().contains(permissions.LostIdApp)) {
            b_lose.setVisibility(View.GONE);
        }


        // Click handlers are attached even to tiles hidden above. A view set to GONE receives no
        // clicks, so those handlers stay idle.
        b1_citizen.setOnClickListener(v -> {
            citizenFragment checkCarFragment = new citizenFragment();
            MainActivity.nvDrawer.setCheckedItem(R.id.citezin);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, checkCarFragment);
            transaction.addToBackStack(null);

            transaction.commit();


        });

        b2_car.setOnClickListener(v -> {

            carFragment MovesfCarFragment = new carFragment();
            MainActivity.nvDrawer.setCheckedItem(R.id.move_car);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, MovesfCarFragment);
            transaction.addToBackStack(null);

            transaction.commit();


        });

        b_facility.setOnClickListener(v -> {

            FacilityFragment MovesfCarFragment = new FacilityFragment();
            MainActivity.nvDrawer.setCheckedItem(R.id.facility);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, MovesfCarFragment);
            transaction.addToBackStack(null);

            transaction.commit();


        });

        b_prisons.setOnClickListener(v -> {

            // FLAG_ACTIVITY_CLEAR_TOP means that if a PrisonsActivity is already in the task, the
            // activities above it are finished and that instance is reused rather than stacked
            // again. The Arab48, NGO-app and support tiles start their activities without this
            // flag.
            Intent intent = new Intent(getContext(), PrisonsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        });

        b_prisons_police.setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), PrisonsPoliceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        });

        b_InsuranceInfo.setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), InsuranceInfoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        });

        b_Sms.setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), SMSHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        });

        b_workerpermits.setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), WorkerPermitsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        });

        b_Foreigners.setOnClickListener(v -> {

            ForeignersFragment MovesfCarFragment = new ForeignersFragment();
            MainActivity.nvDrawer.setCheckedItem(R.id.foreigners);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, MovesfCarFragment);
            transaction.addToBackStack(null);

            transaction.commit();

        });

        b_arab48.setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), Arab48Activity.class);
            startActivity(intent);

        });

        b_ngo_app.setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), NgoAppsActivity.class);
            startActivity(intent);

        });

        b5_staff.setOnClickListener(v -> {

            StaffFragment MovesfCarFragment = new StaffFragment();
            MainActivity.nvDrawer.setCheckedItem(R.id.staff);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, MovesfCarFragment);
            transaction.addToBackStack(null);

            transaction.commit();


        });

        b_ngo.setOnClickListener(v -> {

            NGoFragment MovesfCarFragment = new NGoFragment();
            MainActivity.nvDrawer.setCheckedItem(R.id.ngo_query);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, MovesfCarFragment);
            transaction.addToBackStack(null);

            transaction.commit();


        });


        b_fishermen.setOnClickListener(v -> {

            FishermenSearchFragment fishermenSearchFragment = new FishermenSearchFragment();
            MainActivity.nvDrawer.setCheckedItem(R.id.fishermen_b);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, fishermenSearchFragment);
            transaction.addToBackStack(null);

            transaction.commit();


        });


        b_nejem.setOnClickListener(v -> {

            // Undoes the hiding done at the top of onCreateView before Nejem's fragment takes over
            // the frame.
            MainActivity.Mactivity.findViewById(R.id.notifcation).setVisibility(View.VISIBLE);

            NejemFragment checkCarFragment = new NejemFragment();
            MainActivity.nvDrawer.setCheckedItem(R.id.nejem);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, checkCarFragment);
            transaction.addToBackStack(null);

            transaction.commit();


        });

        b_lose.setOnClickListener(v -> {

            LostIdAppSearchFragment checkCarFragment = new LostIdAppSearchFragment();
            MainActivity.nvDrawer.setCheckedItem(R.id.id_lose);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, checkCarFragment);
            transaction.addToBackStack(null);

            transaction.commit();


        });

        b_ticket.setOnClickListener(v -> {

            TravelTicketFragment travelTicketFragment = new TravelTicketFragment();
            MainActivity.nvDrawer.setCheckedItem(R.id.ticket_travel);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, travelTicketFragment);
            transaction.addToBackStack(null);

            transaction.commit();


        });

        // The support tile has no permission check here, so in this code it is never hidden.
        b_support.setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), SupportMainActivity.class);
            startActivity(intent);


        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // getView() is this instance's layout. The static field is cleared only if it still points
        // to that layout, so a layout inflated since by another instance is left in place for
        // quta().
        if (view == getView()) {
            view = null;
        }
        super.onDestroyView();
    }


    /**
     * Checks the flag again, since this method is public. The keyboard is hidden through the
     * static view's window token only when something has focus. The raw text of the box is passed
     * as the "Idno" extra.
     */
    public void Search() {
        if (IDNoIsTrue) {
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Intent intent = new Intent(getContext(), ResultListSearchCitizen.class);
            intent.putExtra("Idno", id_num_search.getText().toString());
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "أدخل رقم الهوية بشكل صحيح", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Requires the static view to be non-null, so it is safe to call only while a home layout is
     * alive. onCreateView meets this by calling it after inflation. The views are copied into
     * locals so the callback fills the layout that existed when the request started, even if the
     * static field is later replaced or cleared.
     */
    public static void quta() {
        View root = view;
        TextView numberQ = view.findViewById(R.id.numberQ);
        TextView numberT = view.findViewById(R.id.numberT);
        SeekBar seekBar = view.findViewById(R.id.seekBar);
        Context context = view.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");

        // Sends the stored token, or an empty string if none is stored. enqueue runs the request
        // off the calling thread, and Retrofit on Android delivers the callback on the main
        // thread, where the views below are touched.
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<QueryQuotamodel> call = apiInterface.Quota(token);
        call.enqueue(new Callback<QueryQuotamodel>() {
            @Override
            public void onResponse(Call<QueryQuotamodel> call, Response<QueryQuotamodel> response) {

                // A non-successful HTTP response leaves the quota panel as it is and changes
                // nothing.
                if (response.isSuccessful()) {
                    try {
                        // The panel is made visible before the values are filled in. If a later
                        // step throws, the catch below hides it again.
                        root.findViewById(R.id.quta).setVisibility(View.VISIBLE);

                        // The remaining quota arrives as text and is parsed for the bar, while the
                        // total is an int used directly as the bar's maximum. For example, a
                        // remaining value of "3" and a total of 10 display 3 and 10, with the bar
                        // at 3 out of 10.
                        numberQ.setText(""+response.body().getRemainQuota());
                        numberT.setText(""+response.body().getTotalCurrentQuota());
                        seekBar.setMax(response.body().getTotalCurrentQuota());
                        // A remaining value that is not numeric throws NumberFormatException, and
                        // the catch below hides the panel. A null body fails the same way.
                        seekBar.setProgress(Integer.parseInt(response.body().getRemainQuota()));

                        // The quota bar is display-only: user drags snap back to the original progress
                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            // The bar's position when the user starts touching it, restored on
                            // every user-driven change.
                            int originalProgress;

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                                originalProgress = seekBar.getProgress();
                            }

                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress,
                                                          boolean fromUser) {

                                // Only user input is reverted. The setProgress call inside this
                                // branch reports fromUser as false, so it does not trigger itself
                                // again in a loop.
                                if (fromUser) {
                                    seekBar.setProgress(originalProgress);
                                }


                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });

                        // Removes any touch listener, so touches reach the seek bar normally and
                        // are then undone by the change listener above.
                        seekBar.setOnTouchListener(null);


                    } catch (Exception e) {
                        root.findViewById(R.id.quta).setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<QueryQuotamodel> call, Throwable t) {

                // A network failure is only printed to standard output. The panel keeps its
                // current visibility, and no retry is made.
                System.out.println("" + t);

            }
        });
    }
}
