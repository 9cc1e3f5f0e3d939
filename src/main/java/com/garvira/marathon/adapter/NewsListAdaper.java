/*
 * Feeds a RecyclerView with a list of news entries, optionally preceded by one carousel row built
 * from a separate list. A single flag, set whenever the carousel list is supplied, decides whether
 * adapter position 0 is the carousel and whether every entry position is shifted by one;
 * getItemCount, getItemViewType and onBindViewHolder all apply that same shift. getItemViewType
 * turns each entry's type into a layout choice, onCreateViewHolder inflates that layout and sizes
 * its images from values worked out once from the screen width, and onBindViewHolder fills texts,
 * the optional label and Glide image loads. Clicks reach callers through OnRecyclerClickListener,
 * handed to each holder as it is created.
 */
package com.garvira.marathon.adapter;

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
import com.garvira.marathon.utils.DensityUtils;
import com.garvira.marathon.view.CarouselBarView;
import com.garvira.marathon.view.DynimicFrameTextView;

import entity.CarouselEntity;
import entity.NewsBriefItemEntry;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TOPLINE_TYPE = 1;//位置在第一位，含头条轮播条
    /**
     * getItemViewType never returns this value; it only sets the base for the five layout types so
     * they never equal TOPLINE_TYPE.
     */
    private static final int CONTENT_TYPE = 2;//正文，依据实体具体解析
    private static final int ONE_IMAGE_LEFT_TYPE = CONTENT_TYPE + 1;//item_type 左图
    private static final int ONE_IMAGE_RIGHT_TYPE = CONTENT_TYPE + 2;//item_type 右图
    private static final int ONE_IMAGE_CENTER_TYPE = CONTENT_TYPE + 3;//item_type 中图
    private static final int THREE_IMAGE_CENTER_TYPE = CONTENT_TYPE + 4;//item_type 三小图，中间显示文字内容
    private static final int NO_IMAGE_TYPE = CONTENT_TYPE + 5;//item_type 无图，中间显示文章摘要
    /**
     * Used for display metrics, dp conversion, layout inflation and every Glide.with call.
     */
    private Context mContext;
    /**
     * The list object is stored, not copied, so addData appends to the caller's own list; null
     * counts as zero entries.
     */
    private List<NewsBriefItemEntry> datas;
    /**
     * True only while topLinesData is non-null and non-empty; when true, entry i sits at adapter
     * position i + 1.
     */
    private boolean showCarouse;
    /**
     * Read only when binding position 0, which is the carousel only while showCarouse guarantees
     * this list is non-null and non-empty.
     */
    private List<CarouselEntity> topLinesData;
    private int shortImgWidth;//宽度 = (屏幕宽度 - 48dp) / 3
    private int shortImgHeight;//高度 = 宽度 / 1.3
    private int longImgHeight;//高度 = (屏幕宽度 - 24dp) / 3
    /**
     * Passed into each holder's constructor as it is created.
     */
    private OnRecyclerClickListener mRecyclerListener;

    /**
     * onCreateViewHolder hands the current value to each new holder, and TopLineViewHolder
     * captures it at that moment, so a listener set later does not reach carousel holders already
     * built.
     */
    public void setmRecyclerListener(OnRecyclerClickListener mRecyclerListener) {
        this.mRecyclerListener = mRecyclerListener;
    }

    /**
     * Either list may be null; the carousel flag follows the same rule as setTopLinesData, and the
     * image sizes are computed once here and reused by every holder made later.
     */
    public NewsListAdaper(List<NewsBriefItemEntry> datas, List<CarouselEntity> topLinesData, Context context) {
        this.datas = datas;
        this.mContext = context;
        this.topLinesData = topLinesData;
        if (topLinesData != null) {
            if (topLinesData.size() != 0) {
                showCarouse = true;
            } else {
                showCarouse = false;
            }
        } else {
            showCarouse = false;
        }
        // With widthPixels 1080 and dip2px giving 144 for 48 and 72 for 24, shortImgWidth is (1080
        // - 144) / 3 = 312, shortImgHeight is (int)(312 / 1.3) = 240, and longImgHeight is (1080 -
        // 72) / 3 = 336.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        shortImgWidth = (dm.widthPixels - DensityUtils.dip2px(context, 48)) / 3;
        // The cast truncates after the floating-point division, so a width of 313 gives 240.77 and
        // then 240.
        shortImgHeight = (int) (shortImgWidth / 1.3);
        longImgHeight = (dm.widthPixels - DensityUtils.dip2px(context, 24)) / 3;
    }

    /**
     * Counts entries only; unlike getItemCount it leaves out the carousel row.
     */
    public int getNewsNumber() {
        if (datas == null) return 0;
        return datas.size();
    }

    /**
     * Takes an index into datas, not an adapter position: with the carousel shown, adapter
     * position p matches getNewsAt(p - 1). Returns null when datas is null or the index is past
     * the end.
     */
    public NewsBriefItemEntry getNewsAt(int position) {
        if (datas != null && datas.size() > position) return datas.get(position);
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 entries and the carousel shown, position 0 is the carousel and position 5 reads
        // datas.get(4). The entry branch needs datas to be non-null; getItemCount counts no entry
        // rows when it is null, so no such position is requested.
        if (position == 0 && showCarouse) {
            return TOPLINE_TYPE;
        } else {
            NewsBriefItemEntry model = datas.get(showCarouse ? position - 1 : position);
            // Entry types 0 to 4 map to view types 3 to 7 (CONTENT_TYPE plus 1 to 5); any other
            // value yields NO_IMAGE_TYPE.
            switch (model.getType()) {
                case 0:
                    return ONE_IMAGE_LEFT_TYPE;
                case 1:
                    return ONE_IMAGE_RIGHT_TYPE;
                case 2:
                    return ONE_IMAGE_CENTER_TYPE;
                case 3:
                    return THREE_IMAGE_CENTER_TYPE;
                case 4:
                    return NO_IMAGE_TYPE;
                default:
                    // onCreateViewHolder has no branch for CONTENT_TYPE, so an entry of unknown
                    // type is shown as a row without images.
                    return NO_IMAGE_TYPE;
            }
        }
    }

    /**
     * 同理,在这里实现具体的布局加载
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each content branch inflates its layout with a null parent and hands the holder a
        // RectSize built from the constructor's sizes. getItemViewType only yields TOPLINE_TYPE or
        // one of the five layout types, each matched by a branch here, so holder is assigned for
        // every type it produces.
        NewsViewHolder holder = null;
        if (viewType == TOPLINE_TYPE) {
            // The carousel row is built in code rather than inflated, spanning the full width at a
            // height of 150 dp.
            View view = new CarouselBarView(mContext);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 150)));
            holder = new TopLineViewHolder(view, mRecyclerListener);
        } else if (viewType == ONE_IMAGE_LEFT_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_item_oneimage_left_layout, null);
            holder = new OneImageLeftViewHolder(view, mRecyclerListener, new RectSize(shortImgWidth, shortImgHeight));
        } else if (viewType == ONE_IMAGE_RIGHT_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_item_oneimage_right_layout, null);
            holder = new OneImageRightViewHolder(view, mRecyclerListener, new RectSize(shortImgWidth, shortImgHeight));
        } else if (viewType == ONE_IMAGE_CENTER_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_item_oneimage_center_layout, null);
            // Width 0 is passed because OneImageCenterViewHolder reads only the height, so the
            // image keeps the width from its layout.
            holder = new OneImageCenterViewHolder(view, mRecyclerListener, new RectSize(0, longImgHeight));
        } else if (viewType == THREE_IMAGE_CENTER_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_item_threeimage_center_layout, null);
            holder = new ThreeImageCenterViewHolder(view, mRecyclerListener, new RectSize(shortImgWidth, shortImgHeight));
        } else if (viewType == NO_IMAGE_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_item_noimage_center_layout, null);
            // No RectSize here, as this layout has no image views to size.
            holder = new NoImageViewHolder(view, mRecyclerListener);
        }
        return holder;
    }

    /**
     * 实现view内容展示
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position by the same rule that chose the holder's
        // layout, so each cast below matches the holder RecyclerView supplies for this position.
        int type = getItemViewType(position);
        if (type == TOPLINE_TYPE) {
            TopLineViewHolder topLineHolder = (TopLineViewHolder) holder;
            // URLs and titles are rebuilt from topLinesData on every bind as two sequences in the
            // same order, so index i of both describes carousel item i.
            topLineHolder.mRootView.setImagesUrl(parseCarousUrl(topLinesData), parseCarousTitles(topLinesData));
        } else {
            // Same position shift as in getItemViewType: one less when the carousel occupies
            // position 0.
            NewsBriefItemEntry model = datas.get(showCarouse ? position - 1 : position);
            switch (type) {
                case ONE_IMAGE_LEFT_TYPE: {
                    OneImageLeftViewHolder oneholder = (OneImageLeftViewHolder) holder;
                    // The image is loaded only when the entry has at least one; images past the
                    // first are ignored, and Glide shows the placeholder until the load completes.
                    if (model.getImages().size() >= 1)
                        Glide.with(mContext).load(model.getImages().get(0)).placeholder(R.drawable.default_place_holder).into(oneholder.phoneImage);
                    oneholder.subTitle.setText(model.getSubTitle());
                    oneholder.title.setText(model.getTitle());
                    // The view count is joined to a fixed prefix by string concatenation, so a
                    // count of 12 shows as that prefix followed by 12.
                    oneholder.viewsNumber.setText("浏览量" + model.getViewNumber());
                    String label = model.getLabel();
                    // TextUtils.isEmpty treats null and an empty label alike and hides the view.
                    // VISIBLE is set again in the other branch because holders are reused, and a
                    // label hidden for an earlier entry would otherwise stay hidden.
                    if (TextUtils.isEmpty(label)) {
                        oneholder.label.setVisibility(View.GONE);
                    } else {
                        oneholder.label.setVisibility(View.VISIBLE);
                        oneholder.label.setText(label);
                        oneholder.label.setFrameColor(model.getLabelColor());
                    }
                }
                break;
                case ONE_IMAGE_RIGHT_TYPE: {
                    OneImageRightViewHolder oneholder = (OneImageRightViewHolder) holder;
                    // Same single-image rule as the left layout: a load happens only when at least
                    // one image exists.
                    if (model.getImages().size() >= 1)
                        Glide.with(mContext).load(model.getImages().get(0)).placeholder(R.drawable.default_place_holder).into(oneholder.phoneImage);
                    oneholder.subTitle.setText(model.getSubTitle());
                    oneholder.title.setText(model.getTitle());
                    oneholder.viewsNumber.setText("浏览量" + model.getViewNumber());
                    String label = model.getLabel();
                    if (TextUtils.isEmpty(label)) {
                        oneholder.label.setVisibility(View.GONE);
                    } else {
                        oneholder.label.setVisibility(View.VISIBLE);
                        oneholder.label.setText(label);
                        oneholder.label.setFrameColor(model.getLabelColor());
                    }
                }
                break;
                // This layout has no subtitle, so only the image, title, view count and label are
                // filled.
                case ONE_IMAGE_CENTER_TYPE: {
                    OneImageCenterViewHolder oneholder = (OneImageCenterViewHolder) holder;
                    if (model.getImages().size() >= 1)
                        Glide.with(mContext).load(model.getImages().get(0)).placeholder(R.drawable.default_place_holder).into(oneholder.phoneImage);
                    oneholder.title.setText(model.getTitle());
                    oneholder.viewsNumber.setText("浏览量" + model.getViewNumber());
                    String label = model.getLabel();
                    if (TextUtils.isEmpty(label)) {
                        oneholder.label.setVisibility(View.GONE);
                    } else {
                        oneholder.label.setVisibility(View.VISIBLE);
                        oneholder.label.setText(label);
                        oneholder.label.setFrameColor(model.getLabelColor());
                    }
                }
                break;
                case THREE_IMAGE_CENTER_TYPE: {
                    ThreeImageCenterViewHolder tempHolder = (ThreeImageCenterViewHolder) holder;
                    // Loads at most three images: i stops at the smaller of the image count and 3,
                    // and the inner switch sends index 0, 1 and 2 to the first, second and third
                    // view. With two images, only imageFirst and imageSecond receive a load.
                    for (int i = 0; i < model.getImages().size() && i < 3; i++) {
                        switch (i) {
                            case 0: {
                                Glide.with(mContext).load(model.getImages().get(0)).placeholder(R.drawable.default_place_holder).into(tempHolder.imageFirst);
                            }
                            break;
                            case 1: {
                                Glide.with(mContext).load(model.getImages().get(1)).placeholder(R.drawable.default_place_holder).into(tempHolder.imageSecond);
                            }
                            break;
                            case 2: {
                                Glide.with(mContext).load(model.getImages().get(2)).placeholder(R.drawable.default_place_holder).into(tempHolder.imageThird);
                            }
                            break;
                        }
                    }
                    // Text fields are set whatever the image count, even for an entry with no
                    // images.
                    tempHolder.title.setText(model.getTitle());
                    tempHolder.viewsNumber.setText("浏览量" + model.getViewNumber());
                    String label = model.getLabel();
                    if (TextUtils.isEmpty(label)) {
                        tempHolder.label.setVisibility(View.GONE);
                    } else {
                        tempHolder.label.setVisibility(View.VISIBLE);
                        tempHolder.label.setText(label);
                        tempHolder.label.setFrameColor(model.getLabelColor());
                    }
                }
                break;
                // The one layout without images, so no Glide call is made; it shows title and
                // subtitle instead.
                case NO_IMAGE_TYPE: {
                    NoImageViewHolder tempViewHolder = (NoImageViewHolder) holder;
                    tempViewHolder.title.setText(model.getTitle());
                    tempViewHolder.subTitle.setText(model.getSubTitle());
                    tempViewHolder.viewsNumber.setText("浏览量" + model.getViewNumber());
                    String label = model.getLabel();
                    if (TextUtils.isEmpty(label)) {
                        tempViewHolder.label.setVisibility(View.GONE);
                    } else {
                        tempViewHolder.label.setVisibility(View.VISIBLE);
                        tempViewHolder.label.setText(label);
                        tempViewHolder.label.setFrameColor(model.getLabelColor());
                    }
                }
                break;
            }
        }
    }

    /**
     * Replaces the list reference only; the carousel flag and so the position shift stay as they
     * were.
     */
    public void setDatas(List<NewsBriefItemEntry> datas) {
        this.datas = datas;
    }

    /**
     * Appends in place to the current list object, which the caller also holds; when either list
     * is null nothing is added.
     */
    public void addData(List<NewsBriefItemEntry> addDatas) {
        if (datas != null && addDatas != null) datas.addAll(addDatas);
    }

    public boolean isShowCarouse() {
        return showCarouse;
    }

    /**
     * Same rule as the constructor. Switching the flag adds or removes the first row and moves
     * every entry by one position.
     */
    public void setTopLinesData(List<CarouselEntity> topLinesData) {
        this.topLinesData = topLinesData;
        if (topLinesData != null) {
            if (topLinesData.size() != 0) {
                showCarouse = true;
            } else {
                showCarouse = false;
            }
        } else {
            showCarouse = false;
        }
    }

    @Override
    public int getItemCount() {

        // One row for the carousel when shown plus one per entry: 10 entries with the carousel
        // give 11, and a null datas with the carousel gives 1.
        return (showCarouse ? 1 : 0) + (datas == null ? 0 : datas.size());
    }

    /**
     * Collects each carousel item's image in list order, then copies them into an array sized to
     * the result.
     */
    private String[] parseCarousUrl(List<CarouselEntity> list) {
        List<String> result = new ArrayList<>();
        for (CarouselEntity item : list) {
            result.add(item.getImage());
        }
        return result.toArray(new String[0]);
    }

    /**
     * Titles come out in the same order as parseCarousUrl, so the two line up by index.
     */
    private List<String> parseCarousTitles(List<CarouselEntity> list) {
        List<String> result = new ArrayList<>();
        for (CarouselEntity item : list) {
            result.add(item.getTitlle());
        }
        return result;
    }

    /**
     * The CarouselBarView is the whole row, and a page click is forwarded, with the page index, to
     * onClickTopItem. The listener is captured when the holder is built, and a null one makes
     * those clicks do nothing.
     */
    static class TopLineViewHolder extends NewsViewHolder {
        CarouselBarView mRootView;

        public TopLineViewHolder(View itemView, final OnRecyclerClickListener mRecyclerListener) {
            super(itemView);
            mRootView = (CarouselBarView) itemView;
            mRootView.setmPageOnclickListener(new CarouselBarView.OnPageItemClickListener() {
                @Override
                public void onClick(int position) {
                    if (mRecyclerListener != null) mRecyclerListener.onClickTopItem(position);
                }
            });
        }
    }

    static class NoImageViewHolder extends NewsViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.sub_title)
        TextView subTitle;
        @Bind(R.id.views_number)
        TextView viewsNumber;
        @Bind(R.id.label)
        DynimicFrameTextView label;

        public NoImageViewHolder(View itemView, OnRecyclerClickListener mRecyclerListener) {
            super(itemView, mRecyclerListener);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ThreeImageCenterViewHolder extends NewsViewHolder {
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

        /**
         * Every child of image_layout gets the width and height from imgSize, so the three
         * thumbnails share the size computed in the adapter constructor. Each child's layout
         * params are cast to LinearLayout.LayoutParams, which holds because their parent is that
         * LinearLayout.
         */
        public ThreeImageCenterViewHolder(View itemView, OnRecyclerClickListener mRecyclerListener, RectSize imgSize) {
            super(itemView, mRecyclerListener);
            ButterKnife.bind(this, itemView);
            LinearLayout parentView = (LinearLayout) itemView.findViewById(R.id.image_layout);
            View view;
            LinearLayout.LayoutParams lp;
            for (int i = 0; i < parentView.getChildCount(); i++) {
                view = parentView.getChildAt(i);
                lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                lp.width = imgSize.width;
                lp.height = imgSize.height;
                view.setLayoutParams(lp);
            }
        }
    }

    static class OneImageCenterViewHolder extends NewsViewHolder {
        @Bind(R.id.image)
        ImageView phoneImage;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.views_number)
        TextView viewsNumber;
        @Bind(R.id.label)
        DynimicFrameTextView label;

        /**
         * Only the height comes from imgSize; the width set in the layout is kept. The cast
         * requires the image's parent to be a RelativeLayout.
         */
        public OneImageCenterViewHolder(View itemView, OnRecyclerClickListener mRecyclerListener, RectSize imgSize) {
            super(itemView, mRecyclerListener);
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) phoneImage.getLayoutParams();
            lp.height = imgSize.height;
            phoneImage.setLayoutParams(lp);
        }
    }

    static class OneImageRightViewHolder extends NewsViewHolder {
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

        /**
         * Sets both dimensions of the single image from imgSize; the RelativeLayout cast requires
         * the image to sit directly in a RelativeLayout.
         */
        public OneImageRightViewHolder(View itemView, OnRecyclerClickListener mRecyclerListener, RectSize imgSize) {
            super(itemView, mRecyclerListener);
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) phoneImage.getLayoutParams();
            lp.width = imgSize.width;
            lp.height = imgSize.height;
            phoneImage.setLayoutParams(lp);
        }
    }

    static class OneImageLeftViewHolder extends NewsViewHolder {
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

        /**
         * Sized exactly like the right-image holder, with the same RelativeLayout requirement on
         * the image's parent.
         */
        public OneImageLeftViewHolder(View itemView, OnRecyclerClickListener mRecyclerListener, RectSize imgSize) {
            super(itemView, mRecyclerListener);
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) phoneImage.getLayoutParams();
            lp.width = imgSize.width;
            lp.height = imgSize.height;
            phoneImage.setLayoutParams(lp);
        }
    }

    /**
     * Handed to every holder as it is created; onClickTopItem receives the index of the carousel
     * page that was clicked.
     */
    public static interface OnRecyclerClickListener {
        void onClickTopItem(int position);

        void onClickItem(int position);
    }
}
