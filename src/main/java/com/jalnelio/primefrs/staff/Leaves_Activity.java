/*
 * Shows the leave requests for a user type picked in a spinner and lets staff reject requests that
 * are still pending. Each spinner choice stores a type id in user_type_id and calls loadLeaves,
 * unless the student module is disabled and id "1" is picked. The inner LeavesAdapter binds the
 * fetched list. Tapping a pending row opens a dialog kept in the shared dialog field. Its reject
 * button sends a REJECTED update through update_leave, which closes that dialog and reloads the
 * list on success. The add icon asks for camera permission before opening the create screen.
 */
package com.jalnelio.primefrs.staff;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.SuccessModel;
import com.jalnelio.primefrs.models.leaves.LeavesListModel;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.ProgressBarDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;
import rx.schedulers.Schedulers;
import androidx.core.content.ContextCompat;
import com.nabinbhandari.android.permissions.PermissionHandler;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class Leaves_Activity extends BaseActivity {

    /**
     * Replaced each time a pending row is tapped, so only the latest reject dialog is tracked;
     * update_leave dismisses it when any response arrives.
     */
    public Dialog dialog;
    public Button btnOk;
    public ImageView iv_download;
    public TextView status;
    public ImageView iv_add;
    public RecyclerView recyclerview;
    public Spinner sp_usertypes;
    public TextView powered;
    private MySharedPreference preferences;
    /**
     * Parallel with list_usertypes_ids: the name at spinner position i pairs with the id at the
     * same index, so both lists must keep the same length and order.
     */
    public List<String> list_usertypes_names = new ArrayList<>();
    public List<String> list_usertypes_ids = new ArrayList<>();
    /**
     * user_type_id and st_usertype_id get the same id on every spinner selection. user_type_id is
     * the one loadLeaves sends and the adapter reads to pick its roll-number label.
     */
    public String macAddress, user_type_id, st_usertype_id;
    public TextView toolbar_name;

    /**
     * Only CAMERA is requested. Denial closes this whole screen, not just the
     * create flow; a grant opens the create screen with the "fg" extra set to "school".
     */
    private void requestCamera() {
        com.nabinbhandari.android.permissions.Permissions.check(this, new String[]{Manifest.permission.CAMERA}, null, null, new PermissionHandler() {
            @Override
            public void onDenied(Context context, ArrayList<String> arrayList) {
                super.onDenied(context, arrayList);
                Leaves_Activity.this.finish();
            }

            @Override
            public void onGranted() {
                Intent intent = new Intent(Leaves_Activity.this, CreateLeavesActivity.class);
                intent.putExtra("fg", "school");
                Leaves_Activity.this.startActivity(intent);
            }
        });
    }

    /**
     * Finishes this screen and then ends the whole process with System.exit(0).
     */
    @Override
    public void LogoutSession() {
        finish();
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Full-screen and no-title are applied before setContentView, because window features must
        // be requested before content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_school_leaves);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Tints the up arrow enabled just above; this relies on the support action bar having
        // given the toolbar a navigation icon.
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, R.color.orange_theme_color), PorterDuff.Mode.SRC_ATOP);
        sp_usertypes = findViewById(R.id.sp_usertypes);
        // Both arrays are appended in resource order, so their indexes line up for the lookup in
        // onItemSelected.
        Collections.addAll(list_usertypes_names, getResources().getStringArray(R.array.leave_user_type_names));
        Collections.addAll(list_usertypes_ids, getResources().getStringArray(R.array.leave_user_type_ids));
        // Setting the adapter makes the spinner select position 0 and fire onItemSelected once it
        // is laid out, so the first list loads without a tap.
        sp_usertypes.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list_usertypes_names));
        toolbar_name = findViewById(R.id.toolbar_name);
        iv_add = findViewById(R.id.home);
        iv_add.setVisibility(View.VISIBLE);
        iv_download = findViewById(R.id.iv_download);
        status = findViewById(R.id.status);
        iv_download.setVisibility(View.INVISIBLE);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        preferences = new MySharedPreference(this);
        iv_add.setVisibility(View.VISIBLE);
        toolbar_name.setText(getResources().getString(R.string.leaves));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Leaves_Activity.this.finish();
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 the tap does nothing, since runtime permission checks start at that
                // level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Leaves_Activity.this.requestCamera();
                }
            }
        });
        sp_usertypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Maps the spinner position to its id; for example, position 2 takes
                // list_usertypes_ids.get(2).
                st_usertype_id = list_usertypes_ids.get(i);
                user_type_id = st_usertype_id;
                // Id "1" is handled as students here, matching the "Enrollment Number" label in
                // the adapter. When the DISABLESTUDENTMODULE preference is set, the list is not
                // reloaded and the rows already shown stay on screen.
                if (Leaves_Activity.this.preferences.getPrefBoolean("DISABLESTUDENTMODULE") && Leaves_Activity.this.user_type_id.equals("1")) {
                    showExitDialog("Students module has been disabled for this pilot.", Leaves_Activity.this, "ok");
                } else {
                    Leaves_Activity.this.loadLeaves();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.getdataInstance(this).isNetWorkAvailable();
    }

    /**
     * Shows the loading dialog, runs the request for the current user_type_id on the io scheduler
     * and delivers results on the main thread. Both onNext and onError cancel the loading dialog.
     */
    public void loadLeaves() {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofitWithToken().getSchoolLeavesList(this.user_type_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LeavesListModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
                ProgressBarDialog.cancelLoading();
                try {
                    // The error message is passed to Helper.unAuthorisedAccess, and any exception
                    // it throws is swallowed, so a failed load leaves the old rows in place.
                    new Helper(Leaves_Activity.this).unAuthorisedAccess(th.getMessage());
                } catch (Exception unused) {
                }
            }

            @Override
            public void onNext(List<LeavesListModel> list) {
                ProgressBarDialog.cancelLoading();
                // Both branches install a new adapter, so an empty result also clears the rows of
                // the previously selected type; only the empty case adds the toast.
                if (list.size() > 0) {
                    recyclerview.setAdapter(new LeavesAdapter(Leaves_Activity.this, list));
                    return;
                }
                recyclerview.setAdapter(new LeavesAdapter(Leaves_Activity.this, list));
                es.dmoral.toasty.Toasty.normal(Leaves_Activity.this, "Applied leaves are empty", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a leave status change. It expects dialog to be set, which holds when it is called from
     * the reject button. On error the dialog stays open, so the user can try again.
     */
    public void update_leave(JsonObject requestParams) {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofitWithToken().update_leave(requestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SuccessModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
                ProgressBarDialog.cancelLoading();
                try {
                    new Helper(Leaves_Activity.this).unAuthorisedAccess(th.getMessage());
                } catch (Exception unused) {
                }
            }

            @Override
            public void onNext(SuccessModel successModel) {
                ProgressBarDialog.cancelLoading();
                Leaves_Activity.this.dialog.dismiss();
                // The dialog is closed for any status, but the list is reloaded only when the
                // status equals "success", ignoring case.
                if (successModel.getStatus().equalsIgnoreCase("success")) {
                    Leaves_Activity.this.loadLeaves();
                }
            }
        });
    }

    /**
     * Binds LeavesListModel rows. It reads the outer user_type_id at bind time to choose the
     * roll-number label.
     */
    public class LeavesAdapter extends RecyclerView.Adapter<LeavesAdapter.MyViewHolder> {
        public Context mContext;
        public List<LeavesListModel> names;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView nod;
            public LinearLayout linear_main;
            public TextView name;
            public ImageView document;
            public TextView students;
            public TextView status;
            public TextView type;
            public TextView date;
            public TextView todate;
            public TextView rollNumber;

            public MyViewHolder(View view) {
                super(view);
                linear_main = view.findViewById(R.id.linear_main);
                name = view.findViewById(R.id.name);
                type = view.findViewById(R.id.type);
                rollNumber = view.findViewById(R.id.tv_roll_number);
                date = view.findViewById(R.id.date);
                todate = view.findViewById(R.id.todate);
                document = view.findViewById(R.id.document);
                status = view.findViewById(R.id.status);
                nod = view.findViewById(R.id.noofdays);
            }
        }

        public LeavesAdapter(Context context, List<LeavesListModel> list) {
            this.mContext = context;
            this.names = list;
        }

        /**
         * Ids are the positions; stable ids are not switched on for this adapter.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Returning the position gives every row its own view type, so a holder is only reused for
         * the same position.
         */
        @Override
        public int getItemViewType(int i) {
            return i;
        }

        @Override
        public int getItemCount() {
            // A null list shows as zero rows instead of failing.
            if (names == null) {
                return 0;
            }
            return this.names.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
            myViewHolder.type.setText("Leave Type : " + names.get(i).getLeaveType());
            // Keeps the text before the first "T", so a timestamp such as yyyy-MM-ddTHH:mm:ss
            // shows as yyyy-MM-dd.
            myViewHolder.date.setText("From Date : " + names.get(i).getFromDate().split("T")[0]);
            myViewHolder.todate.setText("To Date : " + names.get(i).getToDate().split("T")[0]);
            myViewHolder.name.setText("Name : " + names.get(i).getName());
            myViewHolder.status.setText("Status : " + names.get(i).getStatus());
            // Any id other than "1" is labelled as a staff code; id "1" is labelled as an
            // enrollment number.
            if (!Leaves_Activity.this.user_type_id.equals("1")) {
                myViewHolder.rollNumber.setText("Staff Code : " + names.get(i).getRollNumber());
            } else {
                myViewHolder.rollNumber.setText("Enrollment Number : " + names.get(i).getRollNumber());
            }
            myViewHolder.nod.setText("No Of Days : " + names.get(i).getNo_of_days() + " Days");
            // An empty file path hides the document icon; any other value shows it.
            if (names.get(i).getFilePath().equalsIgnoreCase("")) {
                myViewHolder.document.setVisibility(View.GONE);
            } else {
                myViewHolder.document.setVisibility(View.VISIBLE);
            }
            myViewHolder.document.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Pending leaves can be rejected with a reason
            myViewHolder.linear_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status is compared ignoring case, and taps on rows with any other status
                    // do nothing.
                    if (LeavesAdapter.this.names.get(i).getStatus().equalsIgnoreCase("pending")) {
                        Leaves_Activity.this.dialog = new Dialog(Leaves_Activity.this);
                        Leaves_Activity.this.dialog.setContentView(R.layout.dialog_reject_leave);
                        // Outside taps cannot close the dialog, so it closes only through cancel
                        // or a response to update_leave.
                        Leaves_Activity.this.dialog.setCanceledOnTouchOutside(false);
                        final EditText editText = Leaves_Activity.this.dialog.findViewById(R.id.reason);
                        TextView textView = Leaves_Activity.this.dialog.findViewById(R.id.reject);
                        Leaves_Activity.this.dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view2) {
                                Leaves_Activity.this.dialog.dismiss();
                            }
                        });
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view2) {
                                String reason = editText.getText().toString();
                                // An empty reason is refused with a toast, while a reason made
                                // only of spaces is still sent.
                                if (editText.length() == 0) {
                                    es.dmoral.toasty.Toasty.error(Leaves_Activity.this, "please enter reason", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                JsonObject requestParams = new JsonObject();
                                // Prepending "" turns the leave id into a string for the JSON
                                // body.
                                requestParams.addProperty("leave_id", "" + LeavesAdapter.this.names.get(i).getLeaveId());
                                requestParams.addProperty("reason", "" + reason);
                                requestParams.addProperty("status", "REJECTED");
                                Leaves_Activity.this.update_leave(requestParams);
                            }
                        });
                        Leaves_Activity.this.dialog.show();
                    }
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Passing false for attachToRoot leaves attaching the row to RecyclerView while
            // keeping the parent's layout params.
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_leaves_school, viewGroup, false));
        }
    }
}
