/*
 * Shows the activity_main layout and, when the view with id categories is clicked, starts
 * CatagoryActivity; it keeps no state of its own.
 */
package com.renrozo.status;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.categories).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CatagoryActivity.class));
            }
        });
    }
}
