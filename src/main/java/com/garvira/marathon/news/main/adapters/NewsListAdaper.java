/*
 * Feeds a RecyclerView with a news list that may start with a carousel header. The item count,
 * view type and bind steps all derive the list index from the position and the hasCarousel flag.
 * Position 0 is the carousel when one is set, and every other position then maps to items at
 * position minus one. getItemViewType turns each entry's layout into a view type,
 * onCreateViewHolder inflates the matching row layout and holder, and onBindViewHolder casts back
 * to that holder and fills its text, label and Glide images. Image sizes are computed once from
 * the screen width in the constructor and handed to each holder as it is created.
 */
package com.garvira.marathon.news.main.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DensityUtils;
import com.garvira.marathon.common.view.CarouselBarView;
import com.garvira.marathon.common.view.DynimicFrameTextView;
import com.garvira.marathon.news.main.entities.CarouselEntity;
import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so a null constructor argument still leaves a usable list. setItems
     * can still set it to null, which getItemCount and addItems allow for.
     */
    private List<NewsBriefItemEntry> items = new ArrayList<>();
    /**
     * Handed to each holder as it is created, so a later setOnClickListener reaches only holders
     * created afterwards.
     */
    private OnItemClickListener listener;
    private List<CarouselEntity> carouselEntities;
    /**
     * True only when carouselEntities is non-null and non-empty. It decides whether position 0 is
     * the header and whether list positions shift by one.
     */
    private boolean hasCarousel;
    /**
     * Pixel width shared by the left-image, right-image and three-image rows.
     */
    private int imageWidth;
    /**
     * imageWidth divided by 1.3 and truncated to an int.
     */
    private int imageHeight;
    /**
     * Height of the single centered image: a third of the screen width after subtracting 24dp.
     */
    private int centerImageHeight;
    /**
     * Used for display metrics, layout inflation and Glide requests, so it must be non-null.
     */
    private Context context;

    /**
     * onClickTopItem receives the carousel page index from CarouselViewHolder.
     */
    public interface OnItemClickListener {
        void onClickItem(int postion);
        void onClickTopItem(int position);
    }

    /**
     * A null items list keeps the empty default. context must be non-null, since the image sizes
     * are read from its display metrics.
     */
    public NewsListAdaper(List<NewsBriefItemEntry> items, List<CarouselEntity> carouselEntities, Context context) {
        if(items != null) {
            this.items = items;
        }
        this.context = context;
        this.carouselEntities = carouselEntities;
        if(carouselEntities != null && carouselEntities.size() != 0) {
            hasCarousel = true;
        } else {
            hasCarousel = false;
        }
        // Take a 1080px-wide screen where 48dp converts to 144px and 24dp to 72px. imageWidth is
        // (1080-144)/3 = 312, imageHeight is (int)(312/1.3) = 240, and centerImageHeight is
        // (1080-72)/3 = 336. The divisions are integer and truncate.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        imageWidth = (metrics.widthPixels - DensityUtils.dpToPx(context, 48.0F)) / 3;
        imageHeight = (int) (imageWidth / 1.3);
        centerImageHeight = (metrics.widthPixels - DensityUtils.dpToPx(context, 24.0F)) / 3;
    }

    /**
     * Collects each entry's image URL in list order, so index i here and in getCarouselTitles
     * describe the same page. It is only called for the header, which exists only when
     * carouselEntities is non-empty.
     */
    private String[] getCarouselImages(List<CarouselEntity> carouselEntities) {
        List<String> urls = new ArrayList<>();
        for(CarouselEntity carouselEntity : carouselEntities) {
            urls.add(carouselEntity.getImage());
        }
        return urls.toArray(new String[0]);
    }

    /**
     * Titles in the same order as the URLs from getCarouselImages.
     */
    private List<String> getCarouselTitles(List<CarouselEntity> carouselEntities) {
        List<String> titles = new ArrayList<>();
        for(CarouselEntity carouselEntity : carouselEntities) {
            titles.add(carouselEntity.getTitlle());
        }
        return titles;
    }

    /**
     * Indexes items directly, with no shift for the carousel header, so an adapter position must
     * first be reduced by one when a carousel is shown. Returns null when the index is at or past
     * the end, or when items is null.
     */
    public NewsBriefItemEntry getItem(int position) {
        if(items != null && items.size() > position) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference itself, and null is allowed. Later addItems calls append into
     * this same object.
     */
    public void setItems(List<NewsBriefItemEntry> items) {
        this.items = items;
    }

    public boolean isCarouselShown() {
        return hasCarousel;
    }

    /**
     * Appends into the current list object, so a list passed to the constructor or setItems grows
     * too. If either list is null, nothing is added.
     */
    public void addItems(List<NewsBriefItemEntry> items) {
        if(this.items != null && items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Applies the same non-empty rule as the constructor. Turning the header on or off shifts
     * every item position by one.
     */
    public void setCarouselEntities(List<CarouselEntity> carouselEntities) {
        this.carouselEntities = carouselEntities;
        if(carouselEntities != null && carouselEntities.size() != 0) {
            hasCarousel = true;
        } else {
            hasCarousel = false;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header: a carousel with 10 items gives 11, while no carousel and a
        // null list give 0.
        return ( hasCarousel ? 1 : 0 ) + ( items == null ? 0 : items.size() );
    }

    @Override
    public int getItemViewType(int position) {
       // 1 is the carousel header, 3..7 map the item's layout 0..4, anything else is 2
       int type = 2;
        if(position == 0 && hasCarousel) {
            type = 1;
        } else {
            // Shifts the position back by one when the header takes slot 0. An item layout outside
            // 0..4 leaves type 2, which is shown as a row without images.
            NewsBriefItemEntry item = items.get(hasCarousel ? position - 1 : position);
            // For example, with a carousel, position 3 reads items[2]. A layout of 2 there gives
            // type 5, the single centered image.
            switch(item.layout) {
                case 0:
                    type = 3;
                    break;
                case 1:
                    type = 4;
                    break;
                case 2:
                    type = 5;
                    break;
                case 3:
                    type = 6;
                    break;
                case 4:
                    type = 7;
                    break;
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position. Each cast below relies on
        // onCreateViewHolder having built the holder class for that same type.
        int type = getItemViewType(position);
        if(type == 1) {
            ((CarouselViewHolder) holder).carouselView.setData(getCarouselImages(carouselEntities), getCarouselTitles(carouselEntities));
        } else {
            // Same one-slot shift as getItemViewType: with a carousel, position 1 is items[0].
            NewsBriefItemEntry item = items.get(hasCarousel ? position - 1 : position);
            switch(type) {
                case 3:
                    OneImageLeftViewHolder oHolder = (OneImageLeftViewHolder) holder;
                    // Only the first URL is used, and the placeholder shows until it loads. With
                    // an empty image list, no load is started for this row.
                    if(item.images.size() >= 1) {
                        Glide.with(context).load(item.images.get(0))
                                .placeholder(R.drawable.default_place_holder)
                                .into(oHolder.phoneImage);
                    }
                    oHolder.subTitle.setText(item.description);
                    oHolder.title.setText(item.name);
                    oHolder.viewsNumber.setText("浏览量"+item.hits);
                    String text = item.label;
                    if(TextUtils.isEmpty(text)) {
                        // The label is hidden for an item without text and shown again otherwise,
                        // since the holder may be recycled.
                        oHolder.label.setVisibility(View.GONE);
                    } else {
                        oHolder.label.setVisibility(View.VISIBLE);
                        oHolder.label.setText(text);
                        oHolder.label.setFrameColor(item.hexcolors);
                    }
                    break;
                // Same steps as type 3, applied to the right-image holder.
                case 4:
                    OneImageRightViewHolder oRHolder = (OneImageRightViewHolder) holder;
                    if(item.images.size() >= 1) {
                        Glide.with(context).load(item.images.get(0))
                                .placeholder(R.drawable.default_place_holder)
                                .into(oRHolder.phoneImage);
                    }
                    oRHolder.subTitle.setText(item.description);
                    oRHolder.title.setText(item.name);
                    oRHolder.viewsNumber.setText("浏览量" + item.hits);
                    text = item.label;
                    if(TextUtils.isEmpty(text)) {
                        oRHolder.label.setVisibility(View.GONE);
                    } else {
                        oRHolder.label.setVisibility(View.VISIBLE);
                        oRHolder.label.setText(text);
                        oRHolder.label.setFrameColor(item.hexcolors);
                    }
                    break;
                // The centered-image holder has no subtitle view, so the description is not shown
                // for this type.
                case 5:
                    OneImageCenterViewHolder oCHolder = (OneImageCenterViewHolder) holder;
                    if(item.images.size() >= 1) {
                        Glide.with(context).load(item.images.get(0))
                                .placeholder(R.drawable.default_place_holder)
                                .into(oCHolder.phoneImage);
                    }
                    oCHolder.title.setText(item.name);
                    oCHolder.viewsNumber.setText("浏览量" + item.hits);
                    text = item.label;
                    if(TextUtils.isEmpty(text)) {
                        oCHolder.label.setVisibility(View.GONE);
                    } else {
                        oCHolder.label.setVisibility(View.VISIBLE);
                        oCHolder.label.setText(text);
                        oCHolder.label.setFrameColor(item.hexcolors);
                    }
                    break;
                case 6:
                    ThreeImageCenterViewHolder tCHolder = (ThreeImageCenterViewHolder) holder;
                    // Loads at most three images, one per slot in order. An item with two URLs
                    // fills imageFirst and imageSecond and starts no load for imageThird.
                    for(int i = 0; i < item.images.size() && i < 3; i++) {
                        switch(i) {
                            case 0:
                                Glide.with(context).load(item.images.get(0))
                                        .placeholder(R.drawable.default_place_holder)
                                        .into(tCHolder.imageFirst);
                                break;
                            case 1:
                                Glide.with(context).load(item.images.get(1))
                                        .placeholder(R.drawable.default_place_holder)
                                        .into(tCHolder.imageSecond);
                                break;
                            case 2:
                                Glide.with(context).load(item.images.get(2))
                                        .placeholder(R.drawable.default_place_holder)
                                        .into(tCHolder.imageThird);
                                break;
                        }
                    }
                    tCHolder.title.setText(item.name);
                    tCHolder.viewsNumber.setText("浏览量"+item.hits);
                    text = item.label;
                    if(TextUtils.isEmpty(text)) {
                        tCHolder.label.setVisibility(View.GONE);
                    } else {
                        tCHolder.label.setVisibility(View.VISIBLE);
                        tCHolder.label.setText(text);
                        tCHolder.label.setFrameColor(item.hexcolors);
                    }
                    break;
                // Unknown layouts (type 2) and layout 4 (type 7) share the no-image holder and its
                // layout.
                case 2:
                case 7:
                    NoImageViewHolder nHolder = (NoImageViewHolder) holder;
                    nHolder.title.setText(item.name);
                    nHolder.subTitle.setText(item.description);
                    nHolder.viewsNumber.setText("浏览量" + item.hits);
                    text = item.label;
                    if(TextUtils.isEmpty(text)) {
                        nHolder.label.setVisibility(View.GONE);
                    } else {
                        nHolder.label.setVisibility(View.VISIBLE);
                        nHolder.label.setText(text);
                        nHolder.label.setFrameColor(item.hexcolors);
                    }
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewsItemViewHolder holder = null;
        if(viewType == 1) {
            CarouselBarView carouselView = new CarouselBarView(context);
            // The header is built in code, not inflated, at full width and a fixed 150dp height.
            carouselView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 150.0F)));
            holder = new CarouselViewHolder(carouselView, listener);
        } else if(viewType == 3) {
            // Rows are inflated with no parent, and each holder then sizes its images from the
            // precomputed pixel values.
            View view = LayoutInflater.from(context).inflate(R.layout.news_item_oneimage_left_layout, null);
            holder = new OneImageLeftViewHolder(view, listener, new IntPair(imageWidth, imageHeight));
        } else if(viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.news_item_oneimage_right_layout, null);
            holder = new OneImageRightViewHolder(view, listener, new IntPair(imageWidth, imageHeight));
        } else if(viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.news_item_oneimage_center_layout, null);
            // Width 0 is passed but never read, because OneImageCenterViewHolder sets only the
            // height.
            holder = new OneImageCenterViewHolder(view, listener, new IntPair( 0, centerImageHeight));
        } else if(viewType == 6) {
            View view = LayoutInflater.from(context).inflate(R.layout.news_item_threeimage_center_layout, null);
            holder = new ThreeImageCenterViewHolder(view, listener, new IntPair(imageWidth, imageHeight));
        } else if(viewType == 7 || viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.news_item_noimage_center_layout, null);
            holder = new NoImageViewHolder(view, listener);
        }
        // Stays null for any view type outside 1..7.
        return holder;
    }


    /**
     * Its view is the CarouselBarView itself. Page clicks go to onClickTopItem with the page
     * index, and a null listener turns them into no-ops.
     */
    static class CarouselViewHolder extends NewsItemViewHolder {
        CarouselBarView carouselView;
        public CarouselViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            carouselView = (CarouselBarView) itemView;
            carouselView.setmPageOnclickListener(new CarouselBarView.OnPageClickListener() {
                @Override
                public void onPageClick(int position) {
                    if(listener != null) {
                        listener.onClickTopItem(position);
                    }
                }
            });
        }
    }


    /**
     * Binds five views, then sets the image's width and height from size. The cast needs the
     * image's parent in the inflated layout to give it RelativeLayout params.
     */
    static class OneImageLeftViewHolder extends NewsItemViewHolder {

        @Bind(R.id.image)
        ImageView phoneImage;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.sub_title)
        TextView subTitle;
        @Bind(R.id.views_number)
        TextView viewsNumber;
        @Bind(R.id.label)
        DynimicFrameTextView label;

        public OneImageLeftViewHolder(View itemView, OnItemClickListener listener, IntPair size) {
            super(itemView, listener);
            // Must run before phoneImage is read below, since binding is what sets the field.
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) phoneImage.getLayoutParams();
            layoutParams.width = size.first;
            layoutParams.height = size.second;
            // Reassigning the params makes the view apply the new size.
            phoneImage.setLayoutParams(layoutParams);
        }
    }


    /**
     * Same as OneImageLeftViewHolder but for the right-image layout, where the image must likewise
     * sit in a RelativeLayout.
     */
    static class OneImageRightViewHolder extends NewsItemViewHolder {

        @Bind(R.id.image)
        ImageView phoneImage;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.sub_title)
        TextView subTitle;
        @Bind(R.id.views_number)
        TextView viewsNumber;
        @Bind(R.id.label)
        DynimicFrameTextView label;

        public OneImageRightViewHolder(View itemView, OnItemClickListener listener, IntPair size) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) phoneImage.getLayoutParams();
            layoutParams.width = size.first;
            layoutParams.height = size.second;
            phoneImage.setLayoutParams(layoutParams);
        }
    }


    /**
     * Binds six views, then gives every child of image_layout the same width and height, not just
     * the three bound images.
     */
    static class ThreeImageCenterViewHolder extends NewsItemViewHolder {

        @Bind(R.id.image_first)
        ImageView imageFirst;
        @Bind(R.id.image_second)
        ImageView imageSecond;
        @Bind(R.id.image_third)
        ImageView imageThird;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.views_number)
        TextView viewsNumber;
        @Bind(R.id.label)
        DynimicFrameTextView label;

        public ThreeImageCenterViewHolder(View itemView, OnItemClickListener listener, IntPair size) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // Looked up directly rather than bound. Each child's params are cast to LinearLayout
            // params, which holds because their parent is this LinearLayout.
            LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.image_layout);
            for(int i = 0; i < layout.getChildCount(); i++) {
                View image = layout.getChildAt(i);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                layoutParams.width = size.first;
                layoutParams.height = size.second;
                image.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Only the image height is set from size, and the width stays as the layout defines it.
     */
    static class OneImageCenterViewHolder extends NewsItemViewHolder {

        @Bind(R.id.image)
        ImageView phoneImage;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.views_number)
        TextView viewsNumber;
        @Bind(R.id.label)
        DynimicFrameTextView label;

        public OneImageCenterViewHolder(View itemView, OnItemClickListener listener, IntPair size) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) phoneImage.getLayoutParams();
            layoutParams.height = size.second;
            phoneImage.setLayoutParams(layoutParams);
        }
    }


    /**
     * Binds the text views only and applies no size, since it has no image field.
     */
    static class NoImageViewHolder extends NewsItemViewHolder {

        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.sub_title)
        TextView subTitle;
        @Bind(R.id.views_number)
        TextView viewsNumber;
        @Bind(R.id.label)
        DynimicFrameTextView label;

        public NoImageViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }

}
