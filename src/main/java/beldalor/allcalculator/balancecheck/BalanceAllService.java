/*
 * Shows a three-column grid of thirteen menu entries, each a label paired with a drawable
 * resource. onCreate fills the items list first and only then hands it to an EpfLinksAdapter on
 * the RecyclerView, so the adapter gets the full list from the start. On every resume the ad
 * container is looked up again and passed to ActivityNavigator.showAdInContainer.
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

public class BalanceAllService extends AppCompatActivity {

    /**
     * Entries in display order; the grid places them left to right, row by row.
     */
    private ArrayList<BalanceMenuItem> items = new ArrayList<>();
    private RecyclerView recyclerView;
    LinearLayout adContainer;


    /**
     * Clears before adding, so a second call rebuilds the same thirteen entries instead of
     * appending duplicates.
     */
    private void populateList() {
        items.clear();
        items.add(new BalanceMenuItem("Check Your EPF", R.drawable.check_your_epf));
        items.add(new BalanceMenuItem("Knowing the Claim Status", R.drawable.knowing_the_claim_status));
        items.add(new BalanceMenuItem("Online Transfer Claim Portal", R.drawable.online_transfer));
        items.add(new BalanceMenuItem("Member Passbook", R.drawable.member_passbook));
        items.add(new BalanceMenuItem("Download Claim Form", R.drawable.download_claim));
        items.add(new BalanceMenuItem("Multiple PF Accounts of an Employee", R.drawable.multiple_pf_acc));
        items.add(new BalanceMenuItem("Contact US", R.drawable.contact_us));
        items.add(new BalanceMenuItem("Right to Information", R.drawable.right_to_info));
        items.add(new BalanceMenuItem("Tenders", R.drawable.tenders));
        items.add(new BalanceMenuItem("Recruitments", R.drawable.recruitment));
        items.add(new BalanceMenuItem("Downloads", R.drawable.downloads));
        items.add(new BalanceMenuItem("E-Passbook", R.drawable.e_passbook));
        items.add(new BalanceMenuItem("Link UAN with Aadhar", R.drawable.link_uan_aadhar));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_all_service);
        populateList();
        recyclerView = findViewById(R.id.rv_epfsub);
        // With three columns, thirteen entries fill four full rows and a last row holding a single
        // entry.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        EpfLinksAdapter customAdapter = new EpfLinksAdapter(this, BalanceAllService.this, items);
        recyclerView.setAdapter(customAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        adContainer = findViewById(R.id.ll_ad_container1);
        ActivityNavigator.showAdInContainer(this, adContainer);
    }
}
