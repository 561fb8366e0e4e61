/*
 * Provides a debug screen for viewing and overriding values kept in the DebugConfig singleton: an
 * ECPM value, an install time and a user id. onCreate inflates the layout, binds the views, shows
 * the current values and wires each button. Every edit writes into DebugConfig and then refreshes
 * the matching label, which reads the value back. An install time of 0 and an empty user id both
 * mean "not set".
 */
package com.drarania.usertag.debug;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarania.unity.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import debugconfig.DebugConfig;

public class UserTagDebugActivity extends AppCompatActivity {

    private TextView installTimeView;
    private TextView userIdView;
    private EditText ecpmInput;
    private EditText userIdInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_tag_debug_activity);
        findViewById(R.id.close_button).setOnClickListener(this::onCloseClicked);
        installTimeView = findViewById(R.id.install_time_text);
        userIdView = findViewById(R.id.user_id_text);
        ecpmInput = findViewById(R.id.ecpm_input);
        userIdInput = findViewById(R.id.user_id_input);
        // The views must be bound before these refresh calls, since the refresh methods write into
        // them.
        refreshInstallTime();
        refreshUserId();
        findViewById(R.id.ecpm_button).setOnClickListener(this::onEcpmClicked);
        findViewById(R.id.install_time_button).setOnClickListener(this::showDatePicker);
        findViewById(R.id.clear_install_time_button).setOnClickListener(this::clearInstallTime);
        findViewById(R.id.user_id_button).setOnClickListener(this::submitUserId);
        findViewById(R.id.clear_user_id_button).setOnClickListener(this::clearUserId);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onEcpmClicked(View view) {
        submitEcpm();
    }

    /**
     * The ECPM value has no label, so a successful save shows nothing. Empty or non-numeric text
     * shows the same prompt toast; for example, "1.5" is stored as 1.5, while "abc" only toasts.
     */
    private void submitEcpm() {
        String content = ecpmInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入ECPM", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            DebugConfig.getInstance().setEcpm(Double.parseDouble(content));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入ECPM", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog opens on today's date. Month is zero-based in both Calendar and DatePickerDialog,
     * so it passes straight through.
     */
    private void showDatePicker(View v) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(this, this::onDateSet, year, month, day).show();
    }

    /**
     * Calendar.set with three fields changes only year, month and day. The stored millis therefore
     * hold the picked date at the current time of day.
     */
    private void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        DebugConfig.getInstance().setInstallTime(cal.getTimeInMillis());
        refreshInstallTime();
    }

    private void clearInstallTime(View v) {
        // Zero is the "not set" marker that refreshInstallTime checks for.
        DebugConfig.getInstance().setInstallTime(0);
        refreshInstallTime();
    }

    private void submitUserId(View v) {
        // Empty input leaves the stored id unchanged after a toast; the label is refreshed either
        // way.
        saveUserId();
        refreshUserId();
    }

    private void clearUserId(View v) {
        DebugConfig.getInstance().setUserId("");
        refreshUserId();
    }

    private void saveUserId() {
        String content = userIdInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入userId", Toast.LENGTH_SHORT).show();
            return;
        }
        DebugConfig.getInstance().setUserId(content);
    }

    private void refreshInstallTime() {
        long installTime = DebugConfig.getInstance().getInstallTime();
        if (installTime == 0) {
            installTimeView.setText("当前未设置installTime");
            return;
        }
        // Only the date is shown, not the time of day that was stored with it.
        DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        installTimeView.setText("installTime：" + format.format(new Date(installTime)));
    }

    private void refreshUserId() {
        String userId = DebugConfig.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            userIdView.setText("当前未设置userId");
            return;
        }
        userIdView.setText("userId: " + userId);
    }
}
