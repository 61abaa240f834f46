/*
 * Shows the launch splash, then a start screen whose button opens MainActivity.
 */
package com.welvovio.cctvcamera._activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.splashscreen.SplashScreen;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._utils.Utility;

// splash screen with a get-started button that opens the main screen
public class StartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SplashScreen  splashScreen = SplashScreen.installSplashScreen(StartActivity.this);
        // Returning false lets the system splash leave at once, with no wait for loading.
        splashScreen.setKeepOnScreenCondition(() -> false);
        setContentView(R.layout.activity_splash);
        ConstraintLayout constraintLayout=findViewById(R.id.rootView);
        Utility.setFontStyle(StartActivity.this,constraintLayout);
        findViewById(R.id.btnGetStarted).setOnClickListener(view -> {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            // Finishing removes this screen from the back stack, so pressing back from
            // MainActivity doesn't return here.
            finish();
        });
    }
}
