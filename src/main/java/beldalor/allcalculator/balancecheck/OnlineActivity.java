/*
 * Lists ten service names in a single-column list and opens a detail screen for the one tapped.
 * onCreate fills the label list, copies three string-array resources (headings, details, urls)
 * into lists read by matching index, and attaches a TextListAdapter given this activity, which
 * implements its click callback. A click at position i sends entry i of each of the three lists to
 * OnlineDetailActivity. On each resume the ad container is passed to
 * ActivityNavigator.showAdInContainer.
 */
package beldalor.allcalculator.balancecheck;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import beldalor.allcalculator.R;
import beldalor.allcalculator.skyline.ActivityNavigator;

public class OnlineActivity extends AppCompatActivity implements TextListAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private ArrayList<String> items = new ArrayList<>();
    String[] headingsArray, detailsArray, urlsArray;
    private ArrayList<String> urls,headings,details;
    LinearLayout adContainer;


    private void populateList() {
        items.clear();
        items.add("Establishment registration");
        items.add("KYC updation");
        items.add("UMANG");
        items.add("ECR/Returns and Payments");
        items.add("Online claims member account transfer");
        items.add("E-Passbook");
        items.add("Shram Suvidha Common ECR(EPFO/ESIC)");
        items.add("Pensioners Portal");
        items.add("International Workers Portal");
        items.add("eKYC Portal");
    }

    /**
     * Needs each of the three resource arrays to hold more than i entries, in the same order as
     * the labels, or get throws IndexOutOfBoundsException; for i = 2, the "UMANG" row, entry 2 of
     * headings, details and urls is sent.
     */
    private void openDetail(int i) {
        Intent intent = new Intent(this, OnlineDetailActivity.class);
        intent.putExtra("url",urls.get(i));
        intent.putExtra("Heading", headings.get(i));
        intent.putExtra("Detail",details.get(i));
        startActivity(intent);
        // Runs after startActivity, so the detail screen has already been requested when
        // ActivityNavigator.afterStartActivity is called.
        ActivityNavigator.afterStartActivity(this);
    }

    @Override
    public void onItemClick(int position) {
        // Only positions 0 through 9 open a detail; any other position matches no case and the
        // click does nothing.
        switch (position) {
            case 0: openDetail(0); break;
            case 1: openDetail(1); break;
            case 2: openDetail(2); break;
            case 3: openDetail(3); break;
            case 4: openDetail(4); break;
            case 5: openDetail(5); break;
            case 6: openDetail(6); break;
            case 7: openDetail(7); break;
            case 8: openDetail(8); break;
            case 9: openDetail(9); break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        populateList();

        headingsArray=getResources().getStringArray(R.array.N_PFServiceArray);
        headings=new ArrayList<String>();
        for(String head:headingsArray){
            headings.add(String.valueOf(head));
        }
        detailsArray=getResources().getStringArray(R.array.D_PFServiceArray);
        details=new ArrayList<String>();
        for(String det:detailsArray){
            details.add(String.valueOf(det));
        }
        urlsArray=getResources().getStringArray(R.array.U_PFServiceArray);
        urls=new ArrayList<String>();
        for(String url:urlsArray){
            urls.add(String.valueOf(url));
        }

        recyclerView = findViewById(R.id.rv_epfonline);
        // A span count of 1 lays the grid out as one vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        TextListAdapter customAdapter = new TextListAdapter(this, OnlineActivity.this, items);
        recyclerView.setAdapter(customAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adContainer = findViewById(R.id.ll_ad_container1);
        ActivityNavigator.showAdInContainer(this, adContainer);
    }
}
