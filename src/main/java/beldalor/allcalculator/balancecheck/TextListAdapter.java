/*
 * Shows a plain list of strings in item_listonline_row rows and reports each tap back to the
 * caller by position. onBindViewHolder sets the row text and a listener that passes the bound
 * position to OnItemClickListener, so the caller decides what a tap means and which list entry it
 * refers to.
 */
package beldalor.allcalculator.balancecheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import beldalor.allcalculator.R;

public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextViewHolder>{

    private ArrayList<String> items = new ArrayList<>();
    OnItemClickListener listener;

    /**
     * Callback that receives the index the tapped row had at its last bind, which the caller can
     * use against the same list it passed in.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    /**
     * listener must be non-null, or a click throws NullPointerException. The list is kept by
     * reference, so later changes show only after the adapter is notified.
     */
    public TextListAdapter(Context context, OnItemClickListener listener, ArrayList<String> items){
        this.items = items;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, final int position) {
        // Each rebind of a recycled row sets new text and replaces its old listener, so a tap
        // reports the position of the latest bind.
        holder.titleView.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_listonline_row, parent, false));
    }

    /**
     * Caches the row's txtName view, so binding only has to set text and a listener.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TextViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtName);
            ImageView imageView = view.findViewById(R.id.imgMain);
        }
    }


}
