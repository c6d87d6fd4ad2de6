/*
 * Lists BalanceMenuItem rows and opens one of five pension-related web pages in DetailsActivity
 * when a row is tapped. onBindViewHolder fills the title and icon and sets a listener that writes
 * the chosen page into the url and title fields, then calls the no-argument openDetails, which
 * reads those fields. The data reaches openDetails only through that shared state, so each case
 * must set both fields before the call. The page depends on position alone, so the list passed in
 * must follow the case order.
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

public class PensionLinksAdapter extends RecyclerView.Adapter<PensionLinksAdapter.PensionViewHolder> {

    /**
     * Cast to Activity in openDetails, so it must be an Activity or every tap throws
     * ClassCastException.
     */
    Context context;
    private ArrayList<BalanceMenuItem> items = new ArrayList<>();
    /**
     * url and title are the only channel into openDetails; each case sets both before calling it,
     * and they keep the last tapped values afterward.
     */
    private String url;
    private String title;
    private Intent intent;


    // Opens the current url in DetailsActivity with the current title as its header.
    private void openDetails(){
        // Builds the intent from the fields rather than from arguments, putting title under
        // HEADER_NAME and url under STRING_I_NEED; calling this before any case has set them would
        // send null extras.
        intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("HEADER_NAME", title);
        intent.putExtra("STRING_I_NEED",url);
        context.startActivity(intent);
        ActivityNavigator.afterStartActivity((Activity)context);
    }

    public PensionLinksAdapter(Context context, Activity activity, ArrayList<BalanceMenuItem> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PensionViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        // Title and icon come from the item, but the page opened below depends only on position.
        holder.titleView.setText(items.get(position).getTitle());
        holder.iconView.setImageResource(items.get(position).getImageRes());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0 to 4 have pages; a tap at position 5 or later leaves url and title
                // unchanged and opens nothing.
                switch (position){
                    case 0:
                        url = "https://cpao.nic.in/Pensioner/ppo_status.php";
                        title = "PPO STATUS(USING PPO NUMBER)";
                        openDetails();
                        break;
                    case 1:
                        url = "https://cpao.nic.in/Pensioner/status-pre-90.php";
                        title = "PPO STATUS(WITHOUT PPO NUMBER)";
                        openDetails();
                        break;
                    case 2:
                        url = "https://mis.epfindia.gov.in/PensionPaymentEnquiry/pensionStatus.jsp";
                        title = "PENSION PAYMENT ENQUIRY";
                        openDetails();
                        break;
                    case 3:
                        url = "https://cpao.nic.in/Govt-orders.php";
                        title = "GOVERNMENT ORDERS";
                        openDetails();
                        break;
                    case 4:
                        url = "https://jeevanpramaan.gov.in/locater";
                        title = "LOCATE JEEVAN PRAMAAN CHENTER";
                        openDetails();
                        break;
                }
            }
        });
    }



    @NonNull
    @Override
    public PensionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself, while the parent still
        // supplies layout params.
        return new PensionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_row, parent, false));
    }

    public class PensionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public PensionViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtName);
            iconView = view.findViewById(R.id.imgMain);

        }
    }
}
