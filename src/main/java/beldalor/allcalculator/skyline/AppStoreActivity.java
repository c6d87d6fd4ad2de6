/*
 * Shows the "more apps" screen: the toolbar is installed as the action bar, and the one list from
 * AdsHelper.appsData fills two RecyclerViews. These are a horizontal row and a vertical list.
 */
package beldalor.allcalculator.skyline;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import beldalor.allcalculator.R;
import model.AppInfo;

/**
 * The "more apps" page: the promotion service's apps as a row of new apps and a list of more
 * apps.
 */
public class AppStoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_store);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("More Apps");
        setSupportActionBar(toolbar);

        // Both lists get the same List instance, so each shows every app in the same order.
        List<AppInfo> apps = AdsHelper.appsData.getData();
        RecyclerView newApps = findViewById(R.id.rv_new_apps);
        newApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The two adapters differ only in their third argument: 0 for the horizontal row and 1 for
        // the vertical list.
        newApps.setAdapter(new AppListAdapter(this, apps, 0, ""));
        RecyclerView moreApps = findViewById(R.id.rv_more_apps);
        moreApps.setLayoutManager(new LinearLayoutManager(this));
        moreApps.setAdapter(new AppListAdapter(this, apps, 1, ""));
    }
}
