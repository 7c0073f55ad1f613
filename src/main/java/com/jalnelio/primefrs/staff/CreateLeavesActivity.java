/*
 * Lets staff apply for leave. onCreate wires the back, date and apply buttons and then calls
 * getLeaveTypes, which fetches the types and fills the spinner with their names. The two date
 * fields fill fromDate and toDate through pickDate. Apply checks that types have loaded, that both
 * dates are set and that a reason was typed, then builds a JSON body keyed by the selected type's
 * id and posts it through applyLeave. Both network calls show a loading dialog that is cancelled
 * on either outcome, and errors are handed to Helper.unAuthorisedAccess.
 */
package com.jalnelio.primefrs.staff;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.SuccessModel;
import com.jalnelio.primefrs.models.leaves.LeavesListMasterModel;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.util.ProgressBarDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import es.dmoral.toasty.Toasty;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Leave application form opened from Leaves_Activity: a leave type from the server's master list,
 * from and to dates and a reason, sent to apply_leave; the screen closes once the server accepts.
 */
public class CreateLeavesActivity extends BaseActivity {

    public Spinner sp_leave_types;
    public TextView tv_from_date, tv_to_date, tv_apply;
    public EditText et_reason;
    public ImageView iv_back;
    /**
     * Replaced by the server list on load; its order matches the spinner's entries, so a spinner
     * position indexes straight into it.
     */
    public List<LeavesListMasterModel> leaveTypes = new ArrayList<>();
    // Dates as sent to the server (yyyy-MM-dd); empty until picked.
    public String fromDate = "", toDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_leaves);
        iv_back = findViewById(R.id.iv_back);
        sp_leave_types = findViewById(R.id.sp_leave_types);
        tv_from_date = findViewById(R.id.tv_from_date);
        tv_to_date = findViewById(R.id.tv_to_date);
        et_reason = findViewById(R.id.et_reason);
        tv_apply = findViewById(R.id.tv_apply);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate(true);
            }
        });
        tv_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate(false);
            }
        });
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the request while the list is empty, whether it has not loaded yet or the
                // server returned no types, since the spinner would have nothing selected.
                if (leaveTypes.size() == 0) {
                    Toasty.error(CreateLeavesActivity.this, getString(R.string.choose_leave_type), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only checks that both dates were picked; no order between the two is checked
                // here.
                if (fromDate.isEmpty() || toDate.isEmpty()) {
                    Toasty.error(CreateLeavesActivity.this, getString(R.string.choose_leave_dates), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The length counts any characters, so a reason of spaces alone passes.
                if (et_reason.length() == 0) {
                    Toasty.error(CreateLeavesActivity.this, getString(R.string.enter_leave_reason), Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject requestParams = new JsonObject();
                // The id is sent as a string. The position is valid because the list is non-empty
                // and shares the spinner's order.
                requestParams.addProperty("leave_type_id", "" + leaveTypes.get(sp_leave_types.getSelectedItemPosition()).getLeaveTypeId());
                requestParams.addProperty("from_date", fromDate);
                requestParams.addProperty("to_date", toDate);
                requestParams.addProperty("reason", et_reason.getText().toString());
                applyLeave(requestParams);
            }
        });

        // Called last, after the listeners exist; the empty-list check in the apply handler covers
        // clicks made before the list arrives.
        getLeaveTypes();
    }

    /**
     * Shows a date picker starting at today and writes the chosen day into the from or to field.
     */
    private void pickDate(final boolean isFromDate) {
        // Each call starts the picker at today, not at a date picked earlier.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker's month is zero-based, so day 5 of the third month arrives as month 2
                // and is written as -03-05 after padding; Locale.ENGLISH keeps ASCII digits
                // whatever the device language.
                String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
                if (isFromDate) {
                    fromDate = date;
                    tv_from_date.setText(date);
                } else {
                    toDate = date;
                    tv_to_date.setText(date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Loads the leave types into the spinner, in the server's order.
     */
    public void getLeaveTypes() {
        ProgressBarDialog.showLoadingDialog(this);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the spinner and the dialog may be touched.
        Helper.getdataInstance(this).getRetrofitWithToken().getLeavesMaster().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LeavesListMasterModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
                // The loading dialog is cancelled first on both paths so it never stays up after a
                // failure.
                ProgressBarDialog.cancelLoading();
                try {
                    // The error message goes to unAuthorisedAccess, and any exception it throws is
                    // ignored; leaveTypes keeps its previous contents.
                    new Helper(CreateLeavesActivity.this).unAuthorisedAccess(th.getMessage());
                } catch (Exception unused) {
                }
            }

            @Override
            public void onNext(List<LeavesListMasterModel> list) {
                ProgressBarDialog.cancelLoading();
                // The received list is kept as it is, so leaveTypes and the spinner names come
                // from the same items in the same order.
                leaveTypes = list;
                List<String> names = new ArrayList<>();
                for (LeavesListMasterModel leaveType : list) {
                    names.add(leaveType.getLeaveType());
                }
                sp_leave_types.setAdapter(new ArrayAdapter<>(CreateLeavesActivity.this, android.R.layout.simple_spinner_dropdown_item, names));
            }
        });
    }

    /**
     * Sends the application; a "success" status closes the screen, any other status shows the
     * server's message and keeps the form.
     */
    public void applyLeave(JsonObject requestParams) {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofitWithToken().apply_leave(requestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SuccessModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
                ProgressBarDialog.cancelLoading();
                try {
                    new Helper(CreateLeavesActivity.this).unAuthorisedAccess(th.getMessage());
                } catch (Exception unused) {
                }
            }

            @Override
            public void onNext(SuccessModel successModel) {
                ProgressBarDialog.cancelLoading();
                // Case is ignored, and a null status falls into the error branch because
                // equalsIgnoreCase returns false for null.
                if ("success".equalsIgnoreCase(successModel.getStatus())) {
                    Toasty.normal(CreateLeavesActivity.this, getString(R.string.leave_applied), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Concatenating with an empty string turns a null message into the text null
                    // rather than throwing.
                    Toasty.error(CreateLeavesActivity.this, "" + successModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
