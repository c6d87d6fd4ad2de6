/*
 * Shows a three-column grid of five pension-related entries, each a label with a drawable.
 * onCreate fills items before handing it to a PensionLinksAdapter on the RecyclerView, and each
 * resume passes the ad container to ActivityNavigator.showAdInContainer.
 */
package beldalor.allcalculator.balancecheck;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import beldalor.allcalculator.R;
import beldalor.allcalculator.skyline.ActivityNavigator;

public class PensionerActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    LinearLayout adContainer;
    private ArrayList<BalanceMenuItem> items = new ArrayList<>();

    /**
     * Clears first so a repeated call leaves exactly five entries rather than appending copies.
     */
    private void populateList() {
        items.clear();
        items.add(new BalanceMenuItem("PPO STATUS (USING PPO NUMBER)", R.drawable.ppo_status));
        items.add(new BalanceMenuItem("PPO STATUS (WITHOUT PPO NUMBER)", R.drawable.ppo_status_2));
        items.add(new BalanceMenuItem("PENSION PAYMENT ENQUIRY", R.drawable.pension_payment));
        items.add(new BalanceMenuItem("GOVERNMENT ORDERS", R.drawable.government_orders));
        items.add(new BalanceMenuItem("LOCATE JEEVAN PRAMAAN CHENTER", R.drawable.locate_jeevan));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pensioner);
        populateList();
        recyclerView = findViewById(R.id.rv_epfsub);
        // With three columns, five entries fill one full row of three and a second row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        PensionLinksAdapter customAdapter = new PensionLinksAdapter(this, PensionerActivity.this, items);
        recyclerView.setAdapter(customAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looked up again on every resume, after super.onResume, before being handed to
        // ActivityNavigator.
        adContainer = findViewById(R.id.ll_ad_container1);
        ActivityNavigator.showAdInContainer(this, adContainer);
    }
}
