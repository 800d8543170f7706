/*
 * Displays the family name as the title and the family location text in a label, both read from
 * the starting intent's extras; back closes it, and it sends no requests.
 */
package com.dordatec.hyiotapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

/**
 * Shows a family's location from FamilyDetailActivity's extras (familyName, familyLocation)
 * above the map view.
 */
public class MapViewAddressActivity extends BaseActivity {
    @BindView(R.id.l_click)
    LinearLayout l_click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view_address);
        ButterKnife.bind(this);
        l_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra gives null for a missing extra, and that null is passed straight to
        // setText.
        String familyName = getIntent().getStringExtra("familyName");
        String familyLocation = getIntent().getStringExtra("familyLocation");
        TextView title = findViewById(R.id.title);
        // The title and location views are looked up directly rather than bound like l_click, so
        // both ids must exist in this layout.
        title.setText(familyName);
        // A family keeps only its location text on the client (no coordinates).
        TextView location = findViewById(R.id.location_tv);
        location.setText(familyLocation);
    }

    @Override
    public void success(String result, String url) {
    }

    @Override
    public void error(String result, String url) {
    }
}
