package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppAdLists;

import com.bramerel.pe.naam.likhe.textonphotoimage.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The exit screen's app list: one row per app of AppAdLists; a row opens the app's store page.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Row> {
    private final Context context;

    public AppListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        return new Row(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        // Captured on each bind, so a recycled row's click always uses the package it currently
        // shows.
        final String packageName = AppAdLists.packageNames.get(position);
        row.name.setText(AppAdLists.appNames.get(position));
        // Needs the ImageLoader initialised in UniLoaders; the icon arrives asynchronously.
        ImageLoader.getInstance().displayImage(AppAdLists.iconUrls.get(position), row.icon);
        row.itemView.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    @Override
    public int getItemCount() {
        return AppAdLists.appNames.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Row(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgAppIcon);
            name = itemView.findViewById(R.id.txtAppName);
        }
    }
}
