/*
 * Shows a RecyclerView list of BalanceMenuItem rows, each an icon and a title, and turns a tap
 * into an action chosen by the row's position. onCreateViewHolder inflates item_list_row,
 * BalanceViewHolder finds the text and image views once, and onBindViewHolder fills them and sets
 * a click listener. A tap opens a web page in DetailsActivity through openDetails, starts
 * PensionerActivity or BalanceAllService through openActivity, or hands a dial or SMS intent to
 * the system. Actions are keyed to positions, not to item contents, so the list passed in must
 * keep the order the switch expects.
 */
package beldalor.allcalculator.balancecheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import beldalor.allcalculator.R;
import beldalor.allcalculator.skyline.ActivityNavigator;

public class BalanceOptionsAdapter extends RecyclerView.Adapter<BalanceOptionsAdapter.BalanceViewHolder>{
    /**
     * Used to start every activity; openDetails and openActivity cast it to Activity, so it must
     * be an Activity or those taps throw ClassCastException.
     */
    Context context;
    /**
     * Replaced by the caller's list in the constructor, which is kept by reference, so later
     * changes show only after the adapter is notified.
     */
    private ArrayList<BalanceMenuItem> items = new ArrayList<>();

    /**
     * url and title are scratch fields that each page case fills just before passing them to
     * openDetails; they keep the last tapped values afterward.
     */
    private String url;
    private String title;
    private Intent intent;

    /**
     * Starts the given activity class with an intent that has no extras, then calls
     * ActivityNavigator.afterStartActivity on the same context cast to Activity.
     */
    private void openActivity(Class activityClass) {
        Intent intent = new Intent(context,activityClass);
        context.startActivity(intent);
        ActivityNavigator.afterStartActivity((Activity)context);
    }


    public BalanceOptionsAdapter(Context context, Activity activity,ArrayList<BalanceMenuItem> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceViewHolder holder, final int position) {
        // Title and icon come from the item, but the tap action below comes only from position;
        // for example, the row at position 2 opens PensionerActivity whatever item sits there.
        holder.titleView.setText(items.get(position).getTitle());
        holder.iconView.setImageResource(items.get(position).getImageRes());
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Positions 0 to 10 have actions; a tap on a row at position 11 or later matches
                // no case and does nothing.
                switch (position){
                    case 0:
                        url = "https://unifiedportal-mem.epfindia.gov.in/memberinterface/";
                        title = "Activate UAN";
                        openDetails(url, title);
                        break;
                    // Case 6 opens this same page under the header Claim instead.
                    case 1:
                        url ="https://passbook.epfindia.gov.in/MemberPassBook/Login";
                        title ="Balance(Online)";
                        openDetails(url,title);
                        break;
                    case 2:
                        openActivity(PensionerActivity.class);
                        break;
                    case 3:
                        url = "https://unifiedportal-epfo.epfindia.gov.in/publicPortal/no-auth/misReport/home/loadSearchTrrnHome";
                        title =  "TRRN Status";
                        openDetails(url,title);
                        break;
                    case 4:
                        // ACTION_DIAL only fills in the number in the dialer, so the user still
                        // places the call; this case and the SMS case call startActivity directly,
                        // without afterStartActivity.
                        Uri number = Uri.parse("tel:01122901406");
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                        context.startActivity(callIntent);
                        break;
                    case 5:
                        // ACTION_SENDTO with an smsto: uri opens a messaging app addressed to that
                        // number, and the sms_body extra prefills the message text.
                        Uri smsNumber = Uri.parse("smsto:+917738299899");
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsNumber);
                        sendIntent.putExtra("sms_body", "EPFOHO UAN ENG");
                        context.startActivity(sendIntent);
                        break;
                    case 6:
                        url = "https://passbook.epfindia.gov.in/MemberPassBook/Login";
                        title ="Claim";
                        openDetails(url,title);
                        break;
                    case 7:
                        openActivity(BalanceAllService.class);

                        break;
                    case 8:
                        url = "https://www.moneycontrol.com/news/tags/epf.html";
                        title = "News";
                        openDetails(url,title);
                        break;
                    case 9:
                        // Same dial flow as case 4, with a different number.
                        Uri no = Uri.parse("tel:1800118005");
                        Intent intent = new Intent(Intent.ACTION_DIAL,no);
                        context.startActivity(intent);
                        break;
                    case 10:
                        url = "https://search.epfindia.gov.in/locate_office/office_location.php";
                        title = "Locate Office";
                        openDetails(url,title);
                        break;


                }
            }
        });
    }

    @NonNull
    @Override
    public BalanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while passing the parent
        // still lets the row's layout params be resolved.
        return new BalanceViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_row, parent, false));
    }

    // Opens the given page in DetailsActivity with the title as its header.
    public void openDetails(String url, String title) {
        // The title goes under HEADER_NAME and the url under STRING_I_NEED; the intent field is
        // overwritten on each call, and the Activity cast after startActivity needs an Activity
        // context.
        intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("HEADER_NAME", title);
        intent.putExtra("STRING_I_NEED",url);
        context.startActivity(intent);
        ActivityNavigator.afterStartActivity((Activity)context);
    }

    /**
     * Looks up txtName and imgMain once per inflated row, so each rebind only sets text, image and
     * listener.
     */
    public class BalanceViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public BalanceViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtName);
            iconView = view.findViewById(R.id.imgMain);

        }
    }

}
