/*
 * Displays one web link passed in through the launching Intent and lets the user copy it. onCreate
 * reads the "STRING_I_NEED" extra as the link and "HEADER_NAME" as the toolbar title, shows the
 * link, and wires the copy button to copyLink with the stored link field. Each resume passes the
 * ad container to ActivityNavigator.showAdInDetailsContainer.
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

public class DetailsActivity extends AppCompatActivity {
    private TextView linkText, copyButton;
    private String link, heading;
    private Toolbar toolbar;
    LinearLayout adContainer;

    /**
     * Puts copyText on the system clipboard as a plain-text clip labelled "Copied Web Link",
     * replacing the current primary clip, then shows a long toast.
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
        setContentView(R.layout.activity_details);

        linkText = findViewById(R.id.text_link);
        copyButton = findViewById(R.id.copy_link);

        Intent intent = getIntent();
        // getStringExtra returns null when the key is absent, and the link text then shows empty.
        link = intent.getStringExtra("STRING_I_NEED");
        heading = intent.getStringExtra("HEADER_NAME");

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(heading);
        setSupportActionBar(toolbar);

        linkText.setText(link);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyLink(DetailsActivity.this,link);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        adContainer = findViewById(R.id.ll_ad_container);
        ActivityNavigator.showAdInDetailsContainer(this, adContainer);
    }
}
