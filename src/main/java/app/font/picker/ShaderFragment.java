/*
 * Shows a grid of image tiles from one of three resource arrays and paints the shared text view
 * with the tapped image as a mirrored bitmap shader. onCreateView fills the list with the first
 * array and builds the grid. Each tab listener restyles the three tab labels, reloads the list and
 * builds a new adapter, in that order, because populateGrid reads shaderResIds. A tap on a tile
 * sets the static shaderApplied flag and clears TextColorFragment.colorPicked, so only one of the
 * two fragments' flags is set after its last tap.
 */
package app.font.picker;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.pe.naam.likhe.textonphotoimage.R;
import com.text.art.acts1.Text_Acts1;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint({"ValidFragment", "NewApi"})
public class ShaderFragment extends Fragment {
    // Static, so other code can tell a shader is active; TextColorFragment clears it when a plain
    // colour is chosen.
    public static boolean shaderApplied;
    // Static copy of the last shader built from a tapped tile, kept for code outside this
    // fragment.
    public static BitmapShader currentShader;
    public GridView shaderGrid;
    public ArrayList<Integer> shaderResIds;
    public TextView candyTab;
    public TextView blurTab;
    public TextView textureTab;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception while inflating or wiring makes the method return null, and the fragment
        // then has no view.
        try {
            rootView = inflater.inflate(R.layout.texts_shader_fragment, container, false);
            shaderGrid = rootView.findViewById(R.id.gvShaders);
            loadShaderResources(1);
            populateGrid();
            candyTab = rootView.findViewById(R.id.txtCandys);
            blurTab = rootView.findViewById(R.id.txtBlurs);
            textureTab = rootView.findViewById(R.id.txtTextures);
            candyTab.setOnClickListener(new CandyTabListener());
            blurTab.setOnClickListener(new BlurTabListener());
            textureTab.setOnClickListener(new TextureTabListener());
            return rootView;
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }

    // Builds a fresh adapter over the current shaderResIds, so it must run after
    // loadShaderResources has filled the list.
    public final void populateGrid() {
        ShaderAdapter adapter = new ShaderAdapter(rootView.getContext(), shaderResIds);
        shaderGrid.setAdapter(adapter);
        shaderGrid.setOnItemClickListener(new ShaderClickListener());
    }

    // 1 = candy, 2 = blur, 3 = texture; anything else falls back to candy
    public final void loadShaderResources(int type) {
        // A new list is made on each call rather than clearing the old one, so the previous
        // adapter keeps its own list.
        shaderResIds = new ArrayList<>();
        TypedArray shaderArray;

        switch (type) {
            case 1:
                shaderArray = getResources().obtainTypedArray(R.array.array_candy);
                break;
            case 2:
                shaderArray = getResources().obtainTypedArray(R.array.array_blur);
                break;
            case 3:
                shaderArray = getResources().obtainTypedArray(R.array.array_texture);
                break;
            default:
                shaderArray = getResources().obtainTypedArray(R.array.array_candy);
                break;
        }

        for (int i = 0; i < shaderArray.length(); i++) {
            // An entry that is not a resource reference falls back to the candy1 drawable, so the
            // list length always matches the array length.
            int resId = shaderArray.getResourceId(i, R.drawable.candy1);
            shaderResIds.add(resId);
        }

        // Sorting by numeric resource ID means the grid order follows the IDs, not the order of
        // entries in the XML array.
        Collections.sort(shaderResIds);

        // The TypedArray must be recycled after reading; it is done only after every ID has been
        // copied into the list.
        shaderArray.recycle();
    }

    public final class CandyTabListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // The chosen tab gets black text on the tab drawable, and the other two get white text
            // on grey; each tab listener keeps this pattern.
            candyTab.setTextColor(Color.BLACK);
            candyTab.setBackgroundResource(R.drawable.tab);
            blurTab.setTextColor(Color.WHITE);
            blurTab.setBackgroundColor(Color.parseColor("#626262"));
            textureTab.setTextColor(Color.WHITE);
            textureTab.setBackgroundColor(Color.parseColor("#626262"));
            loadShaderResources(1);
            populateGrid();
        }
    }

    public final class BlurTabListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            candyTab.setTextColor(Color.WHITE);
            candyTab.setBackgroundColor(Color.parseColor("#626262"));
            blurTab.setTextColor(Color.BLACK);
            blurTab.setBackgroundResource(R.drawable.tab);
            textureTab.setTextColor(Color.WHITE);
            textureTab.setBackgroundColor(Color.parseColor("#626262"));
            loadShaderResources(2);
            populateGrid();
        }
    }

    public final class TextureTabListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            candyTab.setTextColor(Color.WHITE);
            candyTab.setBackgroundColor(Color.parseColor("#626262"));
            blurTab.setTextColor(Color.WHITE);
            blurTab.setBackgroundColor(Color.parseColor("#626262"));
            textureTab.setTextColor(Color.BLACK);
            textureTab.setBackgroundResource(R.drawable.tab);
            loadShaderResources(3);
            populateGrid();
        }
    }

    public final class ShaderAdapter extends BaseAdapter {
        public Context context;
        public ArrayList<Integer> resIds;

        public ShaderAdapter(Context context, ArrayList<Integer> resIds) {
            this.context = context;
            this.resIds = resIds;
        }

        @Override
        public final int getCount() {
            // Reads the list passed at construction, so a later reload in the fragment does not
            // change an adapter already built.
            return resIds.size();
        }

        @Override
        public final Object getItem(int position) {
            return resIds.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;

            // Only a new cell gets the 120 by 120 pixel size, centre-crop scaling and 10 pixel
            // padding; a recycled cell keeps these and only gets a new image.
            if (convertView == null) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new AbsListView.LayoutParams(120, 120));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(10, 10, 10, 10);
            } else {
                imageView = (ImageView) convertView;
            }

            imageView.setImageResource(resIds.get(position));
            return imageView;
        }
    }

    public final class ShaderClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            try {
                // The colour flag is cleared before decoding, so it stays cleared even if decoding
                // or shader setup then throws.
                TextColorFragment.colorPicked = false;
                shaderApplied = true;
                // The tapped position indexes shaderResIds, which matches the adapter's order
                // because both use the same sorted list.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), shaderResIds.get(position));
                // MIRROR on both axes flips the tile at each edge, so text wider or taller than
                // the bitmap is still filled without hard seams.
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                currentShader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                // Input focus is cleared before the paint changes; invalidate is then needed
                // because setting a shader on the paint does not redraw the view by itself.
                Text_Acts1.inputView.clearFocus();
                Text_Acts1.textView.getPaint().setShader(shader);
                Text_Acts1.textView.invalidate();
            } catch (Exception e) {
                e.toString();
            }
        }
    }
}
