/*
 * Sets up a portrait editing screen: the constructor fills the inherited navigation, size and
 * orientation fields, and onCreate inflates the layout, wires five toolbar views to click
 * listeners and then sets the sizes again.
 */
package com.elsator.android.views.videoCreator;

import config.NavigationMode;

import creator.OrientationActivity;
import creator.ToolbarClickListener;

import android.os.Bundle;
import android.widget.TextView;

import com.elsator.android.R;

public class PortrateActivity extends OrientationActivity {
    /**
     * These values are in place before onCreate runs, so super.onCreate sees a square 720 by 720
     * secondary size.
     */
    public PortrateActivity() {
        this.navigationMode = NavigationMode.BACK;
        this.primaryHeight = 1280;
        this.primaryWidth = 720;
        this.secondaryWidth = 720;
        this.secondaryHeight = 720;
        this.lockOrientation = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait);
        this.titleView = (TextView) findViewById(R.id.tvTitle);
        // One listener class serves all five views, each instance told apart by its index from 0
        // to 4.
        ToolbarClickListener toolbarClickListener = new ToolbarClickListener(this, 0);
        ToolbarClickListener toolbarClickListener2 = new ToolbarClickListener(this, 1);
        ToolbarClickListener toolbarClickListener3 = new ToolbarClickListener(this, 2);
        ToolbarClickListener toolbarClickListener4 = new ToolbarClickListener(this, 3);
        ToolbarClickListener toolbarClickListener5 = new ToolbarClickListener(this, 4);
        this.titleView.setOnClickListener(toolbarClickListener);
        findViewById(R.id.ivBack).setOnClickListener(toolbarClickListener2);
        findViewById(2131362065).setOnClickListener(toolbarClickListener3);
        findViewById(R.id.ivFont).setOnClickListener(toolbarClickListener4);
        findViewById(R.id.ivNext).setOnClickListener(toolbarClickListener5);
        getWindow().setFlags(1024, 1024);
        // From here on the secondary size is 720 by 1280 instead of the constructor's square.
        this.secondaryWidth = 720;
        this.secondaryHeight = 1280;
        this.primaryHeight = 1280;
        this.primaryWidth = 720;
    }
}
