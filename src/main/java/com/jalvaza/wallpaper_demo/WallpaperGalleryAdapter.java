/*
 * Supplies the gallery with one thumbnail view per entry of the activity's wallpaperInfos list,
 * reading the list live so counts and items follow whatever the activity holds. Views are inflated
 * once and recycled through a holder stored in the view's tag.
 */
package com.jalvaza.wallpaper_demo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * 壁纸图片列表显示adapter
 * 
 */
class WallpaperGalleryAdapter extends BaseAdapter { 
	
	final MainActivity activity;
	
    private LayoutInflater inflater;  
   
    private Context mContext;  
    public WallpaperGalleryAdapter(MainActivity activity, Context context) {  
    	this.activity = activity;
        mContext = context;  
        // The context must be an Activity, since it is cast to get its inflater; any other context
        // throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();  
        
    }  
  
    public int getCount() {  
        return activity.wallpaperInfos.size();  
    }  
  
    public Object getItem(int position) {  
        return activity.wallpaperInfos.get(position);  
    }  
  
    public long getItemId(int position) {  
        return position;  
    }  
  
    public View getView(int position, View convertView, ViewGroup parent) {  
    	MainActivity.Holder holder; 
        if (convertView == null) {  
        	holder = new MainActivity.Holder(); 
            convertView = inflater.inflate(R.layout.gallery_item, null);  
            holder.image = (ImageView)convertView.findViewById(R.id.wallpaper_item_thumb);
            convertView.setTag(holder); 
        }
        else{
        	// A recycled view already carries its holder, so only the bitmap below is rebound.
        	holder = (MainActivity.Holder)convertView.getTag();
        }
        
        WallpaperInfo info  = activity.wallpaperInfos.get(position);
        holder.image.setImageBitmap(info.mThumb);
 
        return convertView;  
    }  
  
}
