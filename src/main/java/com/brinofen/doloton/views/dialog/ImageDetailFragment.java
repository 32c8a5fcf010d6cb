/*
 * Shows a full-screen gallery dialog over a list of image groups. A horizontal tab strip picks the
 * group, a horizontal pager moves through that group's images, and an image can carry a drawn line
 * with a text label parsed from its point string. The outer VerticalViewPager holds three pages,
 * with the gallery in the middle and a transparent page on each side. Dragging the gallery
 * vertically fades the black background, and the dialog closes once the drag passes halfway or
 * settles off the middle page. Tab clicks swap the shared imageUrls field and push it into the one
 * GalleryInnerFragment through notifyData, and everything is read from the arguments that
 * newInstance sets.
 */
package com.brinofen.doloton.views.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.brinofen.doloton.DolotonApplication;
import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.GetWatchDetailResp;
import com.brinofen.doloton.glidetool.GlidePicture;
import com.brinofen.doloton.utils.DpUtils;
import com.brinofen.doloton.utils.GlideUtil;
import com.brinofen.doloton.utils.LogUtil;
import com.brinofen.doloton.utils.NumberUtils;
import com.brinofen.doloton.views.adapter.ImageDetailAdapter;
import com.brinofen.doloton.widget.TextViewLineGuide;
import com.brinofen.doloton.widget.UniformLine;
import com.brinofen.doloton.widget.VerticalViewPager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态中手势处理、line guide绘制、图片加载
 */

public class ImageDetailFragment extends DialogFragment {
    /**
     * The same key carries two different payloads: the whole group list in this dialog's arguments
     * and one group's url list in GalleryInnerFragment's arguments.
     */
    public static final String IMAGE_URLS_TAG = "image_urls";
    public static final String CURRENT_POSITION_TAG = "current_index";
    public static final String CURRENT_GROUP_POSITION_TAG = "current_group_index";
    /**
     * Holds the urls of the group now shown. A tab click replaces it, and the page listener reads
     * its size for the index text.
     */
    private List<GetWatchDetailResp.WatchUrl> imageUrls = new ArrayList<>();
    private GetWatchDetailResp.WatchImageGroup group;
    private int currentIndex = 0;
    /**
     * Starts from the arguments and changes on every tab click. The click handler compares against
     * it to ignore repeat clicks and to pick the scroll direction.
     */
    private int currentGroupIndex = 0;
    /**
     * Set in onCreateView. Until then it is null, so dismiss does nothing.
     */
    private FragmentActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because the style has to be in place before the dialog itself is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseBottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Nothing is dimmed behind the window. The page-scroll handler instead paints the root
            // view black, with an alpha that follows the drag.
            layoutParams.dimAmount = 0f;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Every instance shares this tag, the fully qualified class name, which lets
     * show(FragmentManager) find an earlier instance.
     */
    public String getFragmentTag() {
        return this.getClass().getName();
    }

    public void show(FragmentManager fragmentManager) {
        if (fragmentManager.isDestroyed()) {
            return;
        }
        // An instance already under the tag is removed first, so a second call replaces the dialog
        // instead of stacking another. commitAllowingStateLoss lets the removal go through even
        // after state has been saved.
        Fragment fragment = fragmentManager.findFragmentByTag(getFragmentTag());
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

        show(fragmentManager, getFragmentTag());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An exception from the framework's show, such as an IllegalStateException once state
            // is saved, is printed and dropped. The dialog is then simply not shown.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears the memory cache of the application-wide Glide instance. This drops the decoded
        // images this gallery loaded, along with anything else held there.
        Glide.get(DolotonApplication.getInstance()).clearMemory();
        super.onDestroy();
    }


    @Override
    public void dismiss() {
        try {
            // dismissAllowingStateLoss does not throw after state is saved. The call is skipped
            // when the view was never built (activity null) or the activity is finishing.
            // onPageScrolled can call this on several frames in a row.
            if (activity != null && !activity.isFinishing()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*消除状态栏高度外的弹窗空间*/
        Window win = getDialog().getWindow();
        // requestFeature is accepted here because DialogFragment sets the dialog's content view
        // only after onCreateView returns. Android rejects feature requests once content is set.
        if (win != null){
            win.requestFeature(Window.FEATURE_NO_TITLE);//无标题
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软件盘弹起时弹窗不被弹起
        }

        Dialog dialog = getDialog();
        // Closing is left to the close button, a photo tap, the vertical swipe or Back.
        dialog.setCanceledOnTouchOutside(false);//外部点击不消失
        View v = inflater.inflate(R.layout.fragment_image_detail_gallery, container, false);
        // activity must be assigned before dialogBusiness, which uses it for the slash string, the
        // layout manager and the tab adapter.
        activity = getActivity();
        dialogBusiness(v);
        return v;
    }


    /**
     * positionGroup selects the group in imageGroups; position is the image index inside that group.
     */
    public static ImageDetailFragment newInstance(int positionGroup, int position, ArrayList<GetWatchDetailResp.WatchImageGroup> imageGroups) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putSerializable(IMAGE_URLS_TAG, imageGroups);
        args.putInt(CURRENT_POSITION_TAG, position);
        args.putInt(CURRENT_GROUP_POSITION_TAG, positionGroup);
        f.setArguments(args);

        return f;
    }

    @SuppressLint("SetTextI18n")
    private void dialogBusiness(View v) {
        // If any guard below fails (no arguments, no list, a group index past the end, or a group
        // without urls), the view is returned unbound: no pager adapter and no listeners.
        Bundle argument = getArguments();
        if (argument == null) {
            return;
        }
        currentIndex = argument.getInt(CURRENT_POSITION_TAG);
        currentGroupIndex = argument.getInt(CURRENT_GROUP_POSITION_TAG);
        ArrayList<GetWatchDetailResp.WatchImageGroup> arrayList = (ArrayList<GetWatchDetailResp.WatchImageGroup>) argument.getSerializable(IMAGE_URLS_TAG);
        if (arrayList == null)
            return;

        if (currentGroupIndex >= arrayList.size())
            return;

        group = arrayList.get(currentGroupIndex);
        if (group.getWatchUrlList() == null) {
            return;
        } else {
            imageUrls = group.getWatchUrlList();

            if (imageUrls == null || imageUrls.size() == 0) {
                return;
            }
        }


        // This object exists only to act as the outer instance for resp.new, because
        // WatchImageDetailGuide is a non-static inner class.
        GetWatchDetailResp resp = new GetWatchDetailResp();

        List<GetWatchDetailResp.WatchImageDetailGuide> list = new ArrayList<>();


        // Builds one tab entry per group, at the group's own index, and checks only the current
        // one. With 3 groups and currentGroupIndex 1 the flags are false, true, false.
        for(int i = 0 ; i< arrayList.size(); i++){
            GetWatchDetailResp.WatchImageDetailGuide guide = resp.new WatchImageDetailGuide();
            guide.setGroupName(arrayList.get(i).getGroupName());
            if(i == currentGroupIndex){
                guide.setCheck(true);
            }else{
                guide.setCheck(false);
            }

            list.add(guide);
        }

        // An image index past the end falls back to the first image. For example, index 5 in a
        // 3-image group becomes 0.
        if (currentIndex >= imageUrls.size())
            currentIndex = 0;

        final VerticalViewPager pager = v.findViewById(R.id.vertical_viewpager);
        final TextView tvIndex = v.findViewById(R.id.tv_index);
        // The text is 1-based: currentIndex 2 in a 5-image group gives "3", the slash string, then
        // "5".
        if (activity != null && !activity.isFinishing())
            tvIndex.setText((currentIndex + 1) + activity.getString(R.string.slash) + imageUrls.size());

        v.findViewById(R.id.iv_close).setOnClickListener(view -> {
            ImageDetailFragment.this.dismiss();
        });


        RecyclerView imageDetailGalleryRv  = v.findViewById(R.id.image_detail_gallery_rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        imageDetailGalleryRv.setLayoutManager(linearLayoutManager);

        ImageDetailAdapter imageDetailAdapter = new ImageDetailAdapter(activity, list);
        // Called before setAdapter. The layout manager keeps this as a pending position and
        // applies it at the first layout.
        imageDetailGalleryRv.scrollToPosition(currentGroupIndex);
        imageDetailGalleryRv.setAdapter(imageDetailAdapter);

        // Created once. Switching groups pushes a new list into this same instance through
        // notifyData instead of replacing it. After a recreation the child fragment manager has
        // brought back the earlier one, which the pager serves again, so that one is used.
        Fragment restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vertical_viewpager + ":1");
        ImageDetailFragment.GalleryInnerFragment galleryInnerFragment = restored instanceof GalleryInnerFragment ? (GalleryInnerFragment) restored
                : ImageDetailFragment.GalleryInnerFragment.newInstance(ImageDetailFragment.this, currentIndex, imageUrls);
        galleryInnerFragment.dialog = ImageDetailFragment.this;


        imageDetailAdapter.setOnImageDetailItemClick(new ImageDetailAdapter.OnImageDetailItemClick() {
            @Override
            public void onItemClick(int position) {
                if(position == currentGroupIndex){//点击自身不做任何改动
                    return;
                }

                for(int i = 0; i < list.size() ; i++){
                    if(i == position){
                        list.get(i).setCheck(true);
                        if(position > currentGroupIndex){
                            // Moving forward scrolls two tabs past the clicked one so the
                            // following tabs come into view, capped at the last tab. With 10 tabs
                            // and current 2, clicking 4 scrolls to 6, and clicking 8 gives 10,
                            // which is at least 9, so it scrolls to 9.
                            int target = position + 2;
                            if(target >= list.size()-1){
                                imageDetailGalleryRv.scrollToPosition(list.size()-1);
                            }else{
                                imageDetailGalleryRv.scrollToPosition(target);
                            }

                        }else{
                            // Moving back scrolls to one tab before the clicked one, floored at 0.
                            // Clicking 3 scrolls to 2, and clicking 0 gives -1, so it scrolls to
                            // 0.
                            int target = position - 1;
                            if(target >= 0 ){
                                imageDetailGalleryRv.scrollToPosition(target);
                            }else{
                                imageDetailGalleryRv.scrollToPosition(0);
                            }

                        }

                        // Updated only after the direction test above has used the old value.
                        // Exactly one i matches, so that test runs once.
                        currentGroupIndex = position;
                        // Reset to match setViewPagerSelect(0) below.
                        currentIndex = 0;
                    }else{
                        list.get(i).setCheck(false);
                    }

                }
                // The same list object is passed back, and a full refresh redraws every tab with
                // its new check flag.
                imageDetailAdapter.setList(list);
                imageDetailAdapter.notifyDataSetChanged();
                // The tab at position stands for the group at the same index.
                for(int i = 0 ; i< arrayList.size(); i++){
                    if(i == position){
                        group = arrayList.get(i);
                        // Replacing the field makes the page listener count against the new group.
                        // The index text restarts at "1", the slash string, then the new size.
                        imageUrls = arrayList.get(i).getWatchUrlList();
                        tvIndex.setText(1 + activity.getString(R.string.slash) + imageUrls.size());
                        // This needs the inner fragment's view to exist, because its adapter is
                        // created there. The adapter answers POSITION_NONE, so every page is
                        // rebuilt with the new group's images before the jump to the first page.
                        galleryInnerFragment.notifyData(imageUrls);
                        galleryInnerFragment.setViewPagerSelect(0);
                        break;
                    }
                }
            }
        });



        // This only stores the listener. The inner pager's own listener checks it at each page
        // selection, so attaching it before the inner view exists still works.
        galleryInnerFragment.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                    tvIndex.setText((position + 1) + activity.getString(R.string.slash) + imageUrls.size());
            }
        });
        // Built on the child fragment manager, so the pages belong to this dialog and are restored
        // with it. Item ids are positions, which gives the "android:switcher:<id>:1" tag looked up
        // above.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks for an item only when no fragment is stored under that
                // position's tag. Position 1 always returns the shared gallery, and positions 0
                // and 2 each get a new TransparentFragment.
                return position == 1 ? galleryInnerFragment : new TransparentFragment();
            }

            @Override
            public int getCount() {
                return 3;
            }

        };
        pager.setAdapter(adapter);
        // Starting on the middle page means either vertical direction leads to a transparent page.
        pager.setCurrentItem(1);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ratio is how much of page 1 is still on screen: 1 at rest. alpha maps ratio 0.5
                // to 1 onto 0 to 1. Dragging from page 1 with offset 0.3 gives ratio 0.7, alpha
                // 0.4 and bgAlpha 102. From position 0 with offset 0.8 it gives ratio 0.8 and
                // bgAlpha 153. At offset 0.5 or beyond, alpha is at most 0 and the dialog closes.
                float ratio = position >= 1 ? 1 - positionOffset : positionOffset;
                float alpha = ratio * 2 - 1;
                if (alpha > 0) {
                    int bgAlpha = (int) (255 * alpha);
                    v.setBackgroundColor(Color.argb(bgAlpha, 0, 0, 0));
                } else
                    ImageDetailFragment.this.dismiss();
            }

            @Override
            public void onPageSelected(int position) {
                // Settling on page 0 or page 2 also closes the dialog.
                if (position != 1)
                    ImageDetailFragment.this.dismiss();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /**
     * Holds the horizontal pager for one group's images. Its pager and adapter exist only after
     * onCreateView has run with arguments.
     */
    public static class GalleryInnerFragment extends Fragment {
        private GalleryAdapter adapter;
        /**
         * Optional. Only onPageSelected is forwarded to it.
         */
        private ViewPager.OnPageChangeListener listener;
        private ViewPager viewPager;
        /**
         * Set by newInstance, and by the dialog again for an instance the framework recreates
         * from saved state, before that one builds its view.
         */
        private ImageDetailFragment dialog;

        /**
         * Valid only once the view has been built with arguments. Before that, adapter is null and
         * this throws a NullPointerException.
         */
        public void notifyData(List<GetWatchDetailResp.WatchUrl> imageUrls) {
            adapter.setImageUrls(imageUrls);
            adapter.notifyDataSetChanged();
        }

        public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
            this.listener = listener;
        }



        /**
         * The url list is cast to Serializable, so it must be a serializable list such as an
         * ArrayList, or a ClassCastException follows. position becomes the starting page.
         */
        public static GalleryInnerFragment newInstance(ImageDetailFragment imageDetailFragment, int position, List<GetWatchDetailResp.WatchUrl> imageUrls) {
            final GalleryInnerFragment f = new GalleryInnerFragment();
            f.dialog = imageDetailFragment;
            final Bundle args = new Bundle();
            args.putSerializable(IMAGE_URLS_TAG, (Serializable) imageUrls);
            args.putInt(CURRENT_POSITION_TAG, position);
            f.setArguments(args);
            return f;
        }



        /**
         * Private, but the enclosing dialog may call it because the class is nested. It needs
         * viewPager, so the view must already be built.
         */
        private void setViewPagerSelect(int position) {
            viewPager.setCurrentItem(position);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.item_gallery_inner, container, false);
            Bundle argument = getArguments();
            Context c = null;
            // getActivity is the fallback when getContext returns null.
            if (getContext() == null)
                c = getActivity();
            else
                c = getContext();
            viewPager = view.findViewById(R.id.view_pager);
            // Without arguments no adapter and no forwarder are set up, and the pager stays empty.
            if (argument != null) {
                int position = argument.getInt(CURRENT_POSITION_TAG);
                List<GetWatchDetailResp.WatchUrl> imageUrls = (List<GetWatchDetailResp.WatchUrl>) argument.getSerializable(IMAGE_URLS_TAG);
                // The list comes from the arguments, so a rebuilt view starts from the list given
                // at creation, not one pushed later through notifyData.
                adapter = new GalleryAdapter(dialog, c,imageUrls);
                viewPager.setAdapter(adapter);
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        if (listener != null)
                            listener.onPageSelected(position);
                    }
                });
                // Runs after the adapter and the forwarder are attached, so the starting page
                // exists and its selection reaches the forwarder.
                viewPager.setCurrentItem(position);
            }

            return view;
        }
    }

    /**
     * Provides an empty transparent page on the outer pager. As it scrolls in, the fading black
     * background of the root view shows through.
     */
    public static class TransparentFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            Context c = null;
            if (getContext() == null)
                c = getActivity();
            else
                c = getContext();
            View view = new View(c);
            view.setBackgroundColor(Color.TRANSPARENT);
            return view;
        }
    }

    /**
     * Pages are plain views. Each page object is the inflated view itself, which is also the key
     * ViewPager hands back.
     */
    public static class GalleryAdapter extends PagerAdapter {
        private List<GetWatchDetailResp.WatchUrl> imageUrls;
        private LayoutInflater inflater;
        private Context context;
        /**
         * The target for photo taps. When it is null, a tap does nothing.
         */
        private ImageDetailFragment dialog;

        /**
         * Private, yet GalleryInnerFragment can build it because both are nested in the same
         * class. The inflater is taken once from the given context.
         */
        private GalleryAdapter(ImageDetailFragment dialog,Context context,List<GetWatchDetailResp.WatchUrl> imageUrls) {
            this.imageUrls = imageUrls;
            this.dialog = dialog;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Only swaps the reference. notifyDataSetChanged must follow, as notifyData does.
         */
        public void setImageUrls(List<GetWatchDetailResp.WatchUrl> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            if (imageUrls == null)
                return 0;
            return imageUrls.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page reports POSITION_NONE, so notifyDataSetChanged destroys and re-creates
            // them all. Without it, pages from the old group would stay on screen after a group
            // switch.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // An identity check works because instantiateItem returns the page view itself.
            return view == object;
        }



        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = inflater.inflate(R.layout.item_gallery, container, false);
            final PhotoView photoView = view.findViewById(R.id.iv_gallery);
            final RelativeLayout rel_line_guide = view.findViewById(R.id.rel_line_guide);
            RelativeLayout rel_gallery = view.findViewById(R.id.rel_gallery);

            // The gallery height and both sides of the PhotoView are set to the
            // DpUtils.getScreenWith value, making the image area a square. The overlay math below
            // uses the same value.
            ViewGroup.LayoutParams layoutParams = rel_gallery.getLayoutParams();
            layoutParams.height = DpUtils.getScreenWith(context);
            rel_gallery.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams parentLayoutParam = photoView.getLayoutParams();
            parentLayoutParam.width = DpUtils.getScreenWith(context);
            parentLayoutParam.height = DpUtils.getScreenWith(context);
            photoView.setLayoutParams(parentLayoutParam);
            String imagePath = imageUrls.get(position).getUrl();
            // Taken now: the load ends later, when another group may have swapped imageUrls.
            final String point = imageUrls.get(position).getPoint();

            // When the image is panned to an edge, PhotoView lets the parent ViewPager take the
            // touch, so a further horizontal swipe turns the page.
            photoView.setAllowParentInterceptOnEdge(true);
            photoView.setOnScaleChangeListener(new OnScaleChangedListener() {
                @Override
                public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                    // Reads the supplementary matrix, the zoom and pan applied on top of the base
                    // fit. Indices 2 and 5 are Matrix.MTRANS_X and MTRANS_Y. The overlay is not
                    // transformed with the image, so it is shown only when both translations
                    // truncate to 0. The int cast makes any value under 1 in magnitude count as
                    // zero, such as 0.6.
                    int[] top = new int[2];
                    float[] values = new float[9];
                    Matrix matrix = new Matrix();
                    photoView.getSuppMatrix(matrix);
                    matrix.getValues(values);
                    top[0] = (int) values[2];
                    top[1] = (int) values[5];
                    if (top[0] == 0 && top[1] == 0) {
                        rel_line_guide.setVisibility(View.VISIBLE);
                    } else {
                        rel_line_guide.setVisibility(View.INVISIBLE);
                    }
                }
            });

            // A tap on the photo closes the whole dialog through its guarded dismiss.
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView imageView, float x, float y) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });


            LogUtil.e("Glide", "url : " + imagePath);
            // loadAESImage delivers a File, and Glide then draws it into the PhotoView through a
            // GlidePicture built from its path. A null file leaves the page blank.
            GlideUtil.loadAESImage(view.getContext(), imagePath, new GlideUtil.LoadImageResult() {
                @Override
                public void onResourceReady(File resource) {
                    if (resource != null) {
                        Glide.with(context)
                                .load(new GlidePicture(resource.getAbsolutePath()))
                                .into(photoView);

                        // The overlay needs exactly 8 comma fields, a non-empty split[1] as label
                        // text, and split[4] above 0. split[2] and split[3] are the source width
                        // and height. split[4] and split[6] are scaled along the width, split[5]
                        // and split[7] along the height. String.split drops trailing empty fields,
                        // so a string ending in an empty eighth field yields 7 parts and no
                        // overlay.
                        if (!TextUtils.isEmpty(point)) {
                            String[] split = point.split(",");
                            if (split.length == 8 && !TextUtils.isEmpty(split[1])) {
                                if (NumberUtils.parseDouble(split[4]) > 0) {
                                    //针对图片进行线条坐标计算
                                    double imageWidth_api = NumberUtils.parseDouble(split[2]);
                                    double imageHeight_api = NumberUtils.parseDouble(split[3]);

                                    int scale_with;
                                    int scale_height;
                                    // For a 2000×1000 image with a side of 1080, the ratio is 2,
                                    // so the overlay becomes 1080 wide and 540 tall.
                                    if (imageWidth_api > imageHeight_api) {//当图片的宽度大于高度时候，width 填满屏幕宽度充满，已知宽度算高度
                                        //获取图片宽高比值
                                        double scale_width_height = imageWidth_api / imageHeight_api;
                                        ViewGroup.LayoutParams childLayoutParam = rel_line_guide.getLayoutParams();
                                        childLayoutParam.width = DpUtils.getScreenWith(context);
                                        childLayoutParam.height = (int) ((double) DpUtils.getScreenWith(context) / scale_width_height);
                                        rel_line_guide.setLayoutParams(childLayoutParam);

                                        scale_height = (int) (DpUtils.getScreenWith(context) / scale_width_height);
                                        scale_with = DpUtils.getScreenWith(context);
                                    } else { //当图片的高度大于宽度时候，height 填满屏幕高度充满，已知高度算宽度
                                        //获取图片高宽比值
                                        double scale_width_height = imageHeight_api / imageWidth_api;
                                        ViewGroup.LayoutParams childLayoutParam = rel_line_guide.getLayoutParams();
                                        childLayoutParam.height = DpUtils.getScreenWith(context);
                                        childLayoutParam.width = (int) ((double) DpUtils.getScreenWith(context) / scale_width_height);
                                        rel_line_guide.setLayoutParams(childLayoutParam);

                                        scale_height = DpUtils.getScreenWith(context);
                                        scale_with = (int) (DpUtils.getScreenWith(context) / scale_width_height);

                                    }

                                    //当图片当前屏幕宽度与图片真实宽度比率
                                    double scaleApi_width = (float) imageWidth_api / scale_with;
                                    //当图片当前屏幕高度与图片真实高度比率
                                    double scaleApi_height = (float) imageHeight_api / scale_height;

                                    /**
                                     * 当前点线坐标 除以 当前缩放宽高比率 = 当前实际图片坐标
                                     */
                                    //API上传图片上线条的左边距
                                    int leftX_api = (int) (NumberUtils.parseDouble(split[4]) / scaleApi_width);
                                    //API上传图片上线条的上边距
                                    int topY_api = (int) (NumberUtils.parseDouble(split[5]) / scaleApi_height);
                                    //API上传图片上线条的右边距

                                    int rightX_api = (int) (NumberUtils.parseDouble(split[6]) < 0 ? 0 : NumberUtils.parseDouble(split[6]) / scaleApi_width);
                                    //API上传图片上线条的下边距
                                    int bottomY_api = (int) (NumberUtils.parseDouble(split[7]) < 0 ? 0 : NumberUtils.parseDouble(split[7]) / scaleApi_height);

                                    // Source coordinates are divided by source pixels per overlay
                                    // pixel. For 2000×1000 on 1080×540 both factors are about
                                    // 1.852, so split[4]=500 maps to 270 and split[5]=400 maps to
                                    // 216. A negative right or bottom value becomes 0 instead of
                                    // being scaled.
                                    UniformLine line = new UniformLine(context, leftX_api, topY_api, rightX_api, bottomY_api);
                                    rel_line_guide.addView(line);

                                    /**
                                     * 结构位置确定
                                     */
                                    final TextViewLineGuide lineGuideText = new TextViewLineGuide(context);
                                    // The side is chosen against the overlay's midpoint. With
                                    // scale_with 1080 the midpoint is 540, so rightX 270 flips the
                                    // label and it is placed starting at rightX.
                                    if (rightX_api < scale_with / 2) {
                                        lineGuideText.flipImage();
                                    }
                                    lineGuideText.setLineGuideText(split[1]);
                                    // The label stays hidden until it is placed, because its
                                    // measured size is known only after a layout pass, which the
                                    // one-second delay waits for.
                                    lineGuideText.setVisibility(View.INVISIBLE);
                                    rel_line_guide.addView(lineGuideText);
                                    lineGuideText.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The label is centred vertically on topY. With a
                                            // measured size of 200×60 and topY 300, rightX 700
                                            // gives the rectangle 500,270,700,330 (right edge on
                                            // the point). rightX 270 gives 270,270,470,330 (left
                                            // edge on the point).
                                            if (rightX_api >= scale_with / 2) {
                                                lineGuideText.saveLayoutData(rightX_api - lineGuideText.getMeasuredWidth(), topY_api - lineGuideText.getMeasuredHeight() / 2, rightX_api, topY_api + lineGuideText.getMeasuredHeight() / 2);
                                                lineGuideText.layout(rightX_api - lineGuideText.getMeasuredWidth(), topY_api - lineGuideText.getMeasuredHeight() / 2, rightX_api, topY_api + lineGuideText.getMeasuredHeight() / 2);
                                            } else {
                                                lineGuideText.saveLayoutData(rightX_api, topY_api - lineGuideText.getMeasuredHeight() / 2, rightX_api + lineGuideText.getMeasuredWidth(), topY_api + lineGuideText.getMeasuredHeight() / 2);
                                                lineGuideText.layout(rightX_api, topY_api - lineGuideText.getMeasuredHeight() / 2, rightX_api + lineGuideText.getMeasuredWidth(), topY_api + lineGuideText.getMeasuredHeight() / 2);
                                            }
                                            lineGuideText.setVisibility(View.VISIBLE);
                                        }
                                    }, 1000);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onLoadFailed() {

                }
            });
            // The returned view is the object ViewPager later passes to isViewFromObject and
            // destroyItem.
            container.addView(view);
            return view;
        }


    }
}
