package utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bramerel.pe.naam.likhe.textonphotoimage.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * My Creation's grid: one thumbnail per saved picture.
 */
public class ImageAdapter extends BaseAdapter {
    private final Context context;
    public ArrayList<ImageItem> items;
    public final ImageLoader imageLoader = ImageLoader.getInstance();

    public ImageAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_image, parent, false);
        }
        imageLoader.displayImage("file://" + items.get(position).path, (ImageView) convertView.findViewById(R.id.imgThumb));
        return convertView;
    }
}
