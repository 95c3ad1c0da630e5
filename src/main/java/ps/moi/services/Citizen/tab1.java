/*
 * Shows one person's record in a tab of the host activity, keyed by the ID number passed in the
 * activity's intent extras. onCreateView reads the session token and permission string from the
 * "moi" shared preferences and binds the views. It then shows a spinner and enqueues several
 * independent Retrofit calls: the main details call, Covid status, vaccination, and the prisoner
 * checks that are gated by permissions. Their callbacks fill and reveal separate sections of one
 * shared layout in whatever order they return, and several of them may reveal the common security
 * card. The details callback alone dismisses the spinner, publishes the person's name, and may
 * send the user to login on a 401 or close the activity on any other failure.
 */
package ps.moi.services.Citizen;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Adapter.SliderAdapterExample;
import ps.moi.services.Adapter.Work.MobileAndPhoneAdapter;
import ps.moi.services.Models.CitizenModel.CitizenIDAPI;
import ps.moi.services.Models.CitizenModel.Covid_19ModelAPI;
import ps.moi.services.Models.CitizenModel.PoliceCheckPrisonerModelAPI;
import ps.moi.services.Models.CitizenModel.VaccinationCovid19ModelAPI;
import ps.moi.services.Models.HisPictuerModel;
import ps.moi.services.Models.PrisonerCenterModel;
import ps.moi.services.PrisonPolice.ResultPrisonsPoliceActivity;
import ps.moi.services.Prisons.ResultPrisonsActivity;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.helper.ImageViewerActivity;
import ps.moi.services.helper.PicassoTrustAll;
import ps.moi.services.helper.TouchImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every permission test in this class is a substring test of a constant against the lowercased
 * permission string, so a constant containing upper-case letters could never match.
 */
public class tab1 extends Fragment{
    SliderView sliderView;
    /**
     * Built by ImageDialog but shown only from the HistPicResult callback, and only when the
     * picture history has at least one item.
     */
    AlertDialog alertImage;
    View view;
    /**
     * Empty defaults, replaced in onCreateView by the stored session values and the intent's
     * "Idno" extra, and then used as the token and path segment of every request.
     */
    String IDno = "", Token = "", Permissions = "";
    private SliderAdapterExample adapter;
    private TextView name, id, relations, religion, city, gender, Date_of_birth
            , Date_of_death, mobile_num, pre_family, street, quarter, num_home, issues1, issues2, mother
            , date_of_death_moh, place_of_death_moh, m1_title, m2_title;
    LinearLayout MohDeathLayout;
    ImageView img_card, img, icon_stuats;
    LinearLayout cvId, mobile_numL;
    ProgressDialog dialog;
    /**
     * Copied from the details response and used to choose the red or yellow styling of the issue
     * counters and which of the two counter rows to show.
     */
    int has_issues = 0, is_requested = 0, count1 = 0, count2 = 0;
    public Bundle extras;
    CardView cardView, cvSecurity;
    LinearLayout date_death, statusL, good_behaviorL, TaffGovL,preFamily;
    TextView inform_title, msg_good;
    /**
     * Static, so it is shared by every instance of the tab and keeps the last loaded name until
     * another details response overwrites it.
     */
    public static String Name_cityzen = "";
    /**
     * Kept as fields so the details callback can test them for null and empty after reading them
     * from the response.
     */
    String deathDate = "",preFamilyName="";
    /**
     * Builds the view, wires the click handlers that need no data, and then starts the requests.
     * All requests are asynchronous, so each section stays in its layout default until its own
     * callback runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Configures ViewPump globally with a Calligraphy interceptor that applies the regular
        // font by default to views inflated through a ViewPump-wrapped context. This runs again
        // every time the view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_tab1, container, false);
        // Created before any request starts because both the details and the picture history
        // callbacks dismiss this same dialog. It is an indeterminate spinner that a touch outside
        // the dialog does not close.
        dialog = new ProgressDialog(getContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري تحميل البيانات . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        // If showing the dialog fails, the failure is ignored and loading continues without a
        // spinner.
        try {
            dialog.show();
        }catch (Exception e){}
        // If a key is missing, the value is an empty string: every permission check then fails and
        // the requests carry an empty token.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = sharedPreferences.getString("Permissions", "");
        Token = sharedPreferences.getString("token", "");
        extras = getActivity().getIntent().getExtras();
        // Without extras the ID stays empty and every request path ends in an empty segment.
        if (extras != null) {
            IDno = extras.getString("Idno");
        }
             cvId = view.findViewById(R.id.cvimg_card);
        try {
            // The photo archive button is visible only when the permission string contains the
            // PhotoArchive constant. Any exception from the lookup is ignored and leaves the
            // layout default in place.
            if (!Permissions.toLowerCase().contains(permissions.PhotoArchive)) {
                view.findViewById(R.id.imgs_archive).setVisibility(View.GONE);
                } else {
                view.findViewById(R.id.imgs_archive).setVisibility(View.VISIBLE);
            }
        }catch (Exception e){}

        // The name is read at click time, so a tap before the details response arrives passes an
        // empty name to the archive screen.
        view.findViewById(R.id.imgs_archive).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), oldImageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Idno", IDno);
            intent.putExtra("Name",""+ name.getText().toString());
            startActivity(intent);
        });
        cvSecurity = view.findViewById(R.id.cvSecurity);
        img_card = view.findViewById(R.id.img_card);
                img = view.findViewById(R.id.img_card1);
        id = view.findViewById(R.id.id_card);
                relations = view.findViewById(R.id.relations);
                religion = view.findViewById(R.id.religion);
                city = view.findViewById(R.id.city);
                gender = view.findViewById(R.id.gendar);
                Date_of_birth = view.findViewById(R.id.date_of_birth);
                Date_of_death = view.findViewById(R.id.date_of_death);
                mobile_num = view.findViewById(R.id.mobile_num);
        place_of_death_moh = view.findViewById(R.id.place_of_death_moh);
                date_of_death_moh = view.findViewById(R.id.date_of_death_moh);
                street = view.findViewById(R.id.street);
                quarter = view.findViewById(R.id.seq);
                num_home = view.findViewById(R.id.num_home);
                pre_family = view.findViewById(R.id.pre_family_name);
                cardView = view.findViewById(R.id.cvId);
                date_death = view.findViewById(R.id.DeathLayout);
                MohDeathLayout = view.findViewById(R.id.MohDeathLayout);
                preFamily = view.findViewById(R.id.perFamilyLayout);


        issues1 = view.findViewById(R.id.issues1);
                issues2 = view.findViewById(R.id.issues2);
                 mother = view.findViewById(R.id.mother);
                m1_title = view.findViewById(R.id.m1_title);
                m2_title = view.findViewById(R.id.m2_title);

                // A tap copies the displayed ID number to the clipboard as plain text and confirms
                // with a long toast.
                id.setOnClickListener(view -> {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", id.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(),"تم نسخ رقم الهوية الى الحافظة",Toast.LENGTH_LONG).show();

                });
                // Bound here, before any request is started, so the details callback can always
                // write into it.
                name = view.findViewById(R.id.name_stz);

                name.setOnClickListener(view -> {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", name.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(),"تم نسخ الاسم الى الحافظة",Toast.LENGTH_LONG).show();

                });
                statusL = view.findViewById(R.id.statusL);
           inform_title = view.findViewById(R.id.inform_title);
        icon_stuats = view.findViewById(R.id.icon_stuats);
         good_behaviorL = view.findViewById(R.id.good_behaviorL);
                msg_good = view.findViewById(R.id.msg_good);
                 TaffGovL = view.findViewById(R.id.TaffGovL);
        mobile_numL = view.findViewById(R.id.mobile_numL);
        // The order of these calls does not matter for the result: every call is enqueued and its
        // callback touches its own section. Only cvSecurity is shared, and any callback that finds
        // something to show may turn it on.
        Get_IDNO_Data();
        Covid_19();
        VaccinationCovid19();
        // The police prisoner check runs only with its own permission. CheckPrisoner runs with any
        // one of three permissions, and CheckPrisonerPolice with either of two, so one user may
        // trigger all three.
        if(Permissions.toLowerCase().contains(permissions.PoliceCheckPrisoner)){
            PoliceCheckPrisoner();
        }

        if(Permissions.toLowerCase().contains(permissions.PoliceCheckPrisoner)||
                Permissions.toLowerCase().contains(permissions.Prisons)||
                Permissions.toLowerCase().contains(permissions.PrisonsSearch)){

            CheckPrisoner();
        }
        if(Permissions.toLowerCase().contains(permissions.PrisonsPolice)||
                Permissions.toLowerCase().contains(permissions.PrisonsPoliceSearch)){

            CheckPrisonerPolice();
        }


        return view;
    }

    /**
     * Fetches the person's main record through a form-encoded call that carries the token, the
     * action name and the ID. The callback populates most of the layout, picks warning styles from
     * the issue and request counts, applies every permission-gated section, and finally dismisses
     * the spinner.
     */
    public  void Get_IDNO_Data() {

        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<CitizenIDAPI> call = apiInterface.CtznDetails(Token, "CtznDetails", "application/x-www-form-urlencoded", IDno);
        call.enqueue(new Callback<CitizenIDAPI>() {
            @Override
            public void onResponse(Call<CitizenIDAPI> call, Response<CitizenIDAPI> response) {
                if (response.isSuccessful()) {
                    try {
                        // Runs first on any successful response; any exception it throws is
                        // swallowed so the record is still displayed.
                        citizenFragment.quta();
                    }catch (Exception e){}
                    CitizenIDAPI.CitizenID  result = response.body().getResult();

                    try {
                        // Wrapped in try because getActivity() is null once the fragment is
                        // detached; in that case the name is not set and the code reaches the
                        // detached check below.
                        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/bold.ttf");
                        name.setTypeface(font);
                        name.setText(result.getCI_FULL_NAME());
                    }catch (Exception e){}

                    Name_cityzen =  ""+result.getCI_FULL_NAME();
                    // Everything after this point needs the activity, so a detached fragment only
                    // dismisses the spinner and stops.
                    if (getActivity() == null) {
                        try {
                            dialog.dismiss();
                        }catch (Exception e){}
                        return;
                    }
                    // Puts the name into the activity's intent under "Name", where any later
                    // reader of that intent can find it.
                    getActivity().getIntent().putExtra("Name", Name_cityzen);
                    try {
                        cardView.setVisibility(View.VISIBLE);
                    }catch (Exception s){}
                    id.setText(result.getID_NO());
                    relations.setText(result.getCI_PERSONALITY());
                    religion.setText(result.getCI_RELIGION());
                    city.setText(result.getCI_CITY());
                    gender.setText(result.getCI_SEX());
                    Date_of_birth.setText(result.getCI_BIRTH_DT());
                    pre_family.setText(result.getCI_PRV_FAMILY_ARB());
                    street.setText(result.getCI_STREET_ARB());
                    // The empty-string concatenation turns the value into text; passing an int
                    // straight to setText would be taken as a string resource ID and could throw.
                    quarter.setText(result.getCI_QUARTER()+"");
                    num_home.setText(""+result.getCI_HOUSE_NO());
                    // The security link moves the activity's ViewPager to the stored page number
                    // minus one; for example, a stored 3 selects page index 2.
                    if(result.isHasSecurityAgency()){
                        cvSecurity.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.SecurityL).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.SecurityL).setOnClickListener(view ->{
                            ViewPager pager =  (ViewPager) getActivity().findViewById(R.id.viewpager);
                            pager.setCurrentItem(result_search_card.number_secutrity - 1);

                        });
                    }
                    mother.setText(result.getCI_MOTHER_ARB());
                    deathDate = result.getCI_DEAD_DT();
                    // The death row is shown, with a toast, only for a non-null, non-empty date.
                    // Null and empty both hide the row, so hiding never depends on the layout
                    // default.
                    if(deathDate!=null){
                        if(!deathDate.equals("")){
                            Date_of_death.setText(result.getCI_DEAD_DT());
                            date_death.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(),"هذا الشخص متوفي",Toast.LENGTH_LONG).show();
                        }else{
                            date_death.setVisibility(View.GONE);
                        }
                    }else{
                        date_death.setVisibility(View.GONE);
                    }
                    // The second death block follows the same rule: null or empty hides it, and
                    // any other value fills both the date and the place.
                    if(result.getMohDeadDate()!=null){
                        if(!result.getMohDeadDate().equals("")){
                            date_of_death_moh.setText(""+result.getMohDeadDate());
                            place_of_death_moh.setText(""+result.getMohPlaceDate());

                            MohDeathLayout.setVisibility(View.VISIBLE);
                        }else{
                            MohDeathLayout.setVisibility(View.GONE);
                        }
                    }else{
                        MohDeathLayout.setVisibility(View.GONE);
                    }
                    preFamilyName = result.getCI_PRV_FAMILY_ARB();
                    // This row is only ever shown here, never hidden, so for a null or empty name
                    // it keeps whatever visibility the layout gives it.
                    if(preFamilyName != null && !preFamilyName.equals("")){
                        preFamily.setVisibility(View.VISIBLE);
                    }
                    // The counts are turned into strings for the same reason as the house number:
                    // setText(int) would look up a resource ID.
                    issues1.setText(result.getISSUES_COUNT_1()+"");
                    issues2.setText(result.getISSUES_COUNT_2()+"");
                    // The bold font is applied in try so that a detached fragment or a missing
                    // asset only skips the styling.
                    try {
                        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/bold.ttf");
                        issues1.setTypeface(font);
                        issues2.setTypeface(font);
                        m1_title.setTypeface(font);
                        m2_title.setTypeface(font);
                    }catch (Exception e){}

                    has_issues = result.getHAS_ISSUES();
                    is_requested = result.getIS_REQUESTED();
                    count1 = result.getISSUES_COUNT_1();
                    count2 = result.getISSUES_COUNT_2();
                    try{
                        // Any non-empty value is shown at once in an alert dialog. A null value
                        // throws inside the try and is ignored, as is any error from building the
                        // dialog.
                        if(!result.getIsPalStarWanted().equals(""))
                        {
                           displayAlertDialog(result.getIsPalStarWanted());
                        }
                    }catch (Exception f){}
                    // The two terms reduce to is_requested > 0 with has_issues at 0 or above. For
                    // example, has_issues 0 and is_requested 2 take this red branch; has_issues 3
                    // and is_requested 0 take the yellow branch; both at 0, or a negative
                    // has_issues, leave the default styling.
                    if ((has_issues == 0 && is_requested > 0)||(has_issues > 0 && is_requested >0)) {
                        issues1.setBackgroundResource(R.drawable.ringisuss);
                        issues1.setOnClickListener(view -> {
                            ViewPager pager =  (ViewPager) getActivity().findViewById(R.id.viewpager);
                            // A stored page number of 0 means there is no page to go to, so the
                            // tap does nothing; any other value n selects page index n - 1.
                            if(result_search_card.number_issus != 0)
                            pager.setCurrentItem(result_search_card.number_issus - 1);
                        });
                        issues2.setBackgroundResource(R.drawable.ringisuss);
                        issues2.setOnClickListener(view -> {
                            ViewPager pager =  (ViewPager) getActivity().findViewById(R.id.viewpager);
                            if(result_search_card.number_issus != 0)
                            pager.setCurrentItem(result_search_card.number_issus - 1);
                        });
                            issues2.setBackgroundResource(R.drawable.ringisuss);
                            m1_title.setTextColor(getResources().getColor(R.color.red_issus));
                            m2_title.setTextColor(getResources().getColor(R.color.red_issus));
                            // The wanted message is shown at once when the data loads, and the
                            // status icon is wired to show it again on each tap.
                            displayAlertDialog(result.getWANTED_MESSAGE());
                        icon_stuats.setBackgroundResource(R.drawable.alarm_red);
                        icon_stuats.setOnClickListener(view ->
                                displayAlertDialog(result.getWANTED_MESSAGE()));


                    }else if(has_issues > 0 && is_requested == 0) {
                        issues1.setOnClickListener(view ->{
                            ViewPager pager =  (ViewPager) getActivity().findViewById(R.id.viewpager);
                            if(result_search_card.number_issus != 0)
                            pager.setCurrentItem(result_search_card.number_issus - 1);
                        });
                        issues2.setOnClickListener(view ->{
                            ViewPager pager =  (ViewPager) getActivity().findViewById(R.id.viewpager);
                            if(result_search_card.number_issus != 0)
                            pager.setCurrentItem(result_search_card.number_issus - 1);
                        });
                        try {
                            issues1.setBackgroundResource(R.drawable.ringisuss2);
                            issues2.setBackgroundResource(R.drawable.ringisuss2);
                            m1_title.setTextColor(getResources().getColor(R.color.yallow_issus));
                            m2_title.setTextColor(getResources().getColor(R.color.yallow_issus));

                        } catch (Exception e) {}
                    }

                    // Each counter row appears only when its permission is present and its count
                    // is above zero. For example, count1 = 2 with only reviewsnumber1 shows the
                    // first row and the security card, but never the second row.
                    if(Permissions.toLowerCase().contains(permissions.reviewsnumber1)) {
                        if(count1 > 0){
                            cvSecurity.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.issues1L).setVisibility(View.VISIBLE);
                        }
                    }

                    if(Permissions.toLowerCase().contains(permissions.reviewsnumber2)) {
                        if(count2 > 0){
                            cvSecurity.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.issues2L).setVisibility(View.VISIBLE);

                        }
                    }


                    // Without the photo permission both the photo and its card are hidden. With
                    // it, an empty image string shows the avatar, and any other string is loaded
                    // by Picasso as a URL and opens the full-screen viewer on tap.
                    if(!Permissions.toLowerCase().contains(permissions.photo_city)) {
                        img_card.setVisibility(View.GONE);
                        cvId.setVisibility(View.GONE);
                    }else{
                        if(result.getImage().equals("")){
                            img_card.setBackgroundResource(R.drawable.avatar);
                        }else{
                            try {
                                PicassoTrustAll.getInstance(getContext()).load(result.getImage()).into(img_card);
                            }catch (Exception s){}
                            img_card.setOnClickListener(view ->
                                    ImageViewerActivity.start(getActivity(),result.getImage(), img_card));

                        }
                    }
                    // A status code of -1 counts as nothing to show. The branches are tried in
                    // order: both prevent permissions with both codes set give the combined
                    // two-colour message; otherwise prevent1 alone gives the red version;
                    // otherwise prevent2 alone gives the orange version. At most one branch runs.
                    if(Permissions.toLowerCase().contains(permissions.prevent1)&& result.getHasPrevent().getStatusCode() != -1 &&Permissions.toLowerCase().contains(permissions.prevent2)&& result.getHasPreventTarqb().getStatusCode() != -1){
                        cvSecurity.setVisibility(View.VISIBLE);
                        statusL.setVisibility(View.VISIBLE);
                        inform_title.setBackgroundResource(R.drawable.towcolor);

                        // The two messages are joined by a newline so that the title, the toast
                        // and the icon tap all show both lines together.
                        inform_title.setText(result.HasPrevent.getMessage() + "\n" + result.HasPreventTarqb.getMessage());
                         icon_stuats.setBackgroundResource(R.drawable.alarm_red);
                        Toast.makeText(getActivity(), result.HasPrevent.getMessage() + "\n" + result.HasPreventTarqb.getMessage(), Toast.LENGTH_LONG).show();
                        icon_stuats.setOnClickListener(view ->
                                Toast.makeText(getActivity(),result.HasPrevent.getMessage() + "\n" + result.HasPreventTarqb.getMessage(), Toast.LENGTH_LONG).show());
                    }else if( Permissions.toLowerCase().contains(permissions.prevent1) && result.getHasPrevent().getStatusCode() != -1){
                        statusL.setVisibility(View.VISIBLE);
                        cvSecurity.setVisibility(View.VISIBLE);
                        inform_title.setText("" + result.HasPrevent.getMessage());
                        inform_title.setBackgroundResource(R.drawable.ringisuss);
                         icon_stuats.setBackgroundResource(R.drawable.alarm_red);
                        Toast.makeText(getActivity(),result.HasPrevent.getMessage(), Toast.LENGTH_LONG).show();
                        icon_stuats.setOnClickListener(view ->
                                Toast.makeText(getActivity(),result.HasPrevent.getMessage(), Toast.LENGTH_LONG).show());



                    }else if(Permissions.toLowerCase().contains(permissions.prevent2)  &&  result.getHasPreventTarqb().getStatusCode() != -1){
                            statusL.setVisibility(View.VISIBLE);
                            inform_title.setBackgroundResource(R.drawable.ringisuss2);
                            cvSecurity.setVisibility(View.VISIBLE);
                            icon_stuats.setBackgroundResource(R.drawable.alarm_orange);
                            inform_title.setText("" + result.HasPreventTarqb.getMessage());
                            Toast.makeText(getActivity(),result.HasPreventTarqb.getMessage(), Toast.LENGTH_LONG).show();
                        icon_stuats.setOnClickListener(view ->
                                Toast.makeText(getActivity(),result.HasPreventTarqb.getMessage(), Toast.LENGTH_LONG).show());
                    }

                    try{
                        // If the good-conduct model is null, the exception hides the row again,
                        // even though it may already have been set visible.
                        if(Permissions.toLowerCase().contains(permissions.good_behavior)) {
                            good_behaviorL.setVisibility(View.VISIBLE);
                            cvSecurity.setVisibility(View.VISIBLE);
                            msg_good.setText("" + result.getIsCtznGoodCerModel().getMessage());
                        }
                    }catch (Exception e){
                        good_behaviorL.setVisibility(View.GONE);
                    }

                    try {
                        // Only the first entry of the list is shown, and a 0 is prefixed to its
                        // mobile value. A null list throws and hides the row.
                        if (Permissions.toLowerCase().contains(permissions.TraffGov) && result.getTaffGov().size() != 0) {
                            TaffGovL.setVisibility(View.VISIBLE);
                            TextView FAMILY_JOBS = view.findViewById(R.id.FAMILY_JOBS);
                            TextView MOBILE_NUM = view.findViewById(R.id.MOBILE_NUM);
                            FAMILY_JOBS.setText("مختار " + result.getTaffGov().get(0).getFAMILY_JOBS());
                            MOBILE_NUM.setText("0" + result.getTaffGov().get(0).getMOBILE_NUM());
                            // A tap copies the displayed number, including the added leading 0.
                            MOBILE_NUM.setOnClickListener(view -> {
                                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("text", MOBILE_NUM.getText());
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(getActivity(), "تم نسخ الرقم الى الحافظة", Toast.LENGTH_LONG).show();
                            });

                        }
                    }catch (Exception e){
                        TaffGovL.setVisibility(View.GONE);
                    }

                    try {
                        // Mobiles are added first and telephones after them, so the list has
                        // length mobiles + telephones. For example, 2 mobiles and 1 telephone give
                        // 3 entries and the list dialog, 1 entry gives the inline copyable row,
                        // and 0 entries hide both rows.
                        if (Permissions.toLowerCase().contains(permissions.SearchByMobileNumber)) {
                            LinearLayout mobile_numList = view.findViewById(R.id.mobile_numList);
                            List<String> mobile = new ArrayList<>();
                            if(result.getListContactInfo().getMobiles().size()!= 0 || result.getListContactInfo().getTelephones().size()!= 0) {
                                for (int i = 0; i < result.getListContactInfo().getMobiles().size(); i++) {
                                    mobile.add(result.getListContactInfo().getMobiles().get(i));
                                }
                                for (int i = 0; i < result.getListContactInfo().getTelephones().size(); i++) {
                                    mobile.add(result.getListContactInfo().getTelephones().get(i));
                                }
                            }
                            // Several numbers are listed in a dialog, a single one is shown inline
                            if (mobile.size() > 1) {
                                mobile_numL.setVisibility(View.GONE);
                                mobile_numList.setVisibility(View.VISIBLE);
                                mobile_numList.setOnClickListener(view ->{
                                    LayoutInflater inflaterd = (LayoutInflater)
                                            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    // A fresh dialog and adapter are built on every tap, from the
                                    // list captured when the response was processed.
                                    View dialogView = inflaterd.inflate(R.layout.list_phones, null);

                                    final AlertDialog alert = new AlertDialog.Builder(getContext()).create();
                                    // A transparent window background lets the rounded shape of
                                    // the inflated layout show through.
                                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    RecyclerView rvItems = (RecyclerView) dialogView.findViewById(R.id.reyclerview_message_list);
                                    rvItems.setItemAnimator(new DefaultItemAnimator());
                                    rvItems.setLayoutManager(layoutManager);
                                    MobileAndPhoneAdapter adapter = new MobileAndPhoneAdapter(mobile);
                                    rvItems.setHasFixedSize(true);
                                    // A cache of 50 holders keeps rows bound while scrolling; a
                                    // list longer than that recycles normally.
                                    rvItems.setItemViewCacheSize(50);
                                    rvItems.setAdapter(adapter);
                                    LinearLayout exit = dialogView.findViewById(R.id.exit);
                                    exit.setOnClickListener(view1 -> {
                                        alert.dismiss();
                                    });
                                    alert.setView(dialogView);
                                    alert.show();
                                });

                            }else if(mobile.size() == 1) {
                                mobile_numL.setVisibility(View.VISIBLE);
                                mobile_numList.setVisibility(View.GONE);
                                mobile_num.setText("" +mobile.get(0));
                                mobile_num.setOnClickListener(view -> {
                                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("text", mobile_num.getText().toString());
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(getActivity(), "تم نسخ الرقم الى الحافظة", Toast.LENGTH_LONG).show();
                                });
                            }else{
                                mobile_numList.setVisibility(View.GONE);
                                mobile_numL.setVisibility(View.GONE);
                            }
                        }

                    }catch (Exception e){
                        mobile_numL.setVisibility(View.GONE);
                    }

                    // Reached only on the full success path, so the spinner stays up until every
                    // section of the record has been applied.
                    try {
                        dialog.dismiss();
                    }catch (Exception e){}
                } else {
                    // A 401 means the session has ended: the user gets a toast, LoginActivity
                    // starts with CLEAR_TOP, and this activity finishes. Other codes show the
                    // server's "Message" from the JSON error body, then finish the activity.
                    try {
                        dialog.dismiss();
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            cardView.setVisibility(View.GONE);
                            // The error body can be consumed only once, and a body that is not
                            // JSON or has no "Message" key throws into the generic error toast
                            // below.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            TextView no_data = (TextView) view.findViewById(R.id.no_data);
                            no_data.setText(jsonObject.getString("Message"));
                            no_data.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            Toast.makeText(getContext(), jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                            getActivity().finish();
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        try {
                            Toast.makeText(getContext(), "حدث خطأ يرجى المحاولة مرة أخرى", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }catch (Exception f){}
                    }
                }
            }

            @Override
            public void onFailure(Call<CitizenIDAPI> call, Throwable t) {
                try {
                    Toast.makeText(getContext(), "حدث خطأ في الاتصال بالسيرفر يرجى التأكد من الإتصال بالانترنت", Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    getActivity().finish();
                }catch (Exception e){}

            }
        });
    }
    /**
     * Shows the photo currently in img_card inside a zoomable TouchImageView dialog. It copies the
     * drawable, not the URL, so before Picasso finishes it shows whatever img_card holds at that
     * moment.
     */
    public void imgeAlertDialog(){
        LayoutInflater inflaterd = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflaterd.inflate(R.layout.imge_dialog, null);


        final AlertDialog alert = new AlertDialog.Builder(getContext()).create();
        TouchImageView view = (TouchImageView) dialogView.findViewById(R.id.img_card1);
        view.setImageDrawable(img_card.getDrawable());

        ImageView close =  (ImageView) dialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });

        alert.setView(dialogView);
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert.show();

    }
    /**
     * Shows the given text centred in a custom alert with a bold title and a close button. Each
     * call builds a new dialog, so two calls in a row stack two dialogs, and it needs an attached
     * context.
     */
    public void displayAlertDialog(String res) {

        LayoutInflater inflaterd = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflaterd.inflate(R.layout.issuess_alert, null);
        TextView msg = dialogView.findViewById(R.id.msg);
        final AlertDialog alert = new AlertDialog.Builder(getContext()).create();
        TextView title = dialogView.findViewById(R.id.title);
        // A failure to load the bold font only leaves the title in its default typeface.
        try {
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/bold.ttf");
            title.setTypeface(font);
        }catch (Exception e){}
        msg.setText(res);
        msg.setGravity(Gravity.CENTER);

        alert.setView(dialogView);


        ((TextView) dialogView.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert.show();
    }
    /**
     * Prepares the picture history slider dialog without showing it. alertImage and adapter must
     * be assigned before HistPicResult starts, because its callback fills the adapter and then
     * shows alertImage.
     */
    public void ImageDialog(){

        LayoutInflater inflaterd = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflaterd.inflate(R.layout.photo_alert, null);
          alertImage = new AlertDialog.Builder(getContext()).create();
        TextView title = dialogView.findViewById(R.id.title);
         sliderView = dialogView.findViewById(R.id.imageSlider);
         adapter = new SliderAdapterExample(getContext());

        sliderView.setSliderAdapter(adapter);

        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);

        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);

        // Reuses the shared spinner, which HistPicResult dismisses whether the call succeeds,
        // fails or returns an error code.
        dialog.show();
        HistPicResult();
        alertImage.setView(dialogView);


        ((TextView) dialogView.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertImage.cancel();
            }
        });
        alertImage.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

    }


    /**
     * Requests the person's past pictures at "Ctzn/HistPic/" followed by the ID. Items go into the
     * slider adapter and open the dialog; an empty list only shows the server's message as a short
     * toast.
     */
    public void HistPicResult() {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<HisPictuerModel> call = apiInterface.HistPic(Token,"Ctzn/HistPic/"+IDno);
        call.enqueue(new Callback<HisPictuerModel>() {
            @Override
            public void onResponse(Call<HisPictuerModel> call, Response<HisPictuerModel> response) {
                // Dismissed first so that no outcome below leaves the spinner up.
                try {
                    dialog.dismiss();
                }catch (Exception e){}
                if (response.isSuccessful()) {
                    HisPictuerModel  result = response.body();
                    if(result.getResult().size() != 0) {
                        adapter.renewItems(result.getResult());
                        alertImage.show();
                    }else{
                        Toast.makeText(getContext(),""+result.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Only a 401 is handled, by sending the user to login. Other error codes end
                    // silently with the spinner already dismissed.
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();

                        }
                    } catch (Exception f) {}
                }
            }

            @Override
            public void onFailure(Call<HisPictuerModel> call, Throwable t) {
                try {
                    dialog.dismiss();
                    Toast.makeText(getContext(),"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
                }catch (Exception e){}
            }
        });
    }

    /**
     * Fetches vaccination records and shows only the first one, as its type followed on a new line
     * by its date in parentheses. A 404 hides the section; any other error code shows the server's
     * "Message" in it; a network failure does nothing.
     */
    public  void VaccinationCovid19() {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<VaccinationCovid19ModelAPI> call = apiInterface.VaccinationCovid19(Token,"VaccinationCovid19/"+IDno);
        call.enqueue(new Callback<VaccinationCovid19ModelAPI>() {
            @Override
            public void onResponse(Call<VaccinationCovid19ModelAPI> call, Response<VaccinationCovid19ModelAPI> response) {
                if (response.isSuccessful()) {

                    VaccinationCovid19ModelAPI result = response.body();
                    // An empty list leaves the section in its layout default.
                    if (result.getResult().size() > 0){
                        view.findViewById(R.id.VaccinationCovid19).setVisibility(View.VISIBLE);
                        TextView data_vaccine = (TextView) view.findViewById(R.id.data_vaccine);
                        data_vaccine.setText(result.getResult().get(0).getVaccinationType()+"\n ( "+result.getResult().get(0).getVaccinationDate()+" )");
                    }

                } else {
                    try {
                        if (response.code() == 404) {
                            view.findViewById(R.id.VaccinationCovid19).setVisibility(View.GONE);
                        }else{
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            view.findViewById(R.id.VaccinationCovid19).setVisibility(View.VISIBLE);
                            TextView data_vaccine = (TextView) view.findViewById(R.id.data_vaccine);
                            data_vaccine.setText(jsonObject.getString("Message"));
                        }

                    } catch (Exception f) {}
                }
            }


            @Override
            public void onFailure(Call<VaccinationCovid19ModelAPI> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the person's Covid status and shows its date and description. The two text views are
     * looked up before enqueueing so the callback captures them. 401 and 404 hide the section;
     * other error codes show the server's "Message" in the date field; a network failure is
     * silent.
     */
    public  void Covid_19() {
        TextView STATUS = (TextView) view.findViewById(R.id.STATUS);
        TextView date = (TextView) view.findViewById(R.id.date);
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<Covid_19ModelAPI> call = apiInterface.Covid_19(Token,"Covid_19/" + IDno);
        call.enqueue(new Callback<Covid_19ModelAPI>() {
            @Override
            public void onResponse(Call<Covid_19ModelAPI> call, Response<Covid_19ModelAPI> response) {
                if (response.isSuccessful()) {

                    Covid_19ModelAPI result = response.body();
                    date.setText("" + result.getResult().getSTATUS_DATE());
                    STATUS.setText(""+result.getResult().getSTATUS_DESC());
                    view.findViewById(R.id.covid19_L).setVisibility(View.VISIBLE);

                } else {
                    try {
                        if (response.code() == 401) {
                            view.findViewById(R.id.covid19_L).setVisibility(View.GONE);
                        } else if (response.code() == 404) {
                            view.findViewById(R.id.covid19_L).setVisibility(View.GONE);
                        } else {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            view.findViewById(R.id.covid19_L).setVisibility(View.VISIBLE);
                            date.setText(jsonObject.getString("Message"));
                        }
                    } catch (Exception f) {}
                }
            }

            @Override
            public void onFailure(Call<Covid_19ModelAPI> call, Throwable t) {

            }
        });
    }
    /**
     * Asks the police prisoner service about the ID. A non-null result reveals the section and the
     * security card with the centre, the active charges and the arrest period. A null result
     * leaves the layout default, and a 404 hides the section.
     */
    public  void PoliceCheckPrisoner() {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<PoliceCheckPrisonerModelAPI> call = apiInterface.PoliceCheckPrisoner(Token,"Police/CheckPrisoner/" + IDno);
        call.enqueue(new Callback<PoliceCheckPrisonerModelAPI>() {
            @Override
            public void onResponse(Call<PoliceCheckPrisonerModelAPI> call, Response<PoliceCheckPrisonerModelAPI> response) {
                if (response.isSuccessful()) {
                    PoliceCheckPrisonerModelAPI result = response.body();
                    if(result.getResult()!=null){
                        view.findViewById(R.id.PoliceCheckPrisonerL).setVisibility(View.VISIBLE);
                        cvSecurity.setVisibility(View.VISIBLE);
                        TextView CenterName = view.findViewById(R.id.CenterName);
                        TextView ArrestDate = view.findViewById(R.id.ArrestDate);
                        TextView ActiveChargest = view.findViewById(R.id.ActiveChargest);
                        // The arrest date and the end date are joined by the Arabic word for "to";
                        // a null end date is printed as the text "null".
                        ArrestDate.setText(result.getResult().getArrestDate()+" الى "+result.getResult().getEndAreestDate());
                        CenterName.setText(""+result.getResult().getCenterName());
                        ActiveChargest.setText(""+ result.getResult().getActiveChargest());
                    }

                } else {
                    try {
                        if (response.code() == 404) {
                            view.findViewById(R.id.PoliceCheckPrisonerL).setVisibility(View.GONE);
                        }else{
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            // For error codes other than 404 the section is shown with the
                            // server's "Message" in the centre name field.
                            view.findViewById(R.id.PoliceCheckPrisonerL).setVisibility(View.VISIBLE);
                            TextView CenterName = view.findViewById(R.id.CenterName);
                            CenterName.setText(jsonObject.getString("Message"));
                        }
                    } catch (Exception f) {}
                }
            }

            @Override
            public void onFailure(Call<PoliceCheckPrisonerModelAPI> call, Throwable t) {

            }
        });
    }
    /**
     * Asks the prison system service about the ID. The result fills the prisoner section and
     * reveals the security card, and users with Prisons or PrisonsSearch also get a button that
     * opens the full prison search for this ID.
     */
    public  void CheckPrisoner() {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<PrisonerCenterModel> call = apiInterface.CheckPrisoner(Token,"System/CheckPrisoner/" + IDno);
        call.enqueue(new Callback<PrisonerCenterModel>() {
            @Override
            public void onResponse(Call<PrisonerCenterModel> call, Response<PrisonerCenterModel> response) {
                if (response.isSuccessful()) {
                    PrisonerCenterModel result = response.body();
                    if(result.getResult()!=null){
                        view.findViewById(R.id.CheckPrisonerL).setVisibility(View.VISIBLE);
                        cvSecurity.setVisibility(View.VISIBLE);
                        TextView CenterName = view.findViewById(R.id.CenterNamePrisoner);
                        TextView ArrestDate = view.findViewById(R.id.ArrestDatePrisoner);
                        TextView ActiveChargest = view.findViewById(R.id.ActiveChargestPrisoner);
                        TextView Status = view.findViewById(R.id.StatusPrisoner);
                        ArrestDate.setText(result.getResult().getArrestDate()+" الى "+result.getResult().getJudgmentEndDate());
                        // The date text is set before this test, so an empty arrest date still
                        // fills the view but hides it; a null date throws inside the callback.
                        if(result.getResult().getArrestDate().equals("")){
                            ArrestDate.setVisibility(View.GONE);
                        }else{
                            ArrestDate.setVisibility(View.VISIBLE);
                        }
                        CenterName.setText(""+result.getResult().getPrisonerCenter());
                        if(result.getResult().getTheCharge().equals("")){
                            ActiveChargest.setVisibility(View.GONE);
                        }else{
                            ActiveChargest.setVisibility(View.VISIBLE);
                        }
                        ActiveChargest.setText(""+ result.getResult().getTheCharge());
                        Status.setText("الحالة "+result.getResult().getStatus());
                        // The details button shows only when at least one of the two prison
                        // permissions is present; without both it is hidden.
                        if(!Permissions.toLowerCase().contains(permissions.Prisons)&&!Permissions.toLowerCase().contains(permissions.PrisonsSearch)){
                            view.findViewById(R.id.PrisonerMoreDetails).setVisibility(View.GONE);
                        }else{
                            view.findViewById(R.id.PrisonerMoreDetails).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.PrisonerMoreDetails).setOnClickListener(next ->{
                                // The search screen gets the ID and empty name, centre and status
                                // filters, so it searches by ID alone.
                                Intent j = new Intent(getContext(), ResultPrisonsActivity.class);
                                j.putExtra("IDNumber", IDno);
                                j.putExtra("FirstName", "");
                                j.putExtra("SecondName", "");
                                j.putExtra("ThirdName", "");
                                j.putExtra("LastName", "");
                                j.putExtra("Select_Center", "");
                                j.putExtra("Select_Status", "");
                                startActivity(j);

                            });

                        }

                    }

                } else {
                    // Every unsuccessful code hides the section. For codes other than 401 and 404
                    // the server's "Message" is still written into the status text inside the
                    // hidden section.
                    try {
                        if (response.code() == 401) {
                            view.findViewById(R.id.CheckPrisonerL).setVisibility(View.GONE);
                        } else if (response.code() == 404) {
                            view.findViewById(R.id.CheckPrisonerL).setVisibility(View.GONE);
                        }else{
                            view.findViewById(R.id.CheckPrisonerL).setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            TextView Status = view.findViewById(R.id.StatusPrisoner);
                            Status.setText("رسالة الخطأ "+jsonObject.getString("Message"));
                        }
                    } catch (Exception f) {}
                }
            }

            @Override
            public void onFailure(Call<PrisonerCenterModel> call, Throwable t) {
                // A network failure only shows a toast and leaves the section in its layout
                // default.
                Toast.makeText(getContext(),"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();

            }
        });
    }





    /**
     * Same flow as CheckPrisoner, but it queries the "PoliceSystem" path with the same API method.
     * It fills its own police-prefixed views, and its details button is gated by PrisonsPolice or
     * PrisonsPoliceSearch and opens ResultPrisonsPoliceActivity.
     */
    public  void CheckPrisonerPolice() {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<PrisonerCenterModel> call = apiInterface.CheckPrisoner(Token,"PoliceSystem/CheckPrisoner/" + IDno);
        call.enqueue(new Callback<PrisonerCenterModel>() {
            @Override
            public void onResponse(Call<PrisonerCenterModel> call, Response<PrisonerCenterModel> response) {
                if (response.isSuccessful()) {
                    PrisonerCenterModel result = response.body();
                    if(result.getResult()!=null){
                        view.findViewById(R.id.CheckPrisonerPoliceL).setVisibility(View.VISIBLE);
                        cvSecurity.setVisibility(View.VISIBLE);
                        TextView CenterName = view.findViewById(R.id.CenterNamePrisonerPolice);
                        TextView ArrestDate = view.findViewById(R.id.ArrestDatePrisonerPolice);
                        TextView ActiveChargest = view.findViewById(R.id.ActiveChargestPrisonerPolice);
                        TextView Status = view.findViewById(R.id.StatusPrisonerPolice);
                        ArrestDate.setText(result.getResult().getArrestDate()+" الى "+result.getResult().getJudgmentEndDate());
                        // As in CheckPrisoner, an empty arrest date hides the already-filled date
                        // line and an empty charge hides the charges line.
                        if(result.getResult().getArrestDate().equals("")){
                            ArrestDate.setVisibility(View.GONE);
                        }else{
                            ArrestDate.setVisibility(View.VISIBLE);
                        }
                        CenterName.setText(""+result.getResult().getPrisonerCenter());
                        if(result.getResult().getTheCharge().equals("")){
                            ActiveChargest.setVisibility(View.GONE);
                        }else{
                            ActiveChargest.setVisibility(View.VISIBLE);
                        }
                        ActiveChargest.setText(""+ result.getResult().getTheCharge());
                        Status.setText("الحالة "+result.getResult().getStatus());
                        if(!Permissions.toLowerCase().contains(permissions.PrisonsPolice)&&!Permissions.toLowerCase().contains(permissions.PrisonsPoliceSearch)){
                            view.findViewById(R.id.PrisonerMoreDetailsPolice).setVisibility(View.GONE);
                        }else{
                            view.findViewById(R.id.PrisonerMoreDetailsPolice).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.PrisonerMoreDetailsPolice).setOnClickListener(next ->{
                                Intent j = new Intent(getContext(), ResultPrisonsPoliceActivity.class);
                                j.putExtra("IDNumber", IDno);
                                j.putExtra("FirstName", "");
                                j.putExtra("SecondName", "");
                                j.putExtra("ThirdName", "");
                                j.putExtra("LastName", "");
                                j.putExtra("Select_Center", "");
                                j.putExtra("Select_Status", "");
                                startActivity(j);

                            });

                        }
                    }

                } else {
                    // The error handling matches CheckPrisoner: the section is hidden for every
                    // code, and only codes other than 401 and 404 copy the server message into the
                    // status text.
                    try {
                        if (response.code() == 401) {
                            view.findViewById(R.id.CheckPrisonerPoliceL).setVisibility(View.GONE);
                        } else if (response.code() == 404) {
                            view.findViewById(R.id.CheckPrisonerPoliceL).setVisibility(View.GONE);
                        }else{
                            view.findViewById(R.id.CheckPrisonerPoliceL).setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            TextView Status = view.findViewById(R.id.StatusPrisonerPolice);
                            Status.setText("رسالة الخطأ "+jsonObject.getString("Message"));
                        }
                    } catch (Exception f) {}
                }
            }

            @Override
            public void onFailure(Call<PrisonerCenterModel> call, Throwable t) {
                Toast.makeText(getContext(),"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();

            }
        });

    }
}
