package com.example.collafarm;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    private boolean connected = true;
    private Dialog offlineDialog;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkInternet();
            // Runs on every connectivity broadcast, including the sticky one delivered right after
            // registration; an offline result opens the dialog only when none is showing yet.
            setAppUrlBasedOnConnection();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkInternet();
        setAppUrlBasedOnConnection();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    // -------------------------------------------------------
    // ✅ 인터넷 체크 (Wi-Fi + LTE 모두 지원)
    // -------------------------------------------------------
    private void checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo active = cm.getActiveNetworkInfo();

        if (wifi != null && wifi.isConnected()) {
            connected = true;
        } else if (mobile != null && mobile.isConnected()) {
            connected = true;
        } else if (active != null && active.isConnected()) {
            connected = true;
        } else {
            connected = false;
        }
    }


    // URL 설정
    private void setAppUrlBasedOnConnection() {

        if (!connected) {  // 인터넷 없음 → 오프라인 팝업
            // 여기서는 아무 URL도 설정하지 않음
            showOfflineMessage();
        } else {
            if (offlineDialog != null) {
                offlineDialog.dismiss();
            }
            // 인터넷 있음 → 무조건 도메인 1개만 사용
            getIntent().putExtra("url", "https://app.server.example");
        }
    }

    // -------------------------------------------------------
    // ✅ 오프라인 팝업
    // -------------------------------------------------------
    private void showOfflineMessage() {
        if (offlineDialog != null && offlineDialog.isShowing()) {
            return;
        }
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        offlineDialog = dialog;
        dialog.setContentView(R.layout.dialog_offline);
        // Neither back nor an outside touch closes the dialog; OK or the network coming back does,
        // and OK ends the app.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        View btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();

            // 앱 즉시 종료
            finishAffinity();
            // Ends the process after finishAffinity closes the task's activities.
            System.exit(0);
        });

        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (offlineDialog != null) {
            offlineDialog.dismiss();
        }
        // Pairs with the registration in onCreate.
        unregisterReceiver(networkReceiver);
    }
}
