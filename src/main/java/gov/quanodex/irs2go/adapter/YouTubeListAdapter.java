/*
 * Binds VideoObj items into list rows that each show the item's thumbnail bitmap and title. A row
 * view is inflated from youtube_item only when no recycled view is offered. Its two child views
 * are then looked up once and kept in a ViewHolder stored as the view's tag, so a recycled row
 * reads them back from the tag instead of searching again.
 */
package gov.quanodex.irs2go.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gov.quanodex.R;
import gov.quanodex.irs2go.model.VideoObj;

import java.util.List;

public class YouTubeListAdapter extends ArrayAdapter<VideoObj> {
    public YouTubeListAdapter(Context context, int resource, List<VideoObj> objects) {
        super(context, resource, objects);
    }

    public static class ViewHolder {
        ImageView image;
        TextView title;

        private ViewHolder() {}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder will buffer the access to the individual fields of the row
        // layout
        ViewHolder holder;
        VideoObj pub = getItem(position);
        // Inflate the views from XML
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(gov.quanodex.R.layout.youtube_item, parent, false);
            holder = new ViewHolder();
            holder.title =  rowView.findViewById(gov.quanodex.R.id.titleLabel);
            holder.image = (ImageView) rowView.findViewById(gov.quanodex.R.id.thumbnailImageView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Simplified usage of the holder
        if (pub != null) {
            // Only reached for a non-null item; a null item leaves a recycled row showing its
            // earlier content.
            holder.image.setImageBitmap(pub.getThumbnail());
            holder.title.setText(pub.getTitle());
        }

        return rowView;
    }
}
