/*
 * Lists BalanceMenuItem rows as icon and title and turns a tap into one of thirteen web pages
 * shown in DetailsActivity. onCreateViewHolder inflates item_list_row, EpfViewHolder caches its
 * text and image views, and onBindViewHolder fills them and attaches a listener that picks the
 * page by position. Every case goes through openDetails, which starts the intent and then calls
 * ActivityNavigator.afterStartActivity. Row order in the list passed in must match the case
 * numbers, because item contents play no part in choosing the page.
 */
package beldalor.allcalculator.balancecheck;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class EpfLinksAdapter extends RecyclerView.Adapter<EpfLinksAdapter.EpfViewHolder>{
    /**
     * Used to start DetailsActivity and cast to Activity in openDetails, so it must be an Activity
     * or any tap throws ClassCastException.
     */
    Context context;
    /**
     * Replaced by the caller's list in the constructor and kept by reference, so changes to it
     * show only after the adapter is notified.
     */
    private ArrayList<BalanceMenuItem> items = new ArrayList<>();

    /**
     * url and title are scratch fields set by each click case just before they are passed to
     * openDetails; they hold the last tapped page afterward.
     */
    private String url;
    private String title;
    private Intent intent;


    // Opens the given page in DetailsActivity with the title as its header.
    public void openDetails(String url,String title) {
        // The title is sent under HEADER_NAME and the url under STRING_I_NEED; the intent field
        // keeps only the most recent intent, and afterStartActivity is called only after
        // startActivity returns.
        intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("HEADER_NAME", title);
        intent.putExtra("STRING_I_NEED",url);
        context.startActivity(intent);
        ActivityNavigator.afterStartActivity((Activity)context);
    }

    public EpfLinksAdapter(Context context, Activity activity, ArrayList<BalanceMenuItem> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EpfViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.titleView.setText(items.get(position).getTitle());
        holder.iconView.setImageResource(items.get(position).getImageRes());
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Positions 0 to 12 each have a page; a tap at position 13 or later matches no
                // case and does nothing.
                switch (position){
                    case 0:
                        url = "https://www.epfindia.gov.in/site_en/index.php";
                        title = "Check Your EPF";
                        openDetails(url,title);
                        break;
                    case 1:
                        url = "https://www.epfindia.gov.in/site_en/KYCS.php";
                        title = "Knowing the Claim Status";
                        openDetails(url,title);
                        break;
                    case 2:
                        url = "https://www.epfindia.gov.in/site_en/";
                        title = "Online Transfer Claim Portal";
                        openDetails(url,title);
                        break;
                    // Cases 3 and 11 open the same passbook login page under different headers, as
                    // do cases 4 and 10 for the downloads page.
                    case 3:
                        url ="https://passbook.epfindia.gov.in/MemberPassBook/Login.jsp";
                        title = "Member Passbook";
                        openDetails(url,title);
                        break;
                    case 4:
                        url = "https://www.epfindia.gov.in/site_en/Downloads.php";
                        title ="Download Claim Form";
                        openDetails(url,title);
                        break;
                    case 5:
                        url = "https://www.epfindia.gov.in/site_en/For_Employees.php";
                        title = "Multiple PF Accounts of an Employee";
                        openDetails(url,title);
                        break;
                    case 6:
                        url = "https://www.epfindia.gov.in/site_en/Contact_us.php";
                        title = "Contact US";
                        openDetails(url,title);
                        break;
                    case 7:
                        url = "https://www.epfindia.gov.in/site_en/RTI.php?id=sm12_index";
                        title = "Right to Information";
                        openDetails(url,title);
                        break;
                    case 8:
                        url = "https://www.epfindia.gov.in/site_en/Tender_Auction.php";
                        title = "Tenders";
                        openDetails(url,title);
                        break;
                    case 9:
                        url = "https://www.epfindia.gov.in/site_en/Recruitments.php";
                        title = "Recruitments";
                        openDetails(url,title);
                        break;
                    case 10:
                        url = "https://www.epfindia.gov.in/site_en/Downloads.php";
                        title = "Downloads";
                        openDetails(url,title);
                        break;
                    case 11:
                        url = "https://passbook.epfindia.gov.in/MemberPassBook/Login.jsp";
                        title = "E-Passbook";
                        openDetails(url,title);
                        break;
                    // The same page that position 0 of BalanceOptionsAdapter opens, shown here
                    // under a different header.
                    case 12:
                        url = "https://unifiedportal-mem.epfindia.gov.in/memberinterface/";
                        title = "Link UAN with Aadharr";
                        openDetails(url,title);
                        break;

                }

            }
        });

    }

    @NonNull
    @Override
    public EpfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the row's layout params are resolved.
        return new EpfViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_row, parent, false));
    }

    /**
     * Caches the txtName and imgMain views of each inflated row so binding does not search the
     * view tree again.
     */
    public class EpfViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public EpfViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtName);
            iconView = view.findViewById(R.id.imgMain);
        }
    }
}
