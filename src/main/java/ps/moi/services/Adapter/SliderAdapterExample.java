/*
 * Feeds an auto image slider with picture items, loading each item's picture through
 * PicassoTrustAll into the slide's background image. renewItems replaces the list reference, while
 * addItem and deleteItem change the current list. All three call notifyDataSetChanged so the
 * slider redraws. The description text is hidden on every slide.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Models.HisPictuerModel;
import ps.moi.services.R;
import ps.moi.services.helper.PicassoTrustAll;

public class SliderAdapterExample extends
        SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    private Context context;
    /**
     * Starts as an empty list, so getCount is 0 until items arrive. After renewItems the adapter
     * holds the caller's list, so addItem and deleteItem change that list, and an unmodifiable
     * list would throw UnsupportedOperationException.
     */
    private List<HisPictuerModel.PictuerModel> mSliderItems = new ArrayList<>();

    public SliderAdapterExample(Context context) {
        this.context = context;
    }

    public void renewItems(List<HisPictuerModel.PictuerModel> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * Removes by index. An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(HisPictuerModel.PictuerModel sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // The view is inflated with no parent, so the item root's layout_* attributes are not
        // applied from a parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }


    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {


        HisPictuerModel.PictuerModel sliderItem = mSliderItems.get(position);

        // The description is hidden on every slide. The white text colour takes effect only if
        // something later makes it visible.
        viewHolder.textViewDescription.setVisibility(View.GONE);
        viewHolder.textViewDescription.setTextColor(Color.WHITE);


        // Exceptions thrown while starting the load are caught, and the image is cleared. This
        // keeps a recycled slide from showing the previous picture in that case.
        try{
            PicassoTrustAll.getInstance(context)
                    .load(sliderItem.getPictuer())
                    .into(viewHolder.imageViewBackground);

        }catch (Exception e){
            viewHolder.imageViewBackground.setImageDrawable(null);
        }
    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;
        ImageView imageGifContainer;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }


    /**
     * Decodes a Base64 string into a bitmap and sets it on the view. An empty string leaves the
     * current image untouched. Data that BitmapFactory cannot decode yields null, which clears the
     * image.
     */
    private void setExistImage(ImageView profile_image, String sImage) {

        if (!sImage.isEmpty()) {
            byte[] decodedString = Base64.decode(sImage, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            profile_image.setImageBitmap(decodedByte);
        }

    }


}
