/*
 * Screen for writing an SMS and sending it to picked contacts, picked groups and a typed number.
 * onCreateView wires the views, reads the saved token and starts three asynchronous Retrofit loads
 * (contacts, groups, SMS info). All three share one progress dialog, and a 401 from any of them
 * goes to sessionEnded. The two selectors fill selectedMobileNumbers and selectedGroupsList. On
 * send, getTextmullit turns those into a comma-separated string, the typed number is added, and
 * sendSms posts it with the token. A successful send swaps in a fresh copy of this fragment.
 */
package ps.moi.services.SMS.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import lib.kingja.switchbutton.SwitchMultiButton;


import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.Config;
import ps.moi.services.SMS.SMSHomeActivity;
import ps.moi.services.SMS.helper.ErrorBody;
import ps.moi.services.SMS.helper.MultiSpinnerSearch;
import ps.moi.services.SMS.helper.MultiSpinnerSearchGroup;
import ps.moi.services.SMS.helper.SpinnerListener;
import ps.moi.services.SMS.helper.SpinnerListenerGroup;
import ps.moi.services.SMS.models.ResponseMsg;
import ps.moi.services.SMS.models.contactlist;
import ps.moi.services.SMS.models.contacts;
import ps.moi.services.SMS.models.group;
import ps.moi.services.SMS.models.grouplist;
import ps.moi.services.SMS.models.smsInfolist;
import ps.moi.services.SMS.rest.ApiInterface;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for the send-message screen; the credit check on send relies on the info field that
 * GetSMSInfo fills in.
 */
public class SendSmsFragment extends Fragment {

    /**
     * Contact selector, filled from contactsList1 once Getcontacts answers; its listener rewrites
     * selectedMobileNumbers.
     */
    MultiSpinnerSearch searchMultiSpinnerUnlimited;
    /**
     * Contacts ticked in the contact selector. It is cleared and refilled on every selection
     * callback, and getTextmullit matches it to contactsList1 by ID.
     */
    private ArrayList<contacts> selectedMobileNumbers;
    ProgressDialog dialog1;
    /**
     * Last SMS info answer from GetSMSInfo; the send click reads the credit of its first entry.
     */
    smsInfolist info;
    TextView count_letter,count_msg;
    /**
     * Recipient string rebuilt by getTextmullit and then trimmed or extended with the typed number
     * in the send click before it is passed to sendSms.
     */
    public String textmullit = "";
    EditText contant_sms,phon_number;
    /**
     * Session token read from shared preferences in onCreateView and passed to every API call; it
     * stays empty if none was saved.
     */
    String Token ="";
    ArrayList<contacts> contactsList;
    /**
     * Full contact list from the server. It backs the contact selector and is the source for both
     * the contact and group passes in getTextmullit.
     */
    List<contacts> contactsList1;
    /**
     * Groups ticked in the group selector, rebuilt on each selection callback.
     */
    private ArrayList<group> selectedGroupsList;
    List<String> list;
    /**
     * Groups from GetGroup, cleared before each refill so a reload does not double the entries.
     */
    private List<group> groupList;
    MultiSpinnerSearchGroup searchMultiSpinnerUnlimitedGroup;
    /**
     * Shows the credit number, or a no-credit message when the credit is "0" or the info request
     * fails with a code other than 401.
     */
    TextView cridet;
    /**
     * Send area, made visible by GetSMSInfo on success or on a non-401 error.
     */
    LinearLayout send_msg_l;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Installs the Calligraphy interceptor so inflated views get the default font. ViewPump
        // setup is app-wide, so this runs again each time the view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Inflate the layout for this fragment
        View view=  inflater.inflate(R.layout.send_sms, container, false);

        // The title view is a static field on the host activity, shared by every fragment shown in
        // it.
        TextView txt=  SMSHomeActivity.titleText;
        txt.setText("ارسال رسالة");


        // One dialog serves all three loads and the send, so a dismiss from any callback hides it
        // for all of them.
        dialog1 = new ProgressDialog(getActivity());
        dialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog1.setMessage(" يرجى الإنتظار ....");
        dialog1.setIndeterminate(true);
        dialog1.setCanceledOnTouchOutside(false);


        send_msg_l = view.findViewById(R.id.send_msg_l);

        // Opens the charging screen in the same frame and keeps the drawer's checked item in step
        // with it.
        view.findViewById(R.id.send_charging).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                ChargingFragment nextFrag= new ChargingFragment();
                SMSHomeActivity.nvDrawer.setCheckedItem(R.id.charging);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, nextFrag);
                transaction.commit();
            }
        });

        // The token is stored under "token" in the "moi" preferences, and an empty string is the
        // default.
        SharedPreferences preferences = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = preferences.getString("token", "");

        selectedMobileNumbers = new ArrayList<contacts>();
        contactsList = new ArrayList<contacts>();
        count_letter = view.findViewById(R.id.count_letter);
        count_msg=  view.findViewById(R.id.count_msg);
        contant_sms=  view.findViewById(R.id.sms_contant);
        phon_number=  view.findViewById(R.id.phone_num);
        selectedGroupsList = new ArrayList<group>();
        contactsList1 = new ArrayList<contacts>();
        cridet=view.findViewById(R.id.credit);

        SwitchMultiButton switchMultiButton = view.findViewById(R.id.switchmultibutton);
        // Tab 0 shows the group selector and tab 1 the contact selector. Hiding one selector does
        // not clear its picks, so both lists still feed getTextmullit.
        switchMultiButton.setText("المجموعات","جهات الاتصال").setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {

                if(position == 0) // first tab: groups
                {
                    view.findViewById(R.id.searchMultiSpinnerUnlimitedL).setVisibility(View.GONE);
                    view.findViewById(R.id.searchMultiSpinnerUnlimitedGroupL).setVisibility(View.VISIBLE);
                }
                else // second tab: contacts
                {
                    view.findViewById(R.id.searchMultiSpinnerUnlimitedL).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.searchMultiSpinnerUnlimitedGroupL).setVisibility(View.GONE);
                }

            }
        });

        list = new ArrayList<>();
        groupList = new ArrayList<>();

        contant_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Counts every character, including spaces and line breaks.
                count_letter.setText(String.valueOf(charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // one message per 70 characters
                count_msg.setText(String.valueOf((editable.length() + 69) / 70));

                // Empty text also shows 0 from the formula above. With text, 70 chars shows 1,
                // 71 shows 2 and 141 shows 3.
                if(editable.length() == 0)
                {
                    count_msg.setText("0");
                }
            }
        });



        searchMultiSpinnerUnlimited =  view.findViewById(R.id.searchMultiSpinnerUnlimited);
        searchMultiSpinnerUnlimitedGroup =  view.findViewById(R.id.searchMultiSpinnerUnlimitedGroup);

        // Both calls only enqueue requests, so this catch covers setting them up, not their
        // responses.
        try
        {
            Getcontacts();
            GetGroup();
        }
        catch (Exception ex )
        {

        }



        // Send flow: check the credit, build the recipients, check the typed number, check the
        // text, then call sendSms. Any exception inside is swallowed.
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try
                {
                    // Only the exact text "0" blocks sending; info comes from GetSMSInfo.
                    if (info.getSmslist().get(0).getCredit().equals("0"))
                    {
                        cridet.setText("لا يوجد رصيد");
                        Toast.makeText(getContext(), "لا يوجد رصيد يرجى شحن رصيد", Toast.LENGTH_SHORT).show();

                    }
                    else
                    {
                        // Rebuilds textmullit from the current selections, so repeated clicks do
                        // not pile up recipients.
                        getTextmullit();




                        if (textmullit.equals("")) {
                            // no contacts or groups selected, fall back to the typed number
                            boolean isphone = validationphone(phon_number.getText().toString().trim());
                            // With nothing picked, a bad or empty typed number stops the send, and
                            // validationphone has already marked the field.
                            if (!isphone) {
                                Toast.makeText(getActivity(), "تأكد من تحديد جهات الاتصال ", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }


                        // Picked recipients already end with a comma, so the typed number becomes
                        // the last entry. For "A,B," plus an empty field, the string sent is
                        // "A,B".
                        String typedPhone = phon_number.getText().toString().trim();
                        if (typedPhone.equals("")) {
                            // This is reached only with picks present. An empty list together with
                            // an empty field fails the check above, so there is always a trailing
                            // comma to drop.
                            textmullit = textmullit.substring(0, textmullit.length() - 1);
                        } else if (!textmullit.equals("") && !validationphone(typedPhone)) {
                            return;
                        }
                        textmullit = textmullit + typedPhone;
                        // The message is checked only after the recipients pass. A blank message
                        // marks the field and sends nothing.
                        if (contant_sms.getText().toString().trim().equals("")) {
                            Toast.makeText(getContext(), "يرجى تعبئة نص الرسالة", Toast.LENGTH_LONG).show();
                            contant_sms.setError("*");
                            contant_sms.requestFocus();
                        } else {
                            // The untrimmed text is sent, while the emptiness check above uses the
                            // trimmed text.
                            sendSms(contant_sms.getText().toString(), textmullit);
                        }


                    }

                }
                catch (Exception ex )
                {

                }

            }
        });

        GetSMSInfo();

        return view;
    }


    /**
     * Builds the comma-terminated recipient string in textmullit. First come the contacts whose ID
     * matches a picked contact, then every contact whose GroupID matches a picked group.
     * A number already listed is not added again through a group. Matched
     * contacts are also flagged selected.
     */
    public String getTextmullit() {

        // Reset so that each call starts from the current picks alone.
        textmullit="";

        if (contactsList1 != null && contactsList1.size() > 0) {
            for (int i = 0; i < contactsList1.size(); i++) {

                contacts item = contactsList1.get(i);


                for (int j = 0; j < selectedMobileNumbers.size(); j++)
                {
                    contacts itemSeld = selectedMobileNumbers.get(j);

                    // Matching is by ID, so a picked contact adds its current mobile from
                    // contactsList1.
                    if(item.getID().equals(itemSeld.getID()))
                    {
                        // This flags the shared contact object in contactsList1, which the
                        // selector also holds.
                        item.setSelected(true);
                        textmullit += item.getMobile() + ",";
                    }
                }
            }

        }


        if(selectedGroupsList != null && selectedGroupsList.size() > 0)
        {
            for (int i = 0; i < selectedGroupsList.size(); i++) {

                group item = selectedGroupsList.get(i);

                for (int j = 0; j < contactsList1.size(); j++)
                {

                    contacts itemSeld = contactsList1.get(j);

                    // Wrapping both sides in commas matches whole entries only. For "0599111," the
                    // check looks for ",0599111," in ",0599111,", so that number is skipped, while
                    // a number that is only a prefix of it would not match.
                    if(item.getID().equals(itemSeld.getGroupID()) && !("," + textmullit).contains("," + itemSeld.getMobile() + ","))
                    {
                        textmullit += itemSeld.getMobile() + ",";
                    }
                }
            }

        }

        return textmullit;
    }

    /**
     * Returns true when the whole string matches the pattern. On a mismatch it also sets an error
     * on the typed-number field, even when the string checked came from elsewhere.
     */
    public boolean validationphone(String phon)
    {
        // The pattern takes one or more of the characters +, ?, 0, 9 and 7, then 2 digits and then
        // 7 digits, each optionally after one space. For example, "0599123456" splits as "0",
        // "59", "9123456", and "+970599123456" splits as "+970", "59", "9123456".
        if (!phon.matches("^((?:[+?0?0?970]+)(?:\\s?\\d{2})(?:\\s?\\d{7}))$"))
        {
            phon_number.setError("الرجاء ادخاله بشكل صحيح");
            return false;
        }
        else
        {
            return true;
        }
    }


    /**
     * Loads the SMS info (credit) for the token and reveals the send area. It shares the dialog
     * with the other loads.
     */
    public void GetSMSInfo()
    {

        dialog1.show();

        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);

        Call<smsInfolist> call = apiService.SMSInfoGet(Token);

        call.enqueue(new Callback<smsInfolist>() {
            @Override
            public void onResponse(Call<smsInfolist> call, Response<smsInfolist> response) {
                // The answer can arrive after the fragment has left its activity, so UI work is
                // skipped then.
                if (getActivity() == null) return;

                if (response.isSuccessful())
                {
                    dialog1.dismiss();
                    send_msg_l.setVisibility(View.VISIBLE);
                    info = response.body();

                    // Credit is shown as the server's text from the first smslist entry.
                    cridet.setText(info.getSmslist().get(0).getCredit());
                    if (info.getSmslist().get(0).getCredit().equals("0"))
                    {
                        cridet.setText("لا يوجد رصيد");
                        Toast.makeText(getContext(), "لا يوجد رصيد يرجى شحن رصيد", Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    try {
                        int statusCode = response.code();

                        // A 401's "Message" (or the general error text if the body is unreadable)
                        // is shown before the host activity is finished and login is opened.
                        if (statusCode == 401)
                        {
                            sessionEnded(response);

                        }
                        else {
                            // Any error other than 401 is shown as no credit, but the send area is
                            // still revealed.
                            dialog1.dismiss();
                            cridet.setText("لا يوجد رصيد يرجى شحن رصيد");
                            Toast.makeText(getContext(), "لا يوجد رصيد يرجى شحن رصيد", Toast.LENGTH_SHORT).show();
                            send_msg_l.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        dialog1.dismiss();
                        // Reached if reading the error answer throws; the exception's message is
                        // shown as is.
                        Toast.makeText(getActivity(),e.getMessage(), Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<smsInfolist> call, Throwable t) {
                // A network failure leaves the send area hidden and tells the user the server
                // could not be reached.
                dialog1.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
            }
        });



    }


    /**
     * Posts the message and the comma-separated numbers with the token. On success it reloads this
     * screen, which clears the form and runs the three loads again.
     */
    public void sendSms(String message,String MobileNumbers)
    {
        dialog1.show();

        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);

        Call<ResponseMsg> call = apiService.SendSMS(Token,message,MobileNumbers);

        call.enqueue(new Callback<ResponseMsg>() {
            @Override
            public void onResponse(Call<ResponseMsg> call, Response<ResponseMsg> response) {
                // A late answer after the fragment has detached does nothing.
                if (getActivity() == null) return;


                if (response.isSuccessful())
                {


                    ResponseMsg info = response.body();
                    // Shows the Message field of the server's answer to the user.
                    Toast.makeText(getActivity(),  info.Message, Toast.LENGTH_LONG).show();

                    dialog1.dismiss();
                    // redirect when success
                    SendSmsFragment nextFrag= new SendSmsFragment();
                    // Keeps the drawer on the send item, since the same screen is shown again.
                    SMSHomeActivity.nvDrawer.setCheckedItem(R.id.send_msg);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, nextFrag);
                    transaction.commit();

                }
                else
                {
                    // Any non-success code, including 401, gets the same generic not-sent message.
                    dialog1.dismiss();
                    Toast.makeText(getActivity(), "حدث خطأ ... لم يتم الارسال",Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseMsg> call, Throwable t) {
                dialog1.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();

            }
        });



    }

    /**
     * Loads all contacts for the token into contactsList1 and hands them to the contact selector.
     */
    public void Getcontacts()
    {
        dialog1.show();

        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);


        // The two empty strings are passed as the call's extra arguments, unfiltered as far as
        // this screen is concerned.
        Call<contactlist> call = apiService.ContactGetAll(Token,"","");


        call.enqueue(new Callback<contactlist>() {
            @Override
            public void onResponse(Call<contactlist> call, Response<contactlist> response) {


                if (response.isSuccessful())
                {

                    // Clearing before adding keeps a single copy if the load runs again.
                    contactsList1.clear();
                    contactlist info = response.body();
                    contactsList1.addAll(info.getContactslist());



                    try
                    {
                        // The listener rebuilds selectedMobileNumbers from the items flagged
                        // selected each time the picks change.
                        searchMultiSpinnerUnlimited.setItems(contactsList1, -1, new SpinnerListener() {
                            @Override
                            public void onItemsSelected(List<contacts> items) {


                                selectedMobileNumbers.clear();

                                // With an empty contact list the listener only shows a hint to add
                                // contacts.
                                if(contactsList1.size()>0)
                                {
                                    for (int i = 0; i < items.size(); i++) {
                                        if (items.get(i).isSelected()) {

                                            selectedMobileNumbers.add(items.get(i));
                                        }
                                    }
                                }
                                else
                                {
                                    Toast.makeText(getActivity(),  "لا يوجد اسماء يرجى إضافة جهات اتصال", Toast.LENGTH_LONG).show();
                                }

                            }
                        });


                    }
                    catch (Exception ex)
                    { }
                    // Dismissed only after the selector is set, so the dialog covers the whole
                    // success path.
                    dialog1.dismiss();
                }
                else
                {

                    try {
                        int statusCode = response.code();

                        // Like GetSMSInfo and GetGroup, this path finishes the host activity and
                        // opens login, unless another request already did.
                        if (statusCode == 401)
                        {
                            sessionEnded(response);

                        }
                        else {
                            dialog1.dismiss();
                            // On a non-401 error the selector still gets the current list,
                            // possibly empty, so opening it shows the same hint.
                            searchMultiSpinnerUnlimited.setItems(contactsList1, -1, new SpinnerListener() {
                                @Override
                                public void onItemsSelected(List<contacts> items) {


                                    selectedMobileNumbers.clear();

                                    if(contactsList1.size()>0)
                                    {
                                        for (int i = 0; i < items.size(); i++) {
                                            if (items.get(i).isSelected()) {

                                                selectedMobileNumbers.add(items.get(i));
                                            }
                                        }
                                    }
                                    else
                                    {
                                        Toast.makeText(getActivity(),  "لا يوجد اسماء يرجى إضافة جهات اتصال", Toast.LENGTH_LONG).show();
                                    }

                                }
                            });
                        }
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onFailure(Call<contactlist> call, Throwable t) {
                dialog1.dismiss();
                // Log error here since request failed
                Log.e("LoginActivity", t.toString());
            }
        });


    }

    /**
     * A 401 on any of the screen's three loads: closes the shared dialog, shows the server's
     * message and opens login in place of the host activity, unless another load already did.
     */
    private void sessionEnded(Response<?> response) {
        dialog1.dismiss();
        // The second 401 from a parallel load finds the activity finishing and stops here, so
        // login opens only once.
        if (getActivity() == null || getActivity().isFinishing()) return;
        Toast.makeText(getActivity(), ErrorBody.message(response), Toast.LENGTH_LONG).show();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // CLEAR_TOP removes activities above an existing login activity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The host is finished first so that going back from login does not return to this screen.
        getActivity().finish();
        startActivity(intent);
    }

    /**
     * Loads groups into groupList for the group selector. It runs alongside Getcontacts and does
     * not show the shared dialog; a 401 closes it before leaving.
     */
    public void GetGroup()
    {
        // Same client base URL as the other calls.
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);


        // The group query is passed as a path string with an empty name filter.
        Call<grouplist> call = apiService.GroupGetAll(Token,"Groups?Name=");

        call.enqueue(new Callback<grouplist>() {
            @Override
            public void onResponse(Call<grouplist> call, Response<grouplist> response) {


                if (response.isSuccessful())
                {

                    groupList.clear();
                    grouplist info = response.body();
                    // Groups are appended after clearing, so groupList mirrors the latest answer
                    // only.
                    groupList.addAll(info.getGroupslist());

                    try
                    {


                        // The listener keeps selectedGroupsList equal to the groups flagged
                        // selected. getTextmullit expands them into member numbers.
                        searchMultiSpinnerUnlimitedGroup.setItems(groupList, -1, new SpinnerListenerGroup() {
                            @Override
                            public void onItemsSelected(List<group> items) {


                                selectedGroupsList.clear();

                                if(groupList.size()>0)
                                {
                                    for (int i = 0; i < items.size(); i++) {
                                        if (items.get(i).isSelected()) {

                                            selectedGroupsList.add(items.get(i));
                                        }
                                    }
                                }
                                else
                                {
                                    Toast.makeText(getActivity(),  "لا يوجد اسماء يرجى إضافة مجموعة", Toast.LENGTH_LONG).show();
                                }

                            }
                        });
                    }
                    catch (Exception ex)
                    {

                    }
                }
                else
                {

                    try {
                        int statusCode = response.code();

                        if (statusCode == 401)
                        {
                            sessionEnded(response);

                        }
                        else {

                            // A non-401 error still sets up the selector with the current,
                            // possibly empty, list.
                            searchMultiSpinnerUnlimitedGroup.setItems(groupList, -1, new SpinnerListenerGroup() {
                                @Override
                                public void onItemsSelected(List<group> items) {


                                    selectedGroupsList.clear();

                                    if(groupList.size()>0)
                                    {
                                        for (int i = 0; i < items.size(); i++) {
                                            if (items.get(i).isSelected()) {

                                                selectedGroupsList.add(items.get(i));
                                            }
                                        }
                                    }
                                    else
                                    {
                                        Toast.makeText(getActivity(),  "لا يوجد اسماء يرجى إضافة مجموعة", Toast.LENGTH_LONG).show();
                                    }

                                }
                            });
                        }
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onFailure(Call<grouplist> call, Throwable t) {
                // No toast after the fragment has detached.
                if (getActivity() == null) return;
                try {
                    // When the failure has no message, toString throws and the catch below shows
                    // the NullPointerException's own message instead.
                    Toast.makeText(getActivity(), t.getMessage().toString(), Toast.LENGTH_LONG).show();
                }
                catch (NullPointerException e){
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });


    }

}
