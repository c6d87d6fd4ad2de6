/*
 * Feeds a RecyclerView with app entries: each row shows an entry's name and an icon that Glide
 * loads from its icon link. Tapping a row hands that entry's application link to whatever activity
 * handles ACTION_VIEW. The header type given to the constructor picks one row layout for the whole
 * list.
 */
package beldalor.allcalculator.skyline;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import model.AppInfo;
import beldalor.allcalculator.R;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder>{

    Context context;
    List<AppInfo> apps = new ArrayList<>();
    LayoutInflater inflater;

    /**
     * Zero selects the new-apps row layout; any other value selects the more-apps layout, for
     * every row alike.
     */
    int listType = 0;

    public AppListAdapter(Context context, List<AppInfo> appInfo_list, int headerType, String motivators) {
        this.context = context;
        // The caller's list is kept as given, so getItemCount and the click handler read its
        // current contents.
        this.apps = appInfo_list;
        inflater = LayoutInflater.from(context);

        this.listType = headerType;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int i) {
        holder.name.setText(apps.get(i).getApplication_name());
        // Glide decodes the image as a bitmap and binds the request to this holder's icon view, so
        // a recycled row shows the new row's icon.
        Glide.with(context).asBitmap().load(apps.get(i).getIcon_link()).into(holder.icon);

    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if(listType==0)
            v = inflater.inflate(R.layout.item_appstore_new_apps,parent,false);
        else
            v = inflater.inflate(R.layout.item_appstore_more_apps,parent,false);
        return new AppViewHolder(v);

    }


    /**
     * Declared non-static so its click handler can reach the adapter's context and list.
     */
    class AppViewHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView name, description;
        LinearLayout container;

        public AppViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.applogo);
            name = (TextView) view.findViewById(R.id.appname);
            description = (TextView) view.findViewById(R.id.appdesc);
            container = (LinearLayout) view.findViewById(R.id.ll_app);
            // A TextView has to be selected before marquee ellipsizing will scroll, so long names
            // can move if the row layout uses marquee.
            name.setSelected(true);

            container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        // The position is read at click time, so the link comes from the entry the
                        // row shows now. If no app can handle the intent, startActivity throws
                        // ActivityNotFoundException and the toast is shown instead.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(apps.get(getAdapterPosition()).getApplication_link())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
    }

}
