/*
 * Shows the attendance punches kept on the device as a list. onCreate inflates the layout, wires
 * the back arrow and then observes the view model's transaction LiveData. Each time that LiveData
 * delivers, the screen either builds a new adapter over the rows or hides the list and shows the
 * empty-history text. The back arrow and the observer are the only entry points after creation.
 */
package com.jalnelio.primefrs.staff;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.adapters.LoginHistoryAdapter;
import com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable;
import com.jalnelio.primefrs.viewmodels.LoginViewModel;

import java.util.List;

/**
 * Local login history: the clock-in / clock-out rows kept on the device (Room), one row per
 * punch, each expanding into the timeline of its day. No server call.
 */
public class LoginHistoryActivity extends BaseActivity {

    public RecyclerView rcy_login_history;
    public TextView tv_no_history;
    public ImageView iv_back;
    public LoginViewModel loginViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_history);
        iv_back = findViewById(R.id.iv_back);
        tv_no_history = findViewById(R.id.tv_no_history);
        rcy_login_history = findViewById(R.id.rcy_login_history);
        // A RecyclerView lays out no rows until it has a layout manager; this one gives a plain
        // vertical list.
        rcy_login_history.setLayoutManager(new LinearLayoutManager(this));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // ViewModelProviders.of(this) scopes the view model to this activity, so after a rotation
        // the same instance and its LiveData are handed back instead of a new one.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // With the activity as lifecycle owner, onChanged only runs while the screen is started,
        // and the observer is dropped when it is destroyed; each call carries the whole current
        // list.
        loginViewModel.getAllTransactions().observe(this, new Observer<List<AttendanceTransactionTable>>() {
            @Override
            public void onChanged(List<AttendanceTransactionTable> transactions) {
                // The adapter needs a non-null list; an empty one shows the empty text instead.
                if (transactions != null && transactions.size() > 0) {
                    tv_no_history.setVisibility(View.GONE);
                    rcy_login_history.setVisibility(View.VISIBLE);
                    // A new adapter is set on every delivery, so the list is rebuilt from all
                    // current rows whenever the table changes, not patched.
                    rcy_login_history.setAdapter(new LoginHistoryAdapter(LoginHistoryActivity.this, transactions));
                } else {
                    // Both views are switched each time because an earlier delivery may have left
                    // the list visible and the empty text hidden.
                    rcy_login_history.setVisibility(View.GONE);
                    tv_no_history.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
