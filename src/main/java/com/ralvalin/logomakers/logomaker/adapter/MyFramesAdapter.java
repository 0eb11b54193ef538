/*
 * Shows saved or bundled frame templates in a grid, one cell per TemplateInfo. getView reuses a
 * cell through a ViewHolder stored in the view's tag, sets the cell height from the constructor on
 * every bind, and then picks the image source from catName. "MUSIC_TEMP" loads a remote poster
 * URL. "MY_TEMP" loads either a file path or a serialized BitmapDataObject read by
 * getBitmapDataObject. Any other category treats THUMB_URI as the name of a drawable resource.
 */
package com.ralvalin.logomakers.logomaker.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.create.BitmapDataObject;
import com.ralvalin.logomakers.logomaker.create.TemplateInfo;
import com.ralvalin.logomakers.model.PosterCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

public class MyFramesAdapter extends ArrayAdapter<TemplateInfo> {
    Context context;
    String catName;
    /**
     * Height in pixels, written into the layout params of both the cell container and its image
     * view.
     */
    int height;
    /**
     * Read only in the "MUSIC_TEMP" branch of getView.
     */
    ArrayList<PosterCategory> posterCatList;
    public MyFramesAdapter(Context context, List<TemplateInfo> templateInfos,String catName,int height,ArrayList<PosterCategory> posterCategories){
        super(context, 0, templateInfos);
        this.context=context;
        this.catName=catName;
        this.height=height;
        this.posterCatList=posterCategories;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_itemthumb, null);
            holder=new ViewHolder(convertView);
            // Stores the holder on the view, so a recycled view reuses its found children instead
            // of calling findViewById again.
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        // Set on every bind, whether the view was just inflated or recycled.
        holder.lay_image.getLayoutParams().height=height;
        holder.mThumbnail.getLayoutParams().height=height;
        TemplateInfo mDesc = getItem(position);

        // Every "MUSIC_TEMP" cell shows the first poster category's thumbnail, whatever its
        // position, so posterCatList must hold at least one entry.
        if(catName.equals("MUSIC_TEMP")){
            Glide.with(context).load(posterCatList.get(0).getThumbURL()).thumbnail(.1f).dontAnimate().
                    placeholder(R.drawable.no_image).error(R.drawable.no_image).
                    into(holder.mThumbnail);
        }else{
            if(catName.equals("MY_TEMP")){
                try {
                    // A URI holding "thumb" is loaded as a file and one holding "raw" is
                    // deserialized. A URI holding neither loads nothing, so a recycled cell keeps
                    // its previous image.
                    if (mDesc.getTHUMB_URI().contains("thumb")) {
                        Glide.with(context).load(new File(mDesc.getTHUMB_URI()).getAbsoluteFile()).thumbnail(.1f).dontAnimate().
                                placeholder(R.drawable.no_image).error(R.drawable.no_image).
                                into(holder.mThumbnail);
                    } else {
                        if (mDesc.getTHUMB_URI().contains("raw")) {
                            // Uri.getPath drops any scheme, so a "file:" URI becomes a plain
                            // filesystem path. If getBitmapDataObject returns null, reading
                            // imageByteArray throws the NullPointerException caught below.
                            Glide.with(context).load(getBitmapDataObject(Uri.parse(mDesc.getTHUMB_URI()).getPath()).imageByteArray).thumbnail(.1f).dontAnimate().
                                    placeholder(R.drawable.no_image).error(R.drawable.no_image).
                                    into(holder.mThumbnail);
                        }
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                   holder.mThumbnail.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.no_image));
                }
            }else{
                // THUMB_URI is used as a drawable name in this app's package. getIdentifier
                // returns 0 when no drawable has that name.
                Glide.with(context).
                        load(context.getResources().getIdentifier(mDesc.getTHUMB_URI(), "drawable", context.getPackageName())).thumbnail(.1f).dontAnimate().
                        placeholder(R.drawable.no_image).error(R.drawable.no_image).
                        into(holder.mThumbnail);
            }
        }
        return convertView;
    }

    /**
     * Opens the file, reads exactly one serialized object and casts it to BitmapDataObject. A
     * missing file, an I/O error or an unknown class is printed and yields null. A file holding
     * another type throws ClassCastException to the caller. Try-with-resources closes the
     * FileInputStream on every path.
     */
    private BitmapDataObject getBitmapDataObject(String pathTorawbinaryfile) {
        BitmapDataObject bitmapDataObject=null;
        ObjectInputStream inputStream=null;
        try (FileInputStream file=new FileInputStream(new File(pathTorawbinaryfile))) {
            inputStream=new ObjectInputStream(file);
            bitmapDataObject=(BitmapDataObject) inputStream.readObject();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return bitmapDataObject;

    }

    /**
     * Caches the container whose height is set and the image view that receives the thumbnail.
     */
    class ViewHolder{
        RelativeLayout lay_image;
        ImageView mThumbnail;
        public ViewHolder(View convertView){
            lay_image=convertView.findViewById(R.id.lay_image);
            mThumbnail=convertView.findViewById(R.id.image);

        }
    }
}
