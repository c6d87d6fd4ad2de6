/*
 * Shows the detail text and toolbar heading for one service picked in OnlineActivity, read from
 * the "Detail" and "Heading" extras, and keeps the "url" extra for the button. Tapping the button
 * copies that url to the clipboard through copyLink. Each resume passes the ad container to
 * ActivityNavigator.showAdInContainer.
 */
package beldalor.allcalculator.balancecheck;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import beldalor.allcalculator.R;
import beldalor.allcalculator.skyline.ActivityNavigator;

public class OnlineDetailActivity extends AppCompatActivity {

    private TextView detailsText,webButton;
    private String url;
    private Toolbar toolbar;
    LinearLayout adContainer;

    /**
     * Wraps copyText in a plain-text clip labelled "Copied Web Link", sets it as the primary clip,
     * then shows a long toast confirming the copy.
     */
    private void copyLink(Context context, String copyText)
    {
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Web Link", copyText);
        clipboard.setPrimaryClip(clip);
        Toast.makeText( this, "Web Link Copied!", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_detail);
        detailsText = findViewById(R.id.txtDetails);
        webButton = findViewById(R.id.btnGoweb);
        Intent intent = getIntent();
        // Kept in a field so the click listener, which runs later, can read it; it is null if the
        // extra was not sent.
        url = intent.getStringExtra("url");
        detailsText.setText(intent.getStringExtra("Detail"));

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(intent.getStringExtra("Heading"));
        setSupportActionBar(toolbar);

        webButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyLink(OnlineDetailActivity.this,url);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        adContainer = findViewById(R.id.ll_ad_container1);
        ActivityNavigator.showAdInContainer(this, adContainer);
    }
}
